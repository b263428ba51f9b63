/*
 * Holds one row of an agent commission record as eight text fields, each exposed through a plain
 * getter and setter pair with no logic between them.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord.model;

/**
 * Every field is a String and each setter stores its argument unchanged, so the class does no
 * parsing, rounding or date formatting, and a field never set reads back as null.
 */
public class AgentCommissionRecordViewModel {
  private String index;
  private String date;
  private String accountName;
  private String xiMaPreferential;
  private String firstDepositPreferential;
  /**
   * Kept as text, so any sign or number of decimal places is exactly what the caller supplied.
   */
  private String winLossAmount;
  private String otherPreferential;
  private String remark;

  public String getIndex() {
    return index;
  }

  public void setIndex(String index) {
    this.index = index;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public String getXiMaPreferential() {
    return xiMaPreferential;
  }

  public void setXiMaPreferential(String xiMaPreferential) {
    this.xiMaPreferential = xiMaPreferential;
  }

  public String getFirstDepositPreferential() {
    return firstDepositPreferential;
  }

  public void setFirstDepositPreferential(String firstDepositPreferential) {
    this.firstDepositPreferential = firstDepositPreferential;
  }

  public String getWinLossAmount() {
    return winLossAmount;
  }

  public void setWinLossAmount(String winLossAmount) {
    this.winLossAmount = winLossAmount;
  }

  public String getOtherPreferential() {
    return otherPreferential;
  }

  public void setOtherPreferential(String otherPreferential) {
    this.otherPreferential = otherPreferential;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
