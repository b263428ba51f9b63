/*
 * Holds one quota record row as display strings: index number, operation type, quotaVariable, the
 * quota before and after the change, and the join date, all filled by the single constructor.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model;

public class QuotaRecordModel {

    public String indexNo;

    public String operationType;

    public String quotaVariable;

    public String quotaBeforeChange;

    public String quotaAfterChange;

    public String joinDate;

    public QuotaRecordModel(String indexNo,String operationType, String quotaVariable,String quotaBeforeChange,String quotaAfterChange,String joinDate) {
        this.indexNo = indexNo;
        this.operationType = operationType;
        this.quotaVariable = quotaVariable;
        this.quotaBeforeChange = quotaBeforeChange;
        this.quotaAfterChange = quotaAfterChange;
        this.joinDate = joinDate;
    }
}
