/*
 * This customer-service screen uses the fragment itself as the one click listener for the back
 * icon, every row and the callback button. onClick then tells them apart by view id. Most cases
 * only start a presenter request, and the presenter answers through the View callbacks, which open
 * a web page, an email or official-account dialog, or the chat screen. The complaint row is
 * different: it opens the suggestion screen directly. The callback button sends the trimmed number
 * typed in the phone field.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.SuggestionActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;
import com.welvarix.youle.R;

import org.weldania.ui.apis.CSUIApis;

/**
 * 客服中心: online service, WeiKeFu chat, service and complaint email, official WeChat, help
 * questions, phone callback and the complaint page. Each row asks the presenter, which answers
 * through the View callbacks below.
 */
public class CustomerServiceFragment extends BaseFragment<CustomerServiceContract.CustomerServicePresenter>
        implements CustomerServiceContract.View, View.OnClickListener {

    /** Indexes into the help-center question list. */
    private static final int QUESTION_COMMON = 0;
    private static final int QUESTION_ACTIVATION = 1;

    /**
     * This is a field because the number is read when the callback button is clicked, not when the
     * screen is built.
     */
    private EditText mCallbackPhoneEt;

    public static CustomerServiceFragment newInstance() {
        return new CustomerServiceFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_customer_service;
    }

    @Override
    protected CustomerServiceContract.CustomerServicePresenter generatePresenter() {
        return PresenterInjection.provideCustomerServicePresenter(getActivity());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        View root = getView();
        TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvTitle.setText("客服中心");
        ImageView ivBack = (ImageView) root.findViewById(R.id.iv_back);
        // One shared listener is used here and below, so onClick has to switch on the view id.
        ivBack.setOnClickListener(this);

        TextView onlineServiceTv = (TextView) root.findViewById(R.id.cs_online_service_tv);
        onlineServiceTv.setText("在线客服");
        onlineServiceTv.setOnClickListener(this);
        TextView weiKeFuTv = (TextView) root.findViewById(R.id.cs_weikefu_tv);
        weiKeFuTv.setText("微客服");
        weiKeFuTv.setOnClickListener(this);
        TextView emailTv = (TextView) root.findViewById(R.id.cs_email_tv);
        emailTv.setText("客服邮箱");
        emailTv.setOnClickListener(this);
        TextView complaintEmailTv = (TextView) root.findViewById(R.id.cs_complaint_email_tv);
        complaintEmailTv.setText("投诉邮箱");
        complaintEmailTv.setOnClickListener(this);
        TextView wechatTv = (TextView) root.findViewById(R.id.cs_wechat_tv);
        wechatTv.setText("官方微信");
        wechatTv.setOnClickListener(this);
        TextView commonQuestionTv = (TextView) root.findViewById(R.id.cs_common_question_tv);
        commonQuestionTv.setText("常见问题");
        commonQuestionTv.setOnClickListener(this);
        TextView activationQuestionTv = (TextView) root.findViewById(R.id.cs_activation_question_tv);
        activationQuestionTv.setText("激活问题");
        activationQuestionTv.setOnClickListener(this);
        TextView suggestionTv = (TextView) root.findViewById(R.id.cs_suggestion_tv);
        suggestionTv.setText("投诉建议");
        suggestionTv.setOnClickListener(this);

        mCallbackPhoneEt = (EditText) root.findViewById(R.id.cs_callback_phone_et);
        mCallbackPhoneEt.setHint("请输入您的手机号码");
        Button callbackBtn = (Button) root.findViewById(R.id.cs_callback_btn);
        callbackBtn.setText("免费回拨");
        callbackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case maps one view id to one action. An id that is not listed reaches default and
        // does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.cs_online_service_tv:
                mPresenter.getOnlineServiceUrl();
                break;
            case R.id.cs_weikefu_tv:
                // One login per visit: the flag is cleared again when the screen resumes.
                if (!mPresenter.isClickedWeiKeFu()) {
                    // The flag is set before the request goes out, so a second tap while the
                    // request is running does nothing.
                    mPresenter.setClickedWeiKeFu(true);
                    mPresenter.registerWeiKeFu(getLoginName());
                }
                break;
            case R.id.cs_email_tv:
                mPresenter.getEmail();
                break;
            case R.id.cs_complaint_email_tv:
                mPresenter.getComplaintEmail();
                break;
            case R.id.cs_wechat_tv:
                mPresenter.getWechat();
                break;
            case R.id.cs_common_question_tv:
                // The index chooses which help question list the presenter loads: QUESTION_COMMON
                // is 0 and QUESTION_ACTIVATION is 1.
                mPresenter.getQuestion(QUESTION_COMMON);
                break;
            case R.id.cs_activation_question_tv:
                mPresenter.getQuestion(QUESTION_ACTIVATION);
                break;
            case R.id.cs_suggestion_tv:
                // This is the only row that changes screens without first asking the presenter.
                Navigator.navigatorToNextPage(getActivity(), SuggestionActivity.class, false);
                break;
            case R.id.cs_callback_btn:
                // The number is sent as typed, only trimmed. No format check happens in this
                // fragment.
                mPresenter.callbackCellphone(getContractCellphone());
                break;
            default:
                break;
        }
    }

    public String getContractCellphone() {
        // trim drops leading and trailing spaces, so " 123 " becomes "123". An empty field yields
        // "".
        return mCallbackPhoneEt.getText().toString().trim();
    }

    /**
     * The logged-in user's login name, or null for a visitor (the presenter then logs in as a
     * visitor).
     */
    private String getLoginName() {
        // A visitor returns here, before any stored preferences are read.
        if (!isLogined(false)) {
            return null;
        }
        // The name is read from the reqeust_args preferences under the user_loginname key. If
        // nothing was stored there, the result is whatever SPUtils returns for a missing key.
        return new SPUtils(getApp(), "reqeust_args").getString("user_loginname");
    }

    @Override
    public void openOnlineServiceByUrl(String url, String openType) {
        // "browser" opens the system browser; anything else, null included, the in-app web view.
        if ("browser".equals(openType)) {
            BrowserUtils.openBrowser(getActivity(), url);
        } else {
            // siteUrl and title are the keys the web view screen reads. The same siteUrl key is
            // used by the other web view launches in this package tree.
            Bundle bundle = new Bundle();
            bundle.putString("siteUrl", url);
            bundle.putString("title", "在线客服");
            bundle.putBoolean("fullScreen", false);
            Navigator.navigatorToWebView(getActivity(), bundle);
        }
    }

    @Override
    public void setEmailServiceData(String serviceEmail) {
        // A null title keeps the dialog's own customer-service title.
        CSEmailDialog.doShow(getChildFragmentManager(), serviceEmail, null);
    }

    @Override
    public void setComplaintEmail(String complaintEmail) {
        // Unlike setEmailServiceData, this call passes its own title, so the same dialog is shown
        // with the complaint heading.
        CSEmailDialog.doShow(getChildFragmentManager(), complaintEmail, "投诉邮箱");
    }

    @Override
    public void openWeiKeFu() {
        // The chat screen is started through the CSUIApis library rather than through this app's
        // Navigator.
        CSUIApis.startUserMainActivity(getActivity());
    }

    @Override
    public void showWechat(String wechat) {
        // The dialog is attached to the child fragment manager, so it belongs to this fragment
        // rather than to the activity.
        OfficialWechatDialog.doShow(getChildFragmentManager(), wechat);
    }
}
