/*
 * Validates complaint input, loads the list of question types and submits complaints through
 * ComplaintDataSource, then reports the outcomes to the view. Both requests only start here. Their
 * results come back through processSuccessfulResult and processFailureResult, keyed by event code.
 * A successful type load fills the view's spinner and also keeps the list in questionTypeResponse,
 * which commitComplaint needs to turn the chosen index into the type string it sends.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.complaint;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.interfaces.ComplaintDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

import java.util.List;

public class ComplaintPresenterImpl extends BasePresenter<ComplaintContract.MyView>
        implements ComplaintContract.MyPresenter {
    private ComplaintDataSource mComplaintDataSource;
    private List<String> questionTypeResponse;

    public ComplaintPresenterImpl(ComplaintDataSource complaintDataSource) {
        mComplaintDataSource = complaintDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Types are requested as soon as the view exists and again on each refresh, because
        // submitting stays blocked until they arrive.
        getQuestionType();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        getQuestionType();
    }

    void getQuestionType() {
        mView.showLoading();
        mComplaintDataSource.getQuestionInfo();
    }

    @Override
    public void commitComplaint(String loginName, int questionTypeIndex, String desc) {
        // Checks run in this order: types loaded, account, type chosen, description. The first one
        // that fails shows its toast and stops the commit; for example, an empty account with
        // index -1 reports only the account error.
        if (questionTypeResponse == null) {
            mView.showErrorToast(R.string.pls_refersh_to_load_data);
            return;
        }
        if (TextUtils.isEmpty(loginName)) {
            mView.showErrorToast("请输入会员账号");
            return;
        }
        if (questionTypeIndex < 0) {
            mView.showErrorToast("请选择问题类型");
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            mView.showErrorToast("请输入问题描述");
            return;
        }

        String questionType = questionTypeResponse.get(questionTypeIndex);

        mView.showLoading();
        mComplaintDataSource.commitComplaint(loginName, questionType, desc);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView == null) return;

        // Every result ends the loading and refresh indicators started by getQuestionType or
        // commitComplaint, whichever event it belongs to.
        mView.hideLoading();
        mView.stopSwipeRefresh();
        if (TextUtils.equals(eventCode, "get_question_type")) {
            List<String> response = (List<String>) data;
            mView.renderQuestionType(response.toArray(new String[response.size()]));
            // Only a successful load sets this list, so commits stay rejected after a failed load
            // until a refresh succeeds.
            this.questionTypeResponse = response;
        } else if (TextUtils.equals(eventCode, "commit_complaint")) {
            // complaint submitted successfully
            mView.showErrorToast("提交投诉成功");
            mView.reset();

            // notify complain record fragment data set changed
            EventHelper.postSuccessfulEvent("efresh_complaint_record");
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView == null) return;

        mView.hideLoading();
        mView.stopSwipeRefresh();
        if (TextUtils.equals(eventCode, "get_question_type")) {
            // get question type failed
            mView.showErrorToast(msg);
        } else if (TextUtils.equals(eventCode, "commit_complaint")){
            // commit complaint failed
            mView.showErrorToast(msg);
        }
    }
}
