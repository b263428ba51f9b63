package com.welvarix.php.youle.data.source.entity.withdraw;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class WithdrawSaveQuestionRequest {
    private String password;
    private String questionId;
    private String answer;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
