package com.welvarix.php.youle.data.source.interfaces;

public interface UnlockAccountDataSource {
    void unlockByPwd(String username, String password);

    /**
     * This path needs name, phone and email together.
     */
    void unlockByInfo(String gameAccount, String name, String phone,
                      String email);
}
