package com.welvarix.php.youle.data.source.interfaces;

public interface WithdrawDataSource {
    void queryInitData();

    void queryBank(String type);

    void submit(String balance, String safePassword, String secondPassword,
                String bank, String bankName, String bankAccount, String bankAddress,String bankAccountName);

    void saveQuestion(String question, String answer, String type);
}
