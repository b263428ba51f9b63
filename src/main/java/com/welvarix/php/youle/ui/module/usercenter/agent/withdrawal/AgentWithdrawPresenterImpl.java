/*
 * Drives the agent withdrawal screen: when the view is created it requests user info and the
 * withdrawal init data, then handles results that arrive keyed by event code strings. The init
 * response fills the bank and withdrawal type lists and is kept in mInitDataResponse. bankSelected
 * and submitClick index into it by the same positions the view shows. The stored user info decides
 * whether the bind-card and security-question buttons open their views or show a refusal toast.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.agent.withdraw.InitQueryDataResponse;
import com.welvarix.php.youle.data.source.entity.agent.withdraw.QueryBankResponse;
import com.welvarix.php.youle.data.source.entity.agent.withdraw.SureWithdrawRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.AgentWithdrawDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.mapper.AgentWithdrawBankListMapper;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.mapper.AgentWithdrawTypeMapper;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 代理提款
 */

public class AgentWithdrawPresenterImpl extends BasePresenter<AgentWithdrawContract.View> implements AgentWithdrawContract.MyPresenter {

    private AgentWithdrawDataSource agentWithdrawDataSource;
    private UserInfoDataSource mUserInfoDataSource;
    /**
     * Null until the init data event succeeds. While it is null, bankSelected does nothing and
     * submitClick shows the refresh prompt.
     */
    private InitQueryDataResponse mInitDataResponse;
    /**
     * Null until the user info event succeeds. While it is null, both the bind-card and
     * security-question clicks open their views with no limit check.
     */
    private UserInfo mUserInfo;

    public AgentWithdrawPresenterImpl(AgentWithdrawDataSource agentWithdrawDataSource,
                                      UserInfoDataSource userInfoDataSource) {
        this.agentWithdrawDataSource = agentWithdrawDataSource;
        this.mUserInfoDataSource = userInfoDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Each result that comes back sets only its own field. The two requests are handled
        // independently of each other.
        mUserInfoDataSource.getUserInfo();
        agentWithdrawDataSource.query();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // Results that arrive with no view attached are dropped, so no view method is called on a
        // null view.
        if (mView != null) {
            if (TextUtils.equals("userInfo", eventCode)) {
                mUserInfo = (UserInfo) data;
            } else if (TextUtils.equals("agent_withdraw_init_data", eventCode)) { // 初始化数据
                mInitDataResponse = (InitQueryDataResponse) data;

                // A null init payload leaves both spinners unset and mInitDataResponse null, so
                // any later submit shows the refresh prompt.
                if (mInitDataResponse != null) {
                    // 1，银行列表
                    String[] bankList = AgentWithdrawBankListMapper.transform(mInitDataResponse.getBankList());
                    mView.setupBankList(bankList);

                    // 2，提款类型列表
                    String[] typeList = AgentWithdrawTypeMapper.transform(mInitDataResponse.getTypeList());
                    mView.setupTypeList(typeList);
                }

            } else if (TextUtils.equals("agent_withdraw_querybank", eventCode)) { // 查询银行卡信息
                QueryBankResponse queryBankResponse = (QueryBankResponse) data;
                mView.showBankCardInfo(queryBankResponse.getBankNo(), queryBankResponse.getBankAddress());
            } else if (TextUtils.equals("agent_withdraw_submit", eventCode)) { // 提交提款
                mView.showErrorToast("提款成功!");
            } else if (TextUtils.equals("agent_withdraw_bindquestion", eventCode)) { // 绑定密保
                // After a question binding succeeds, the init data is requested again. Its result
                // replaces mInitDataResponse and refills both spinners.
                agentWithdrawDataSource.query();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            if (TextUtils.equals("agent_withdraw_init_data", eventCode)) { // 获取初始化数据
                mView.showErrorToast("获取初始化数据失败");
            } else if (TextUtils.equals("agent_withdraw_querybank", eventCode)) { // 查询银行卡信息
                mView.showErrorToast(msg);
                // Clearing the card number and address keeps a failed lookup from leaving an
                // earlier bank's card details on screen.
                mView.showBankCardInfo(null, null);
            } else if (TextUtils.equals("agent_withdraw_submit", eventCode)) { // 提交提款
                mView.showErrorToast(msg);
            }
        }
    }


    @Override
    public void bankSelected(int position) {
        // The position comes from the view's bank list, which is built in the same getBankList
        // order, so it picks the matching bean. An out-of-range position, such as 3 with a
        // three-entry list, is ignored.
        if (mInitDataResponse != null && mInitDataResponse.getBankList().size() > position) {
            InitQueryDataResponse.BankListBean bankListBean = mInitDataResponse.getBankList().get(position);
            agentWithdrawDataSource.queryBank(bankListBean.getCode());
        }
    }

    @Override
    public void submitClick(int bankPos, String account, String amount, String password, String bankAddress,
                            int typePos) {

        if (mInitDataResponse == null) {
            mView.showErrorToast("尚未获取到用户信息，请刷新页面");
            return;
        }

        List<InitQueryDataResponse.BankListBean> bankList = mInitDataResponse.getBankList();
        mInitDataResponse.getSecretList();
        List<InitQueryDataResponse.TypeListBean> typeList = mInitDataResponse.getTypeList();


        // The checks run in this order, and only the first failure is shown. For example, with no
        // bank chosen and an empty password, only the bank prompt appears.
        if (bankPos < 0 || bankPos >= bankList.size()) {
            mView.showErrorToast("请选择取款银行");

        } else if (StringUtils.isEmpty(account)) {
            mView.showErrorToast("未获取到该银行卡号");

        } else if (StringUtils.isEmpty(password)) {
            mView.showErrorToast("请输入密码");

        } else if (StringUtils.isEmpty(amount)) {
            mView.showErrorToast("请输入提款金额");

        } else if (typePos < 0 || typePos >= typeList.size()) {
            mView.showErrorToast("请选择提款类型");

        } else {
            double amountValue;
            try {
                // A non-numeric amount such as "12a" fails here and reuses the empty-amount
                // prompt, while "100.5" becomes 100.5.
                amountValue = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                mView.showErrorToast("请输入提款金额");
                return;
            }
            // The request carries each item's code, not its display value, looked up by the
            // positions the spinners show.
            SureWithdrawRequest request = new SureWithdrawRequest(password,
                    bankList.get(bankPos).getCode(),
                    account,
                    bankAddress,
                    amountValue,
                    typeList.get(typePos).getCode());

            agentWithdrawDataSource.submit(request);
        }
    }

    @Override
    public void bindBankCardClick() {
        // Three or more available cards block binding: with 3 cards the tip toast shows, and with
        // 2 the bind view opens.
        if (mUserInfo != null && mUserInfo.getAvailableBankList() != null && mUserInfo.getAvailableBankList().size() >= 3) {
            mView.showErrorToast(mView.getContext().getString(R.string.safe_withdraw_bind_bank_card_not_allow_tip));
        } else {
            mView.showBindBankCardView();
        }

    }

    @Override
    public void setupQuestionClick() {
        // Any bound question (a count above zero) blocks setting up another one.
        if (mUserInfo != null && mUserInfo.getQuestionNumber() > 0) {
            mView.showErrorToast(mView.getContext().getString(R.string.safe_withdraw_save_question_not_allow_tip));

        } else {
            mView.showSetupQuestionView();
        }
    }
}
