/*
 * Checks the typed passwords and calls the payment-password data source. Results arrive later
 * through BasePresenter's success and failure callbacks, keyed by an event code string. A loading
 * indicator is shown before each request made from the view's actions and hidden on any result.
 * The view may be gone when a result arrives, so both callbacks check it before use.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.QueryPayPasswordStatusResponse;
import com.welvarix.php.youle.data.source.interfaces.PaymentPasswordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

public class PaymentPasswordPresenterImpl extends BasePresenter<PaymentPasswordContract.PaymentPasswordView>
        implements PaymentPasswordContract.PaymentPasswordPresenter {

    /**
     * Sends the requests; its results come back through the two process callbacks below.
     */
    private PaymentPasswordDataSource mPaymentPasswordDataSource;

    public PaymentPasswordPresenterImpl(PaymentPasswordDataSource paymentPasswordDataSource) {
        mPaymentPasswordDataSource = paymentPasswordDataSource;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // A refresh repeats the status query without showing the loading indicator; the result
        // still hides it.
        mPaymentPasswordDataSource.hasBeenSetPaymentPassword();

    }

    @Override
    public void hasBeenSetPaymentPassword() {
        mView.showLoading();
        mPaymentPasswordDataSource.hasBeenSetPaymentPassword();
    }

    @Override
    public void setupPaymentPassword(String newPaymentPassword, String confirmPaymentPassword) {
        // Checks run in order and stop at the first failure. For example, new "123456" with
        // confirm "123465" shows the mismatch toast and sends no request.
        if (TextUtils.isEmpty(newPaymentPassword)) {
            mView.showErrorToast(R.string.new_pwd_not_null);
        } else if (!TextUtils.equals(newPaymentPassword, confirmPaymentPassword)) {
            mView.showErrorToast(R.string.confirm_inconsistent_new);
        } else {
            mView.showLoading();
            // Only the new password is sent; the confirm value is used solely for the local match
            // check.
            mPaymentPasswordDataSource.setupPaymentPassword(newPaymentPassword);
        }
    }

    @Override
    public void modifyPaymentPassword(String originalPaymentPassword, String newPaymentPassword, String confirmPaymentPassword) {
        // The original password is checked first, then the new one, then the match, so only one
        // error toast appears per submit.
        if (TextUtils.isEmpty(originalPaymentPassword)) {
            mView.showErrorToast(R.string.orignal_pwd_not_null);
        } else if (TextUtils.isEmpty(newPaymentPassword)) {
            mView.showErrorToast(R.string.new_pwd_not_null);
        } else if (!TextUtils.equals(newPaymentPassword, confirmPaymentPassword)) {
            mView.showErrorToast(R.string.confirm_inconsistent_new);
        } else {
            mView.showLoading();
            mPaymentPasswordDataSource.modifyPaymentPassword(originalPaymentPassword, newPaymentPassword);
        }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // mView may be null if the view detached while the request was in flight.
        if (null != mView) {
            // Loading is hidden for every event code, including ones not handled below.
            mView.hideLoading();

            if (TextUtils.equals(eventCode, "queryPayPasswordStatus")) {
                // For this event code the data is expected to be a QueryPayPasswordStatusResponse.
                QueryPayPasswordStatusResponse queryPayPasswordStatusResponse = (QueryPayPasswordStatusResponse) data;
                String payPasswordStatus = queryPayPasswordStatusResponse.getPayPasswordStatus();

                // The status string is compared with a resource string; equal yields true,
                // anything else, including null, yields false.
                mView.renderViewBySetPaymentPasswordStatus(
                        TextUtils.equals(payPasswordStatus,
                                mView.getContext().getString(R.string.has_been_set_payment_password_symbol)));
            } else if (TextUtils.equals(eventCode, "changePayPassword")) {
                // This event code leads to the success toast and closing of the screen.
                mView.successfullyModified();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);

        if (null != mView) {
            mView.hideLoading();
            // Both handled codes show the server's message; other codes only hide loading.
            if (TextUtils.equals(eventCode, "queryPayPasswordStatus")) {
                mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "changePayPassword")) {
                mView.showErrorToast(msg);
            }
        }
    }
}
