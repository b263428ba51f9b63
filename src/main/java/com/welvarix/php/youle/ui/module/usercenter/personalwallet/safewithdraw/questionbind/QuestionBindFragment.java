/*
 * Shows a dialog for binding a withdrawal security question: the user picks a question, types an
 * answer and the login password, and taps modify. onClick opens the picker, closes the dialog, or
 * hands the chosen position and both texts to the presenter, which fills the picker through
 * setupSecretList and calls showSetupSuccessView after a successful bind.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.questionbind;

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

public class QuestionBindFragment extends BaseDialogFragment<QuestionBindContract.MyPresenter> implements QuestionBindContract.View {

    @BindView(R.id.setup_question_ask_spinner)
    MySpinner setupQuestionAskSpinner;
    @BindView(R.id.setup_question_answer_et)
    EditText setupQuestionAnswerEt;
    @BindView(R.id.setup_question_login_pwd_et)
    EditText setupQuestionLoginPwdEt;

    //选中的选项的索引
    private int mSelectedSecretPos;

    public static QuestionBindFragment newInstance() {
        QuestionBindFragment fragment = new QuestionBindFragment();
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
    protected QuestionBindContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideQuestionBindPresenter(getApp());
    }

    @OnClick({R.id.setup_question_ask_rl, R.id.setup_question_ask_spinner, R.id.setup_question_cancel_btn,
            R.id.setup_question_exit_iv, R.id.setup_question_modify_btn})
    public void onClick(View view) {
        // The question row and the spinner itself both open the picker, so a tap anywhere on the
        // row works.
        switch (view.getId()) {
            case R.id.setup_question_ask_rl:
            case R.id.setup_question_ask_spinner:
                setupQuestionAskSpinner.showPop();
                break;

            case R.id.setup_question_cancel_btn:
            case R.id.setup_question_exit_iv:
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
                break;

            case R.id.setup_question_modify_btn:
                // mSelectedSecretPos starts at 0, so without a pick the first question's position
                // is sent; the presenter refuses it only when its list is not loaded or is too
                // short.
                mPresenter.modifyClick(mSelectedSecretPos, setupQuestionAnswerEt.getText().toString(), setupQuestionLoginPwdEt.getText().toString());
                break;
        }
    }

    /**
     * No loading indicator is shown for this dialog; both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {
        
    }

    @Override
    public void hideLoading() {
        
    }

    @Override
    public void setupSecretList(String[] secrets) {
        // A null array leaves the spinner empty and the stored position unchanged.
        if (secrets == null) {
            return;
        }
        //初始化下拉框数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.fragment_friend_record_spinner_item
                , secrets);
        setupQuestionAskSpinner.setAdapter(adapter);

        //下拉框选择事件
        setupQuestionAskSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This index points into the array given here, while the presenter applies it to
                // its own question list, so both must be in the same order.
                mSelectedSecretPos = position;
                setupQuestionAskSpinner.setText(secrets[position]);
                setupQuestionAskSpinner.dissmissPop();
            }
        });
    }

    @Override
    public void showSetupSuccessView() {
        ToastUtils.showShort(getActivity(), "绑定成功!");
        dismissAllowingStateLoss();
    }
}
