/*
 * Declares a payment-password status check, a first-time setup, and a change from old to new
 * password.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface PaymentPasswordDataSource {
    void hasBeenSetPaymentPassword();

    void setupPaymentPassword(String password);

    void modifyPaymentPassword(String oldPassword, String newPassword);
}
