package com.welvarix.php.youle.data.source.interfaces;

public interface ComplaintDataSource {

    void getQuestionInfo();

    /**
     * Phone, email and message are all sent together as plain strings.
     */
    void commitComplaint(String phone, String mailBox, String commitMsg);
}
