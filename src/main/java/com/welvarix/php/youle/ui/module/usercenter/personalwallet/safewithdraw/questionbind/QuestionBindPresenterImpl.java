/*
 * Drives the security-question binding dialog: it loads the available questions from the withdraw
 * data source when the view is created, keeps that list, and turns the dialog's chosen position
 * into a question code for saving. Both requests answer through processSuccessfulResult or
 * processFailureResult, told apart by event code.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.questionbind;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.withdraw.WithdrawQueryInitDataResponse;
import com.welvarix.php.youle.data.source.interfaces.WithdrawDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.mapper.SafeWithdrawSecretMapper;
import com.welvarix.php.youle.utils.GLogger;

import java.util.List;

public class QuestionBindPresenterImpl extends BasePresenter<QuestionBindContract.View> implements QuestionBindContract.MyPresenter {

    private WithdrawDataSource mWithdrawDataSource;

    //当前提现数据源的所有密保问题列表
    private List<WithdrawQueryInitDataResponse.SecretBean> mSecretList;

    public QuestionBindPresenterImpl(WithdrawDataSource mWithdrawDataSource) {
        this.mWithdrawDataSource = mWithdrawDataSource;
    }

    /**
     * The question request starts here; its result arrives later as the withdrawInitData event.
     */
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        //获取密保信息列表
        mWithdrawDataSource.queryInitData();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // With no view attached the result is ignored, and mSecretList is left as it was.
        if (mView != null) {
            if (TextUtils.equals("withdrawInitData", eventCode)) {
                GLogger.d("QuestionBind", "getSecretList Successful");
                WithdrawQueryInitDataResponse initDataResponse = (WithdrawQueryInitDataResponse) data;
                // The list is kept so modifyClick can map a spinner position back to a question
                // code; only the mapped strings go to the view.
                mSecretList = initDataResponse.getSecretList();
                String[] secrets = SafeWithdrawSecretMapper.transform(mSecretList);
                mView.setupSecretList(secrets);
            } else if (TextUtils.equals("withdrawSaveQuestion", eventCode)) {
                // The success event is posted before the dialog is told, so other listeners learn
                // of the new binding as the dialog closes.
                EventHelper.postSuccessfulEvent("successfullyBoundPasswordProtectionQuestion");
                mView.showSetupSuccessView();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            // Load failures show a fixed message, while save failures show the message that came
            // with the event.
            if (TextUtils.equals("withdrawInitData", eventCode)) {
                mView.showErrorToast("获取密保问题失败");
            } else if (TextUtils.equals("withdrawSaveQuestion", eventCode)) {
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void modifyClick(int secretPos, String answer, String loginPassword) {
        // Refuses submits made before the list loads or with a position outside it; with three
        // questions, positions 0 to 2 pass and 3 is refused.
        if (mSecretList == null || secretPos < 0 || secretPos >= mSecretList.size()) {
            mView.showErrorToast("请选择密保问题");
            return;
        }

        String secretCode = mSecretList.get(secretPos).getCode();
        // The answer and password are sent as typed, with no check here; the outcome returns as
        // the withdrawSaveQuestion event.
        mWithdrawDataSource.saveQuestion(loginPassword, secretCode, answer);
    }
}
