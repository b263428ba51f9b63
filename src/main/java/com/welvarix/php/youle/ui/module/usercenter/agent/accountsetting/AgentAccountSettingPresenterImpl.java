/*
 * Loads the agent's user info, formats and masks it for the account-settings view, and submits
 * edits to birthday, QQ and WeChat. Requests go out through the two data sources. Outcomes are
 * handled in processSuccessfulResult and processFailureResult, which branch on an API name string.
 * mUserInfo keeps the last loaded info for the bank-card limit check. mBirthdayPicked links a date
 * chosen in the picker to the birthday redraw after a successful submit.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountsetting;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.commonlibrary.utils.UITextUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.AgentAccountSettingDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 推广账号设置Presenter
 */

public class AgentAccountSettingPresenterImpl extends BasePresenter<AgentAccountSettingContract.View>
        implements AgentAccountSettingContract.MyPresenter,
        DatePickerDialog.OnDateSetListener {

    private UserInfoDataSource userInfoDataSource;
    private AgentAccountSettingDataSource accountSettingDataSource;
    private UserInfo mUserInfo;
    /**
     * True once a date has been picked since the last userInfo result.
     */
    private boolean mBirthdayPicked;

    public AgentAccountSettingPresenterImpl(
            UserInfoDataSource userInfoDataSource,
            AgentAccountSettingDataSource accountSettingDataSource) {
        this.userInfoDataSource = userInfoDataSource;
        this.accountSettingDataSource = accountSettingDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Loading is shown only on first creation, not on refresh. Both userInfo result branches
        // hide it and stop the swipe refresh.
        mView.showLoading();
        userInfoDataSource.getUserInfo();
    }
    @Override
    public void onRefreshData() {
        super.onRefreshData();
        userInfoDataSource.getUserInfo();
    }

    @Override
    protected void processSuccessfulResult(String resultAPI, Object value, Object extraData) {
        super.processSuccessfulResult(resultAPI, value, extraData);

        if (TextUtils.equals("userInfo", resultAPI)) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (value != null) {
                UserInfo userInfo = (UserInfo) value;
                mUserInfo = userInfo;
                mView.showUserName(UITextUtils.encrypt(userInfo.getAccountName(), 2));
                String birthday = userInfo.getBirthday();
                // An empty birthday and 1800-01-01 are both treated as unset and become null,
                // which makes the view show its placeholder. Any other value is reformatted as
                // yyyy年MM月dd日.
                if (TextUtils.isEmpty(birthday) ||
                        TextUtils.equals(birthday, "1800-01-01")) {
                    birthday = null;
                } else {
                    birthday = DateUtils.formatDateCustom(birthday, "yyyy年MM月dd日");
                }
                mView.showBirthday(birthday);
                // Reset on every load, so a date picked before a refresh is not redrawn after a
                // later submit.
                mBirthdayPicked = false;
                mView.showEmail(userInfo.getEmail());
                String phone = null;
                if (!TextUtils.isEmpty(userInfo.getPhone())) {
                    // Keeps the first three and last three digits, so 13812345678 becomes
                    // 138*****678.
                    phone = userInfo.getPhone()
                            .replaceAll("(?<=\\d{3})\\d(?=\\d{3})", "*");
                }
                mView.showPhone(phone);
                mView.showLatestLogin(userInfo.getLastLoginTime());
                mView.showQQ(userInfo.getQq());
                mView.showWechat(userInfo.getWechat());
                //银行卡
                List<UserInfo.AvailableBankListBean> bankListBeanList = userInfo.getAvailableBankList();
                String[] bankcardName;
                if (bankListBeanList == null || bankListBeanList.size() == 0) {
                    // A sentinel that setBankCards checks in place of names, sent together with
                    // the possibly null list.
                    bankcardName = new String[]{"30003"};
                } else {
                    bankcardName = new String[bankListBeanList.size()];

                    for (int i = 0; i < bankListBeanList.size(); i++) {
                        UserInfo.AvailableBankListBean bankBean = bankListBeanList.get(i);
                        String bankNo = bankBean.getBankno().
                                replaceAll("(?<=\\d{4})\\d(?=\\d{3})", "*");
                        // The masked number overwrites the bean's own, so mUserInfo holds masked
                        // numbers from here on.
                        bankBean.setBankno(bankNo);

                        bankcardName[i] = bankBean.getBankname();
                    }
                }
                mView.setBankCards(bankListBeanList, bankcardName);

            }
        } else if (TextUtils.equals("agentUpdateInfo", resultAPI)) {
            mView.hideLoading();
            mView.showErrorToast("提交成功");
            //更新出生日期
            if (mBirthdayPicked) {
                mView.showBirthday(mView.getBirthday());
            }
        }else if (resultAPI.equals("updateBankCardNum")) {
            // The value must be an AvailableBankListBean. It goes straight to the view, and
            // loading and mUserInfo are left as they are.
            UserInfo.AvailableBankListBean availableBankListBean = (UserInfo.AvailableBankListBean) value;
            mView.updateBindBankCards(availableBankListBean);
        }
    }

    @Override
    protected void processFailureResult(String resultAPI,
                                        String errorMsg,
                                        Object extraData,
                                        boolean continueProcess) {
        super.processFailureResult(resultAPI, errorMsg, extraData, continueProcess);
        // Only userInfo and agentUpdateInfo failures get handling beyond super.
        if (TextUtils.equals("userInfo", resultAPI)) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            mView.showErrorToast(errorMsg);
        } else if (TextUtils.equals("agentUpdateInfo", resultAPI)) {
            mView.hideLoading();
            mView.showErrorToast(errorMsg);
        }
    }

    @Override
    public void submitClick(String birthday, String qq, String wechat) {
        // Non-empty fields are trimmed. Null or empty ones pass on unchanged.
        if (!TextUtils.isEmpty(birthday)) {
            birthday = birthday.trim();
        }
        if (!TextUtils.isEmpty(qq)) {
            qq = qq.trim();
        }
        if (!TextUtils.isEmpty(wechat)) {
            wechat = wechat.trim();
        }
        mView.showLoading();
        accountSettingDataSource.updateAgentInfo(birthday, qq, wechat);
    }

    @Override
    public void showCalendar() {
        // The picker opens on today's date. The cast below works only while mView is an
        // AgentAccountSettingFragment.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                ((AgentAccountSettingFragment) mView).getActivity(),  this, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void bankCardClick() {
        if(mUserInfo==null){
            mView.showErrorToast("尚未获取到用户信息，请刷新页面");
            return;
        }

        // Counts only the cards in mUserInfo's list from the last load. With three or more, the
        // bind dialog is refused.
        if (mUserInfo.getAvailableBankList() != null
                && mUserInfo.getAvailableBankList().size() >= 3) {
            mView.showErrorToast(mView.getContext().
                    getString(R.string.safe_withdraw_bind_bank_card_not_allow_tip));
            return;
        }
        mView.showBindBankCardView();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added. The parts have no zero padding, so 1990, 2 and
        // 5 give 1990-3-5, and a later submit sends that text.
        mView.setBirthday(Integer.toString(year) + "-" + Integer.toString((monthOfYear + 1)) + "-" + Integer.toString(dayOfMonth));
        mBirthdayPicked = true;
    }
}
