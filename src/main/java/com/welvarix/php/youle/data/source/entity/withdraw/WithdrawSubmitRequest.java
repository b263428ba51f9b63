/*
 * Payload for a withdrawal request, built through setters: the bank and card details, the amount
 * as text, and a question id with its answer. Fields left unset stay null and are dropped when
 * Gson writes the payload with default settings.
 */
package com.welvarix.php.youle.data.source.entity.withdraw;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class WithdrawSubmitRequest {
    private String bankName;
    /**
     * A String, so the amount goes out exactly as the caller formats it, for example "100.50",
     * with no numeric check in this class.
     */
    private String amount;
    private String accountNo;
    private String bankAddress;
    private String questionId;
    private String answer;
    private String bankCardName;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }
}
