/*
 * Loads the withdrawal init data when the view is created, keeps its security question list and
 * hands the display strings to the view. modifyClick turns the chosen position back into that
 * list's question code. It then asks the data source to bind it with the answer and login
 * password, and the results come back by event code.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.questionbind;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.agent.withdraw.InitQueryDataResponse;
import com.welvarix.php.youle.data.source.interfaces.AgentWithdrawDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.mapper.AgentWithdrawSecretMapper;
import com.welvarix.php.youle.utils.GLogger;

import java.util.List;

/**
 * 代理提款模块-秘保密码
 */

public class AgentQuestionBindPresenterImpl extends BasePresenter<AgentQuestionBindContract.View> implements AgentQuestionBindContract.MyPresenter {

    private AgentWithdrawDataSource agentWithdrawDataSource;
    /**
     * Null until the init data arrives; modifyClick treats null as no question chosen.
     */
    private List<InitQueryDataResponse.SecretListBean> mSecretList;

    public AgentQuestionBindPresenterImpl(AgentWithdrawDataSource agentWithdrawDataSource) {
        this.agentWithdrawDataSource = agentWithdrawDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        agentWithdrawDataSource.query();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // Results that reach a detached view are ignored.
        if (mView != null) {
            if (TextUtils.equals("agent_withdraw_init_data", eventCode)) { // 初始化数据
                GLogger.d("QuestionBind", "getSecretList Successful");
                InitQueryDataResponse initDataResponse = (InitQueryDataResponse) data;
                // The raw beans are kept because the view only receives their display values, so
                // the code must be looked up here by position.
                mSecretList = initDataResponse.getSecretList();
                String[] secrets = AgentWithdrawSecretMapper.transform(mSecretList);
                mView.setupSecretList(secrets);


            } else if (TextUtils.equals("agent_withdraw_bindquestion", eventCode)) { // 绑定密保
                mView.showSetupSuccessView();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            if (TextUtils.equals("agent_withdraw_init_data", eventCode)) { // 获取初始化数据
                mView.showErrorToast("获取密保问题失败");
            } else if (TextUtils.equals("agent_withdraw_bindquestion", eventCode)) { // 绑定密保
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void modifyClick(int secretPos, String answer, String loginPassword) {
        // For example, with two questions, positions 0 and 1 bind, while -1, 2, or any position
        // before the list loads shows the choose prompt.
        if (mSecretList != null && secretPos >= 0 && secretPos < mSecretList.size()) {
            String secretCode = mSecretList.get(secretPos).getCode();
            // bindQuestion takes the question code as an int, so the bean's string code is parsed
            // first.
            agentWithdrawDataSource.bindQuestion(Integer.parseInt(secretCode), answer, loginPassword);
        } else {
            mView.showErrorToast("请选择密保问题");
        }
    }
}
