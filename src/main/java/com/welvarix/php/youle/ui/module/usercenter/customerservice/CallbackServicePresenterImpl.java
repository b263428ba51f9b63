/*
 * Validates a phone number and asks the data source to call the user back. callbackCellphone
 * rejects empty or malformed numbers with a toast and otherwise shows loading before sending the
 * request. The base presenter later delivers the outcome to processSuccessfulResult or
 * processFailureResult, which hide loading and show the server's message for the callbackCellphone
 * event.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.NumberUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.CallbackServiceResponse;
import com.welvarix.php.youle.data.source.interfaces.CallbackServiceDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class CallbackServicePresenterImpl extends BasePresenter<CallbackServiceContract.View>
        implements CallbackServiceContract.CallbackServicePresenter {

    private CallbackServiceDataSource mCallbackServiceDataSource;

    public CallbackServicePresenterImpl(CallbackServiceDataSource callbackServiceDataSource) {
        mCallbackServiceDataSource = callbackServiceDataSource;
    }

    @Override
    public void callbackCellphone(String cellphone) {
        // Empty input is checked before the format check, so a blank field gets the enter-a-number
        // prompt instead of the invalid-number one.
        if (TextUtils.isEmpty(cellphone)) {
            mView.showErrorToast("请输入电话号码");
        } else if (!NumberUtils.isPhone(cellphone)) {
            mView.showErrorToast("请输入正确的电话号码");
        } else {
            mView.showLoading();
            mCallbackServiceDataSource.callbackCellphone(cellphone);
        }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // The view may be gone when the result arrives; loading is hidden for any event code, but
        // the toast is shown only for this request.
        if (mView != null) {
            mView.hideLoading();
            if (eventCode.equals("callbackCellphone")) {
                CallbackServiceResponse response = (CallbackServiceResponse) data;
                mView.showErrorToast(response.getMessage());
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            if (eventCode.equals("callbackCellphone")) {
                mView.showErrorToast(msg);
            }
        }
    }
}
