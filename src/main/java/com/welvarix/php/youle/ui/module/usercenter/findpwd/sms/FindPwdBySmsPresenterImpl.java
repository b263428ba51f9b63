/*
 * Validates the SMS recovery form and drives its two requests, one for a captcha image through the
 * login data source and one for resetting the password through the find-password data source. Both
 * requests show loading first. The result callbacks hide it and dispatch on the event code to
 * update the captcha image or finish recovery, and they do nothing while no view is attached.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.sms;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.NumberUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.FindPwdResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.VerifyCodeResponse;
import com.welvarix.php.youle.data.source.interfaces.FindPwdDataSource;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.utils.VerifyCodeUtils;
import com.welvarix.youle.R;

public class FindPwdBySmsPresenterImpl extends BasePresenter<FindPwdBySmsContract.View>
    implements FindPwdBySmsContract.FindPwdBySmsPresenter {
  private LoginDataSource mLoginDataSource;
  private FindPwdDataSource mFindPwdDataSource;

  public FindPwdBySmsPresenterImpl(LoginDataSource loginDataSource, FindPwdDataSource findPwdDataSource) {
    this.mLoginDataSource = loginDataSource;
    this.mFindPwdDataSource = findPwdDataSource;
  }

  /**
   * Only starts the request; the result handlers turn a getValidateCode event into an image for
   * the view.
   */
  @Override public void requestNewVerifyCode() {
    mView.showLoading();
    mLoginDataSource.requestNewImgCode();
  }

  /**
   * Checks run in order and only the first failure is shown, so an empty account hides every later
   * problem; a badly formatted account is reported with a resource string through ToastUtils
   * rather than showErrorToast.
   */
  @Override public void findPwd(String gameAccount, String telephoneNum, String verifyCode) {
    if (TextUtils.isEmpty(gameAccount)) {
      mView.showErrorToast("请输入用户名");
    } else if (!StringUtils.verifyAccountFormat(gameAccount)) {
      ToastUtils.showShort(mView.getContext(), R.string.account_format_error_tips);
    } else if (TextUtils.isEmpty(telephoneNum)) {
      mView.showErrorToast("请输入电话号码");
    } else if (!NumberUtils.isPhone(telephoneNum)) {
      mView.showErrorToast("请输入正确的电话号码");
    } else if (TextUtils.isEmpty(verifyCode)) {
      mView.showErrorToast("请输入验证码");
    } else {
      mView.showLoading();
      // The data source takes the phone number first and the account second, unlike this method's
      // parameters.
      mFindPwdDataSource.findPwdBySms(telephoneNum, gameAccount, verifyCode);
    }
  }

  @Override protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
    super.processSuccessfulResult(eventCode, data, extras);
    // Without an attached view nothing is updated, not even the loading indicator.
    if (mView != null) {
      mView.hideLoading();
      if (eventCode.equals("findPwdBySms")) {
        FindPwdResponse response = (FindPwdResponse) data;
        // The server's message is shown through the error toast even on success, and then the view
        // closes.
        mView.showErrorToast(response.getMessage());
        mView.successfullyFindPwd();
      } else if (eventCode.equals("getValidateCode")) {
        VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) data;
        // Uses the same getInstance arguments as the fragment's placeholder; get_a and get_b from
        // the response are passed to createBitmap unchanged.
        Bitmap      bitmap        = VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT)
            .createBitmap(mView.getContext(), verifyCodeResponse.get_a(),
                verifyCodeResponse.get_b());
        mView.refreshVerifyCode(bitmap);
      }
    }
  }

  @Override
  protected void processFailureResult(String eventCode, String msg, Object extras,
      boolean isHandled) {
    super.processFailureResult(eventCode, msg, extras, isHandled);
    if (mView != null) {
      mView.hideLoading();
      if (eventCode.equals("findPwdBySms")) {
        mView.showErrorToast(msg);
      } else if (eventCode.equals("getValidateCode")) {
        // A failed captcha request shows an error image, and refreshVerifyCode makes it clickable
        // so the user can tap it to retry.
        Bitmap bitmap = VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT)
            .createErrorHolderBitmap(mView.getContext());
        mView.refreshVerifyCode(bitmap);
      }
    }
  }
}
