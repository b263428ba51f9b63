package com.welvarix.php.youle.data.source.interfaces;

public interface DepositCouponsDataSource {

    void query();

    /**
     * Platform code, coupon code and amount are all passed together as strings.
     */
    void submit(String platformCode, String couponsCode, String amount);
}
