/*
 * Shows and edits an agent's account settings. It fills the bound views when the presenter pushes
 * user data and turns clicks into presenter calls. It also keeps the bank-card spinner in step
 * with the card list. The card beans travel on the spinner's tag, and the adapter holds the card
 * names in the same order, so one picked position indexes both. The birthday text view serves both
 * as the date-picker trigger and as the value read on submit.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.AccountSettingSpinnerAdapter;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AgentAccountSettingFragment
        extends BaseFragment<AgentAccountSettingContract.MyPresenter>
        implements AgentAccountSettingContract.View,
        AdapterView.OnItemClickListener {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.account_setting_username_tv)
    TextView usernameTv;
    @BindView(R.id.account_setting_account_pwd_tv)
    TextView pwdTv;
    @BindView(R.id.account_setting_latest_login_tv)
    TextView latestLoginTv;
    @BindView(R.id.account_setting_birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.account_setting_email_tv)
    TextView emailTv;
    @BindView(R.id.account_setting_phone_tv)
    TextView phoneTv;

    @BindView(R.id.spinner_bank_card_no)
    MySpinner spinnerBankCardNo;

    @BindView(R.id.tv_bind_bank_card_no)
    TextView tvBindBankCardNo;

    @BindView(R.id.account_setting_qq_et)
    EditText qqEt;
    @BindView(R.id.account_setting_wechat_et)
    EditText wechatEt;

    private AccountSettingSpinnerAdapter adapter;

    public static AgentAccountSettingFragment newInstance() {
        return new AgentAccountSettingFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.agent_account_setting;
    }

    @Override
    protected AgentAccountSettingContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideAgentAccountSettingPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        commonTitleTv.setText(getString(R.string.agent_account_setting));
        // Registers this fragment so that onItemClick below replaces the shown card number when
        // the user picks an entry.
        spinnerBankCardNo.setOnItemSelectedListener(this);
    }

    @OnClick(value = {R.id.common_exit_iv, R.id.account_setting_birthday_tv, R.id.bt_binding,
            R.id.spinner_bank_card_no, R.id.account_setting_submit_btn})
    public void onClick(View view) {
        // Each case matches one id listed in @OnClick. Any other id does nothing.
        switch (view.getId()) {
            case R.id.common_exit_iv:
                finishActivity();
                break;
            case R.id.account_setting_birthday_tv:
                mPresenter.showCalendar();
                break;
            case R.id.bt_binding:
                mPresenter.bankCardClick();
                break;
            case R.id.spinner_bank_card_no:
                spinnerBankCardNo.showPop();
                break;
            case R.id.account_setting_submit_btn:
                String birthday = birthdayTv.getText().toString();
                // The placeholder that showBirthday writes for a missing birthday is not a date,
                // so it is sent as an empty string instead.
                if ("未设置出生日期".equals(birthday)) {
                    birthday = "";
                }
                String qq = qqEt.getText().toString();
                String wechat = wechatEt.getText().toString();
                mPresenter.submitClick(birthday, qq, wechat);
                break;
        }
    }



    @Override
    public void showUserName(String userName) {
        usernameTv.setText(userName);
    }

    @Override
    public void showPassword(String pwd) {
    }

    @Override
    public void showLatestLogin(String time) {
        latestLoginTv.setText(time);
    }

    @Override
    public void showBirthday(String birthday) {
        // A null birthday means the presenter found none. The field then shows the placeholder and
        // stays clickable, so the date picker can still open. A known birthday makes the field
        // unclickable.
        if (birthday != null) {
            birthdayTv.setText(birthday);
            birthdayTv.setClickable(false);
        } else {
            birthdayTv.setText("未设置出生日期");
            birthdayTv.setClickable(true);
        }
    }

    @Override
    public void showPhone(String phone) {
        phoneTv.setText(phone);
    }

    @Override
    public void setBankCards(List<UserInfo.AvailableBankListBean> bankListBeanList, String[] bankNames) {
        // The presenter sends a one-element array holding "30003" when there are no cards. In that
        // case bankListBeanList may be null, so this branch reads only bankNames.
        if ("30003".equals(bankNames[0])) {
            spinnerBankCardNo.setText("未绑定银行卡");
            tvBindBankCardNo.setVisibility(View.INVISIBLE);
        } else {
            adapter = new AccountSettingSpinnerAdapter(
                    new ArrayList<>(Arrays.asList(bankNames)), getContext());
            // The first card is shown by default, and its number was already masked by the
            // presenter. The list is stored as the spinner tag for onItemClick and
            // updateBindBankCards to read.
            spinnerBankCardNo.setText(bankListBeanList.get(0).getBankno());
            spinnerBankCardNo.setTag(bankListBeanList);

            spinnerBankCardNo.setAdapter(adapter);
            tvBindBankCardNo.setText("已绑定了" + bankNames.length + "张银行卡");
        }
    }

    @Override
    public void updateBindBankCards(UserInfo.AvailableBankListBean bankCard) {
        // There is no adapter yet when setBankCards took the no-card branch, so the first newly
        // bound card creates an empty one.
        if (adapter == null) {
            adapter = new AccountSettingSpinnerAdapter(new ArrayList<String>(), getContext());
            spinnerBankCardNo.setAdapter(adapter);
        }
        adapter.addData(bankCard.getBankname());
        // The stored list is copied before the append, so the list that setBankCards received is
        // left unchanged. The name and the bean both go on the end, which keeps their positions
        // aligned.
        List<UserInfo.AvailableBankListBean> tagList = new ArrayList<>();
        if (spinnerBankCardNo.getTag() != null) {
            tagList.addAll((List<UserInfo.AvailableBankListBean>) spinnerBankCardNo.getTag());
        }
        tagList.add(bankCard);
        spinnerBankCardNo.setTag(tagList);
        tvBindBankCardNo.setVisibility(View.VISIBLE);
        // Each digit with four digits before it and three after it becomes an asterisk, so
        // 1234567890123456 shows as 1234*********456.
        spinnerBankCardNo.setText(bankCard.getBankno().replaceAll("(?<=\\d{4})\\d(?=\\d{3})", "*"));
        // Counted after addData, so the total includes the card just added.
        tvBindBankCardNo.setText("已绑定了" + adapter.getCount() + "张银行卡");
    }

    @Override
    public void showQQ(String qq) {
        qqEt.setText(qq);
    }

    @Override
    public void showWechat(String wechat) {
        wechatEt.setText(wechat);
    }

    @Override
    public void setBirthday(String birthday) {
        birthdayTv.setText(birthday);
    }

    @Override
    public String getBirthday() {
        // May return the placeholder text or the unpadded date that setBirthday wrote.
        return birthdayTv.getText().toString().trim();
    }

    @Override
    public void showEmail(String email) {
        emailTv.setText(email);
    }

    @Override
    public void showBindBankCardView() {
        BankCardBindFragment bankCardBindFragment = BankCardBindFragment.newInstance(getUserRole());
        bankCardBindFragment.show(getChildFragmentManager(), null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        spinnerBankCardNo.dissmissPop();
        // The position indexes the tag list. This relies on the tag list and the adapter's names
        // sharing one order.
        List<UserInfo.AvailableBankListBean> bankCards= (List<UserInfo.AvailableBankListBean>) spinnerBankCardNo.getTag();
        // Masking an already masked number changes nothing, because the asterisks break the
        // four-digit run that the pattern needs. Cards added through updateBindBankCards still
        // carry raw numbers, so they do get masked here.
        spinnerBankCardNo.setText(bankCards.get(position).getBankno().replaceAll("(?<=\\d{4})\\d(?=\\d{3})", "*"));
    }
}
