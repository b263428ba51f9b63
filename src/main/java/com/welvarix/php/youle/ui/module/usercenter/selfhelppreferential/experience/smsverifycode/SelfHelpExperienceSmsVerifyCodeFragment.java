/*
 * Shows a dialog where the user types the answer to an image code before an SMS or voice code is
 * requested. The fragment is built through newInstance, which stores the voice flag in its
 * arguments, and its presenter comes from PresenterInjection. Taps go to the presenter: the fetch
 * button sends the flag and the typed text, and the image asks for a new image code. The presenter
 * answers through refreshImgCode and dissmissView.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsverifycode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.utils.VerifyCodeUtils;
import com.welvarix.youle.R;

public class SelfHelpExperienceSmsVerifyCodeFragment extends BaseDialogFragment<SelfHelpExperienceSmsVerifyCodeContract.MyPresenter> implements SelfHelpExperienceSmsVerifyCodeContract.View {
    @BindView(R.id.sms_verify_code_et)
    EditText smsVerifyCodeEt;
    @BindView(R.id.sms_verify_code_iv)
    ImageView smsVerifyCodeIv;


    public SelfHelpExperienceSmsVerifyCodeFragment() {
    }

    /**
     * Use this rather than the empty constructor, since onClick reads "isVoiceType" back from the
     * arguments Bundle stored here.
     */
    public static SelfHelpExperienceSmsVerifyCodeFragment newInstance(boolean voiceTypeFlag) {
        SelfHelpExperienceSmsVerifyCodeFragment fragment = new SelfHelpExperienceSmsVerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVoiceType", voiceTypeFlag);//是否是语音验证码
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_experience_sms_verify_code_dialog;
    }

    @Override
    protected SelfHelpExperienceSmsVerifyCodeContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpExperienceSmsVerifyCodePresenter(getApp());
    }

    @OnClick({R.id.iv_close,R.id.experience_sms_fetch_btn,R.id.sms_verify_code_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭弹窗
                this.dismissAllowingStateLoss();
                break;
            case R.id.experience_sms_fetch_btn://获取验证码
                // Sends the raw field text; the presenter does the empty check and the 60-second
                // throttle.
                mPresenter.fetchVerifyCodeClick(getArguments().getBoolean("isVoiceType",false),smsVerifyCodeEt.getText().toString());
                break;
            case R.id.sms_verify_code_iv:
                // Tapping the image reruns the presenter's onViewCreate, which requests a fresh
                // image code and also resets the presenter's send timer.
                mPresenter.onViewCreate();//点击图片刷新
                break;
            default:
                break;
        }
    }

    /**
     * The two addends come from the image code response; VerifyCodeUtils draws them into a bitmap
     * that replaces the current image.
     */
    @Override
    public void refreshImgCode(int firstAddend, int secondAddend) {
        Bitmap bitmap = VerifyCodeUtils.getInstance().createBitmap( getApp(), firstAddend, secondAddend);
        smsVerifyCodeIv.setImageBitmap(bitmap);

    }

    @Override
    public void dissmissView() {
        this.dismissAllowingStateLoss();
    }

}
