package com.welvarix.php.youle.data.source.entity.agent.withdraw;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class BindQuestionRequest {
    private int questionId;
    private String answer;
    private String password;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
