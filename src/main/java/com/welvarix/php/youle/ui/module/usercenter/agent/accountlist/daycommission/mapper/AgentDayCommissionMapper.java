/*
 * Turns a day-commission page response into display rows for the agent account list. Each page
 * entry that has an id becomes a DayCommissionItemViewModel whose fields are all preformatted
 * strings. The platform label, dates, payout flag and running row number are derived here, so the
 * view model only holds text.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.mapper;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.agent.AgentDayCommissionResponse;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.model.DayCommissionItemViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 代理-账号清单-每日佣金
 */
public class AgentDayCommissionMapper {

    /**
     * Returns null for a null response. Otherwise it returns a list that may be shorter than the
     * page, since entries whose id is null are skipped.
     */
    public static List<DayCommissionItemViewModel> transform(AgentDayCommissionResponse dayCommission) {
        List<DayCommissionItemViewModel> vms = null;

        if (dayCommission != null) {
            vms = new ArrayList<>();
            List<AgentDayCommissionResponse.PageContent> pageContents = dayCommission.getPageContents();
            for (int i = 0; i < pageContents.size(); i++) {
                AgentDayCommissionResponse.PageContent pageContent = pageContents.get(i);
                AgentDayCommissionResponse.PageContent.IdBean idBean = pageContent.getId();

                if (idBean != null) {
                    DayCommissionItemViewModel vm = new DayCommissionItemViewModel();

                    // 平台
                    vm.setPlatform(idBean.getPlatform().equals("slotmachine") ? "老虎机佣金" : "其他佣金");
                    // 数据月日
                    Date dataDate = DateUtils.string2Date(idBean.getCreatedate(), "yyyy-MM-dd hh:mm:SS");
                    // One parsed date feeds both the month/day field and the year field, so the
                    // two always describe the same day.
                    vm.setDataDateMonthDay(DateUtils.formatDateCustom(dataDate, "MM/dd"));
                    // 数据年份
                    vm.setDataDateYear(DateUtils.formatDateCustom(dataDate, "yyyy年"));
                    // 日佣金
                    vm.setDayCommisson(pageContent.getAmountStr());
                    // 盈利
                    vm.setProfitValue(pageContent.getProfitallStr());
                    // 洗码优惠
                    vm.setXiMaPreferential(pageContent.getXimafeeStr());
                    // 首次充值优惠
                    vm.setFirstDepositPreferential(pageContent.getCouponfeeStr());
                    // 是否发放
                    vm.setIsDistribute(pageContent.getFlag() == 0 ? "否" : "是");
                    // Keeps only the text before the first space of the execution time, which
                    // drops any time part.
                    vm.setCreateDate(pageContent.getTempExcuteTime().split(" ")[0]);
                    // 序号
                    int index = (dayCommission.getPageNumber() - 1) * dayCommission.getSize() + (i + 1);
                    vm.setIndex(String.valueOf(index));
                    vms.add(vm);
                }
            }
        }
        return vms;
    }
}
