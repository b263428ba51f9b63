package com.welvarix.php.youle.data.source.interfaces;

public interface DepositCouponsDataSource {

    void query();

    /**
     * Type, code and password are all passed together as strings.
     */
    void submit(String type, String code, String password);
}
