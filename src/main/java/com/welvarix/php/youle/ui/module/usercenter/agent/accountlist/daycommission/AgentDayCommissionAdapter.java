/*
 * Binds each DayCommissionItemViewModel to one row of the agent_day_commission_item layout by
 * copying ten of its text values into the matching TextViews.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.model.DayCommissionItemViewModel;
import com.welvarix.youle.R;

import java.util.List;

public class AgentDayCommissionAdapter extends BaseQuickAdapter<DayCommissionItemViewModel, BaseViewHolder> {
  /**
   * The list passed in becomes the adapter's data; the fragment builds a new adapter for every
   * search and appends later pages to it through addData.
   */
  public AgentDayCommissionAdapter(List<DayCommissionItemViewModel> data) {
    super(R.layout.agent_day_commission_item, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, DayCommissionItemViewModel item) {
    // BaseQuickAdapter calls this for each row it binds; setText returns the helper so the calls
    // chain, and the data date is shown split across separate month-day and year views.
    helper.setText(R.id.day_commission_index_tv, item.getIndex())
        .setText(R.id.day_commission_type_tv, item.getPlatform())
        .setText(R.id.day_commission_amount_tv, item.getDayCommisson())
        .setText(R.id.day_commission_data_time_month_day_tv, item.getDataDateMonthDay())
        .setText(R.id.day_commission_data_time_year_tv, item.getDataDateYear())
        .setText(R.id.day_commission_profit_value_tv, item.getProfitValue())
        .setText(R.id.day_commission_xi_ma_preferential_tv, item.getXiMaPreferential())
        .setText(R.id.day_commission_first_deposit_tv, item.getFirstDepositPreferential())
        .setText(R.id.day_commission_is_distribute_tv, item.getIsDistribute())
        .setText(R.id.day_commission_create_date_tv, item.getCreateDate());
  }
}
