/*
 * Runs the editable personal-information form. On init it locks the birthday view and asks the
 * presenter for account info. showUserAccountInfo then stores the model, fills the fields and
 * makes birthday tappable. Submit sends the trimmed text of five fields to updateUserInfo, and a
 * birthday tap opens the presenter's calendar only while the stored model has no birthday. The
 * presenter calls back through setBirthday, showBindBankCardView and updateUserInfoSuccess.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment;
import com.welvarix.youle.R;

public class AccountSettingFragment extends BaseFragment<AccountSettingContract.AccountSettingPresenter>
        implements AccountSettingContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_cellphone_number)
    TextView tvCellphoneNumber;
    @BindView(R.id.tv_nickname)
    EditText tvNickname;
    @BindView(R.id.tv_qq)
    EditText tvQq;
    @BindView(R.id.tv_wechat)
    EditText tvWechat;
    @BindView(R.id.sv_account_setting)
    ScrollView sv;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Last model passed to showUserAccountInfo; it stays null until account info arrives, and
     * onClick uses it to decide whether birthday may be edited.
     */
    private AccountSettingModel model;

    public static AccountSettingFragment newInstance() {
        AccountSettingFragment fragment = new AccountSettingFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_account_setting;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.personal_information);
        // Birthday stays untappable until showUserAccountInfo sets a model, so the calendar cannot
        // open before the existing birthday is known.
        tvBirthday.setClickable(false);

        if (sv != null) {
            // The swipe-to-refresh gesture is enabled only while the scroll view is at the very
            // top. At scrollY 0 a pull refreshes, while at scrollY 120 it scrolls the form
            // instead.
            sv.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setEnabled(sv.getScrollY() == 0);
                    }
                }
            });
        }
        // Starts the load whose result comes back through showUserAccountInfo.
        mPresenter.getUserAccountInfo();
    }

    @Override
    protected AccountSettingContract.AccountSettingPresenter generatePresenter() {
        return PresenterInjection.provideAccountSettingPresenter(getActivity());
    }

    @OnClick({R.id.iv_back, R.id.tv_birthday, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Arguments follow the presenter's parameter order, so the nickname is read with
                // getAliasName and passed last.
                mPresenter.updateUserInfo(getAccountName(), getBirthday(), getQQ(), getWX(),getAliasName());
                break;
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_birthday:
                // A tap is ignored while model is null. The check reads the stored model, not the
                // text on screen: after setBirthday fills the view, model.birthday is still empty,
                // so another tap opens the calendar again.
                if (model != null) {
                    if (!StringUtils.isEmpty(model.birthday)) {
                        showErrorToast(getString(R.string.birthday_tip));
                    } else {
                        mPresenter.showCalendar();
                    }
                }
                break;
        }
    }

    @Override
    public void showUserAccountInfo(AccountSettingModel model) {
        this.model = model;
        // Birthday becomes tappable here; onClick still refuses changes if the loaded birthday is
        // non-empty.
        tvBirthday.setClickable(true);
        if (!TextUtils.isEmpty(model.accountName)) {
            // An existing account name is shown but locked, so the username can be entered only
            // while it is still empty.
            etUsername.setEnabled(false);
            etUsername.setText(model.accountName);
        }
        if (!TextUtils.isEmpty(model.birthday)) {
            tvBirthday.setText(model.birthday);
        } else {
            tvBirthday.setHint("未设置出生日期");
        }

        tvEmail.setText(model.email);
        tvCellphoneNumber.setText(model.cellphoneNo);
        // Nickname, QQ and WeChat are overwritten only with non-empty values; an empty one leaves
        // whatever the field already holds.
        if (!StringUtils.isEmpty(model.aliasName)) {
            tvNickname.setText(model.aliasName);
        }
        if (!StringUtils.isEmpty(model.qq)) {
            tvQq.setText(model.qq);
        }
        if (!StringUtils.isEmpty(model.wechat)) {
            tvWechat.setText(model.wechat);
        }
    }

    @Override
    public String getAccountName() {
        return etUsername.getText().toString().trim();
    }

    @Override
    public String getBirthday() {
        // getText does not include the hint, so an unset birthday is sent as an empty string
        // rather than the hint text.
        return tvBirthday.getText().toString().trim();
    }

    @Override
    public String getAliasName() {
        return tvNickname.getText().toString().trim();
    }

    @Override
    public String getQQ() {
        return tvQq.getText().toString().trim();
    }

    @Override
    public String getWX() {
        return tvWechat.getText().toString().trim();
    }

    @Override
    public void setBirthday(String birthday) {
        tvBirthday.setText(birthday);
    }

    @Override
    public void showBindBankCardView() {
        // The dialog is built from the inherited user role and shown with an empty tag.
        BankCardBindFragment bankCardBindFragment = BankCardBindFragment.newInstance(getUserRole());
        bankCardBindFragment.show(getFragmentManager(),"");
    }

    @Override
    public void updateUserInfoSuccess() {
        ToastUtils.showShort(getActivity(),R.string.update_user_info_success);
    }

    @Override
    public boolean isFromBirthdayGift() {
        // Defaults to false when the hosting activity's intent lacks the extra.
        return getActivity().getIntent().getBooleanExtra("isFromBirthdayGift",false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorToast(String errorMsg) {
        super.showErrorToast(errorMsg);
    }
}
