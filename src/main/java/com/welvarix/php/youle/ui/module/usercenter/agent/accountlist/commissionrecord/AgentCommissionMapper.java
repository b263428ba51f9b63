/*
 * Converts one page of the commission record response into row models for the list, numbering rows
 * continuously across pages instead of restarting at 1 on each page.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord;

import com.welvarix.php.youle.data.source.entity.agent.AgentCommissionRecordResponse;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord.model.AgentCommissionRecordViewModel;

import java.util.ArrayList;
import java.util.List;

public class AgentCommissionMapper {

    /**
     * Returns null when the response is null, and an empty list when the page has no entries.
     */
    public static List<AgentCommissionRecordViewModel> transform(AgentCommissionRecordResponse commissionRecord) {

        List<AgentCommissionRecordViewModel> agentCommissionRecordViewModels = null;
        if (commissionRecord != null) {
            agentCommissionRecordViewModels = new ArrayList<>();

            List<AgentCommissionRecordResponse.PageContent> pageContents = commissionRecord.getPageContents();
            for (int i = 0; i < pageContents.size(); i++) {
                AgentCommissionRecordViewModel agentCommissionRecordViewModel = new AgentCommissionRecordViewModel();
                AgentCommissionRecordResponse.PageContent pageContent = pageContents.get(i);
                // Page numbers start at 1, so the row number is rows on earlier pages plus
                // position on this page: page 3 with size 20 gives (3-1)*20+(0+1) = 41 for the
                // first entry.
                int index = (commissionRecord.getPageNumber() - 1) * commissionRecord.getSize() + (i + 1);
                agentCommissionRecordViewModel.setIndex(String.valueOf(index));
                agentCommissionRecordViewModel.setDate(pageContent.getYearmonth());
                agentCommissionRecordViewModel.setAccountName(pageContent.getLoginname());

                // The amounts are copied through unchanged, so any formatting must already be
                // present in the response values.
                agentCommissionRecordViewModel.setXiMaPreferential(pageContent.getXimaAmount());
                agentCommissionRecordViewModel.setFirstDepositPreferential(pageContent.getFirstDepositAmount());
                agentCommissionRecordViewModel.setWinLossAmount(pageContent.getAgAmount());
                agentCommissionRecordViewModel.setOtherPreferential(pageContent.getOtherAmount());

                agentCommissionRecordViewModels.add(agentCommissionRecordViewModel);
            }
        }
        return agentCommissionRecordViewModels;
    }
}
