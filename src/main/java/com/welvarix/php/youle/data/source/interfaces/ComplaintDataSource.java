package com.welvarix.php.youle.data.source.interfaces;

public interface ComplaintDataSource {

    void getQuestionInfo();

    /**
     * Login name, question type and description are all sent together as plain strings.
     */
    void commitComplaint(String loginName, String questionType, String desc);
}
