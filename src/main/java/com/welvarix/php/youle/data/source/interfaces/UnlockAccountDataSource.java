package com.welvarix.php.youle.data.source.interfaces;

public interface UnlockAccountDataSource {
    void unlockByPwd(String username, String password);

    /**
     * This path needs real name, phone and id number together.
     */
    void unlockByInfo(String username, String realName, String cellphone,
                      String idNumber);
}
