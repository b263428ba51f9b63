/*
 * Shows the SMS password-recovery form and forwards its events to the presenter. On setup it shows
 * a placeholder captcha and asks for a real one; the submit button passes the trimmed inputs to
 * findPwd, and tapping the captcha image requests a new one. The presenter answers through
 * refreshVerifyCode and successfullyFindPwd.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.sms;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.utils.VerifyCodeUtils;
import com.welvarix.youle.R;

public class FindPwdBySmsFragment
    extends BaseFragment<FindPwdBySmsContract.FindPwdBySmsPresenter>
    implements FindPwdBySmsContract.View {

  @BindView(R.id.et_game_account)
  EditText etGameAccount;
  @BindView(R.id.et_telephone_num)
  EditText etTelephoneNum;
  @BindView(R.id.et_verify_code) EditText etVerifyCode;
  @BindView(R.id.iv_verify_code) ImageView ivVerifyCode;

  public static FindPwdBySmsFragment newInstance() {
    return new FindPwdBySmsFragment();
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.fragment_find_pwd_by_sms;
  }

  @Override protected void initViewsAndEvents(Bundle savedInstanceState) {
    super.initViewsAndEvents(savedInstanceState);
    // The placeholder fills the image until the presenter delivers a captcha through
    // refreshVerifyCode.
    ivVerifyCode.setImageBitmap(VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT)
        .createPlaceHolderBitmap(getActivity()));
    mPresenter.requestNewVerifyCode();
  }

  @Override protected FindPwdBySmsContract.FindPwdBySmsPresenter generatePresenter() {
    return PresenterInjection.provideFindPwdBySmsPresenter(getActivity());
  }

  @Override public void showLoading() {
    super.showLoading();
  }

  @Override public void hideLoading() {
    super.hideLoading();
  }

  @Override public void showErrorToast(String errorMsg) {
    super.showErrorToast(errorMsg);
  }

  /**
   * Both ids share one handler, and any other id falls through the switch with no effect.
   */
  @OnClick({ R.id.iv_verify_code, R.id.bt_find_pwd }) public void onClick(View view) {
    switch (view.getId()) {
    case R.id.bt_find_pwd:
      mPresenter.findPwd(getGameAccount(), getTelephoneNum(), getVerifyCode());
      break;
    case R.id.iv_verify_code:
      mPresenter.requestNewVerifyCode();
      break;
    }
  }

  @Override public String getGameAccount() {
    // Trimming makes input of only spaces reach the presenter as an empty string, so it fails the
    // emptiness checks.
    return etGameAccount.getText().toString().trim();
  }

  @Override public String getTelephoneNum() {
    return etTelephoneNum.getText().toString().trim();
  }

  @Override public String getVerifyCode() {
    return etVerifyCode.getText().toString().trim();
  }

  @Override public void refreshVerifyCode(Bitmap bitmap) {
    // Clickability is restored with each new image, so tapping the captcha, even the error image,
    // can request another.
    ivVerifyCode.setClickable(true);
    ivVerifyCode.setImageBitmap(bitmap);
  }

  @Override public void successfullyFindPwd() {
    // Recovery ends by closing the whole host activity, not just this fragment.
    finishActivity();
  }
}
