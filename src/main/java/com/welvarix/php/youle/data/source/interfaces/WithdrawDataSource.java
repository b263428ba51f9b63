/*
 * Declares the void withdrawal operations: loading initial data, finding a bank by name,
 * submitting a withdrawal, and saving a password question with its answer.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface WithdrawDataSource {
    void queryInitData();

    void queryBank(String bankName);

    void submit(String eventTypeCode, String bankName, String amount,
                String accountNo, String bankAddress, String pwdQuestionCode, String questionAnswer,String bankCardName);

    void saveQuestion(String password, String pwdQuestionCode, String questionAnswer);
}
