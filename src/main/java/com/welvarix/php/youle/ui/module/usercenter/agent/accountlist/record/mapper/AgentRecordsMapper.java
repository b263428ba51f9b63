/*
 * Converts one page of server record beans into display models for quota records and offline
 * proposals, giving each row a running number across pages and keeping only the date part of its
 * creation time.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.mapper;

import com.welvarix.php.youle.data.source.entity.agent.OfflineProposalResponse;
import com.welvarix.php.youle.data.source.entity.agent.QuotaRecordResponse;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model.OfflineProposalModel;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model.QuotaRecordModel;

import java.util.ArrayList;
import java.util.List;

public class AgentRecordsMapper {
    public static List<QuotaRecordModel> transformQuotaRecords(List<QuotaRecordResponse.QuotaRecordBean> pageContents, int currentPage ) {
        List<QuotaRecordModel> datas = new ArrayList<>();
        // An empty page yields an empty list.
        for (int i = 0 ; i < pageContents.size() ; i++) {
            QuotaRecordResponse.QuotaRecordBean bean = pageContents.get(i);
            // The row number assumes 20 rows per page and pages counted from 1: on page 3 the
            // first bean (i = 0) gets (3 - 1) * 20 + 1 = 41. The creation time keeps only the text
            // before its first space; a value with no space is kept whole.
            QuotaRecordModel model = new QuotaRecordModel("" + ((currentPage - 1) * 20 + (i + 1)), bean.getTypeName(), "" + bean.getRemit(), "" + bean.getCredit(), "" + bean.getNewCredit(), bean.getTempCreateTime().split(" ")[0]);
            datas.add(model);
        }
        return datas;
    }

    public static List<OfflineProposalModel> transformOfflineProposals(List<OfflineProposalResponse.OfflineProposalBean> pageContents, int currentPage) {
        List<OfflineProposalModel> datas = new ArrayList<>();
        for (int i = 0 ; i < pageContents.size() ; i++) {
            OfflineProposalResponse.OfflineProposalBean bean = pageContents.get(i);
            // Uses the same row numbering and creation-time trimming as transformQuotaRecords.
            OfflineProposalModel model = new OfflineProposalModel("" + ((currentPage - 1) * 20 + (i + 1)), bean.getLoginname(), bean.getTempCreateTime().split(" ")[0], "" + bean.getMoney());
            datas.add(model);
        }
        return datas;
    }
}
