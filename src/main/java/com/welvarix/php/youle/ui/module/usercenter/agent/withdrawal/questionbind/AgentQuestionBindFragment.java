/*
 * Shows a dialog for picking a security question, entering its answer and the login password, and
 * passing them to the presenter provided by PresenterInjection. The presenter fills the question
 * spinner through setupSecretList. Picking an item records its position, which the modify button
 * sends along with both texts. On success the dialog shows a toast and dismisses itself, while
 * exit and cancel only dismiss it.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.questionbind;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.youle.R;

/**
 * 代理提款模块-绑定秘保密码
 */

public class AgentQuestionBindFragment extends BaseDialogFragment<AgentQuestionBindContract.MyPresenter> implements AgentQuestionBindContract.View {
    @BindView(R.id.setup_question_ask_spinner)
    MySpinner setupQuestionAskSpinner;
    @BindView(R.id.setup_question_answer_et)
    EditText setupQuestionAnswerEt;
    @BindView(R.id.setup_question_login_pwd_et)
    EditText setupQuestionLoginPwdEt;

    /**
     * Starts at 0, so pressing modify without picking sends the first question's position. The
     * presenter rejects it only when the list is missing or empty.
     */
    private int mSelectedSecretPos;

    public static AgentQuestionBindFragment newInstance() {
        AgentQuestionBindFragment fragment = new AgentQuestionBindFragment();

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.safe_withdraw_setup_question_fragment;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        mPresenter.onViewResume();
    }

    @Override
    protected AgentQuestionBindContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideAgentQuestionBindPresenter(getApp());
    }


    @OnClick({R.id.setup_question_exit_iv, R.id.setup_question_modify_btn, R.id.setup_question_cancel_btn,
            R.id.setup_question_ask_spinner, R.id.setup_question_ask_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setup_question_exit_iv:
                dismissAllowingStateLoss();
                break;
            case R.id.setup_question_modify_btn:
                // Both texts are sent as typed, possibly empty; the presenter checks only the
                // question position.
                mPresenter.modifyClick(mSelectedSecretPos, setupQuestionAnswerEt.getText().toString(),
                        setupQuestionLoginPwdEt.getText().toString());
                break;
            case R.id.setup_question_cancel_btn:
                dismissAllowingStateLoss();
                break;

            case R.id.setup_question_ask_spinner:
            // Tapping either the spinner or the row around it opens the same question popup.
            case R.id.setup_question_ask_rl:
                setupQuestionAskSpinner.showPop();
                break;
        }
    }


    /**
     * This dialog shows no loading indicator, so both loading methods do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupSecretList(final String[] secrets) {
        // A null array, which the mapper returns when there are no questions, leaves the spinner
        // without an adapter.
        if (secrets != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.fragment_friend_record_spinner_item, secrets);
            setupQuestionAskSpinner.setAdapter(adapter);
            setupQuestionAskSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int selected, long id) {

                    // selected is the popup row index, which matches the index in secrets and in
                    // the presenter's question list.
                    mSelectedSecretPos = selected;
                    setupQuestionAskSpinner.setText(secrets[selected]);
                    setupQuestionAskSpinner.dissmissPop();
                }
            });
        }
    }

    @Override
    public void showSetupSuccessView() {
        // Shows a long toast, then closes the dialog.
        ToastUtils.showLong(getActivity(), "绑定成功!");
        dismissAllowingStateLoss();
    }

}
