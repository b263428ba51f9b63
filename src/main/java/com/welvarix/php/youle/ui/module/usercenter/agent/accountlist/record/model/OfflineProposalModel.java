/*
 * Holds one offline proposal row as strings: index number, member account, creation time and
 * quota, all filled by the single constructor.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model;

public class OfflineProposalModel {

    public String indexNo;

    public String memberAccount;


    public String creataTime;

    public String quota;

    public OfflineProposalModel(String indexNo,String memberAccount, String creataTime,String quota) {
        this.indexNo = indexNo;
        this.memberAccount = memberAccount;
        this.creataTime = creataTime;
        this.quota = quota;
    }
}
