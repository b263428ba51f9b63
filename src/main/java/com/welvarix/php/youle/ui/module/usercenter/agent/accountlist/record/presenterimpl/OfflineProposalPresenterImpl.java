/*
 * Drives the offline proposal list: it checks the chosen date range and proposal type, requests
 * pages of 20 rows from the data source, and hands replies to the view. Replies come back through
 * processSuccessfulResult and processFailureResult, split by the event codes agentOfflineProposal
 * and withdrawalType. currentPage and isLoadMore link each request to its reply, and only a
 * successful load-more reply advances the page. showCalendar opens a date picker whose callback is
 * this presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.presenterimpl;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.agent.OfflineProposalResponse;
import com.welvarix.php.youle.data.source.entity.agent.WithdrawalTypeResponse;
import com.welvarix.php.youle.data.source.interfaces.OfflineProposalDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment.OfflineProposalCcontract;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment.OfflineProposalFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.mapper.AgentRecordsMapper;
import com.welvarix.youle.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OfflineProposalPresenterImpl extends BasePresenter<OfflineProposalCcontract.View> implements OfflineProposalCcontract.OfflineProposalPresenter, DatePickerDialog.OnDateSetListener {

    /**
     * Page last shown; set to 1 on a first load or refresh and raised only by a successful
     * load-more reply.
     */
    private int currentPage;
    /**
     * Rows per request; stays 0 until getFirstDatas or onRefreshData sets it to 20, so
     * getMoreDatas needs one of them to run first.
     */
    private int pageSize;
    /**
     * Set by getMoreDatas until its reply arrives; tells the handlers to append rather than
     * replace.
     */
    private boolean isLoadMore;

    private TimeType mType;

    private OfflineProposalDataSource mOfflineProposalDataSource;

    public OfflineProposalPresenterImpl(OfflineProposalDataSource offlineProposalDataSource) {
        this.mOfflineProposalDataSource = offlineProposalDataSource;
    }


    @Override
    public void initWithdrawalTypeDatas() {
        mView.showLoading();
        mOfflineProposalDataSource.getWithdrawalTypeDatas();
    }

    @Override
    public void getFirstDatas(String startTime, String endTime, String memberAccount, String proposalType) {

        // The first failed check shows a toast and sends nothing: no start date, start after end,
        // then no proposal type.
        if (TextUtils.isEmpty(startTime)) {
            mView.showErrorToast(R.string.pls_select_start_date);
        } else {
            Date startDate = DateUtils.string2Date(startTime, "yyyy-MM-dd");
            if (TextUtils.isEmpty(endTime)) {
                // A blank end date becomes today, and that value is also sent in the request.
                endTime = DateUtils.getDate();
            }
            Date endtDate = DateUtils.string2Date(endTime, "yyyy-MM-dd");
            if (startDate.getTime() > endtDate.getTime()) {
                mView.showErrorToast("起始时间不能大于截止时间");
            } else if (TextUtils.isEmpty(proposalType)) {
                mView.showErrorToast("请选择提案类型");
            } else {
                mView.showLoading();
                currentPage = 1;
                pageSize = 20;
                isLoadMore = false;
                mOfflineProposalDataSource.getOfflineProposalDatas(startTime, endTime, currentPage, pageSize, memberAccount, proposalType);
            }
        }

    }

    @Override
    public void getMoreDatas(String startTime, String endTime, String memberAccount, String proposalType) {
        mView.showLoading();
        isLoadMore = true;
        // Requests currentPage + 1 without changing it; with currentPage 1 this asks for page 2,
        // and currentPage becomes 2 only if that reply succeeds.
        mOfflineProposalDataSource.getOfflineProposalDatas(startTime, endTime, currentPage + 1, pageSize, memberAccount, proposalType);
    }


    @Override
    public void showCalendar(TimeType type) {
        mType = type;
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // mType records which field onDateSet fills; the picker opens on today and the cast
        // requires the view to be an OfflineProposalFragment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(((OfflineProposalFragment) mView).getActivity(), this, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence month + 1; parts are not zero-padded, so month
        // 0, day 5 ends in -1-5.
        String date = Integer.toString(year) + "-" + Integer.toString((month + 1)) + "-" + Integer.toString(dayOfMonth);
        try {
            long time = DateUtils.stringToLong(date, "yyyy-MM-dd");
            // A date after today is rejected and the field keeps its old value; today is accepted.
            if (time > DateUtils.stringToLong(DateUtils.getDate(), "yyyy-MM-dd")) {
                mView.showErrorToast("选择时间不能大于当前时间");
                return;
            }
        } catch (ParseException e) {
            // On a parse failure the future check is skipped and the date is still set.
            e.printStackTrace();
        }
        mView.setTime(date, mType);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (TextUtils.equals(eventCode, "agentOfflineProposal")) {
                OfflineProposalResponse response = (OfflineProposalResponse) data;
                List<OfflineProposalResponse.OfflineProposalBean> pageContents = response.getPageContents();
                // More pages remain while the reply's page number is below its total, e.g. page 2
                // of 3 gives true and page 3 of 3 gives false.
                boolean hasMoreData = response.getPageNumber() < response.getTotalPages() ? true : false;
                if (isLoadMore) {
                    // The page is advanced before mapping so the appended rows get the new page
                    // number.
                    currentPage += 1;
                    mView.showMoreDatas(AgentRecordsMapper.transformOfflineProposals(pageContents, currentPage), hasMoreData);
                    isLoadMore = false;
                } else {
                    mView.showFirstDatas(AgentRecordsMapper.transformOfflineProposals(pageContents, currentPage), hasMoreData);
                    mView.showTotalQuotaAndDividend(response.getStatics1(), response.getStatics2());
                }
            } else if (TextUtils.equals(eventCode, "withdrawalType")) {
                WithdrawalTypeResponse response = (WithdrawalTypeResponse) data;
                List<WithdrawalTypeResponse.WithdrawalTypeBean> typeList = response.getTypeList();
                mView.loadWithdrawalTypeDatas(typeList);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (TextUtils.equals(eventCode, "agentOfflineProposal")) {
                // A failed load-more leaves currentPage unchanged, so the next attempt asks for
                // the same page again.
                if (isLoadMore) {
                    mView.loadMoreFailed();
                    isLoadMore = false;
                } else {
                    mView.showErrorToast(msg);
                }
            } else if (TextUtils.equals(eventCode, "withdrawalType")) {
                mView.showErrorToast(msg);
            }
        }

    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // isLoadMore stays true while a load-more request is pending. Until it completes a
        // pull-to-refresh only stops the spinner.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;
            mOfflineProposalDataSource.getOfflineProposalDatas(mView.getStartTime(), mView.getEndTime(), currentPage, pageSize, mView.getMemberAccount(), mView.getWithdrawalType());
        }
    }
}
