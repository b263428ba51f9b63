/*
 * Plain holder for one deposit order row: an index, deposit id, bank name, status text and
 * creation time. Unlike the other Lv0 models it implements no adapter interface, so it carries no
 * item type, level or children.
 */
package com.welvarix.php.youle.ui.module.record.model;

public class DepositOrderRecordLv0Model {
    public int indexNo;
    public String depositId;
    public String bankname;
    public String statusString;
    public String tempCreateTime;

    public DepositOrderRecordLv0Model(int indexNo, String depositId, String bankname, String statusString, String tempCreateTime) {
        this.indexNo = indexNo;
        this.depositId = depositId;
        this.bankname = bankname;
        this.statusString = statusString;
        this.tempCreateTime = tempCreateTime;
    }
}
