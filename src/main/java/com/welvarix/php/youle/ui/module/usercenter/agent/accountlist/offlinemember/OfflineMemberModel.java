/*
 * One offline-member row as produced by the presenter's transform: display strings, plus an int
 * status that the adapter maps to a label and a colour.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.offlinemember;

/**
 * 离线会员
 */
public class OfflineMemberModel {

    //序号
    public String indexNo;
    //会员帐号
    public String memberAccount;
    //状态  0表示启用
    public int status;
    //帐户额度
    public String accountQuota;
    //来源
    public String sourceUrl;


    /**
     * indexNo is the 1-based row number across all pages.
     */
    public OfflineMemberModel(String indexNo, String memberAccount, int status, String accountQuota, String sourceUrl) {
        this.indexNo = indexNo;
        this.memberAccount = memberAccount;
        this.status = status;
        this.accountQuota = accountQuota;
        this.sourceUrl = sourceUrl;
    }
}
