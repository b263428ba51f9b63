/*
 * Drives the quota record list: it checks the chosen date range, requests pages of 20 rows from
 * the data source, and hands each agentQuotaRecord reply to the view. currentPage and isLoadMore
 * tie each request to its reply, so a load-more reply appends and any other replaces the list.
 * Date fields are picked through a dialog whose callback is this presenter, with mType naming the
 * field.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.presenterimpl;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.agent.QuotaRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.QuotaRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment.QuotaRecordContract;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment.QuotaRecordFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.mapper.AgentRecordsMapper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class QuotaRecordPresenterImpl extends BasePresenter<QuotaRecordContract.View> implements QuotaRecordContract.QuotaRecordPresenter, DatePickerDialog.OnDateSetListener {

    /**
     * Page last shown; 1 after a first load or refresh, raised only by a successful load-more
     * reply.
     */
    private int currentPage;
    /**
     * Stays 0 until getFirstDatas or onRefreshData sets it to 20, so getMoreDatas needs one of
     * them first.
     */
    private int pageSize;
    private boolean isLoadMore;

    private TimeType mType;

    private QuotaRecordDataSource mQuotaRecordDataSource;

    public QuotaRecordPresenterImpl(QuotaRecordDataSource quotaRecordDataSource) {
        this.mQuotaRecordDataSource = quotaRecordDataSource;
    }


    @Override
    public void getFirstDatas(String startTime, String endTime) {

        // A missing start date or a start after the end shows a toast and sends nothing; equal
        // dates pass.
        if (TextUtils.isEmpty(startTime)) {
            mView.showErrorToast("请选择起始时间");
        } else {
            Date startDate = DateUtils.string2Date(startTime, "yyyy-MM-dd");
            if (TextUtils.isEmpty(endTime)) {
                // A blank end date becomes today, and that value is also sent in the request.
                endTime = DateUtils.getDate();
            }
            Date endtDate = DateUtils.string2Date(endTime, "yyyy-MM-dd");
            if (startDate.getTime() > endtDate.getTime()) {
                mView.showErrorToast("起始时间不能大于截止或当前时间");
            } else {
                mView.showLoading();
                isLoadMore = false;
                currentPage = 1;
                pageSize = 20;
                mQuotaRecordDataSource.getQuotaRecordDatas(startTime, endTime, currentPage, pageSize);
            }
        }

    }

    @Override
    public void getMoreDatas(String startTime, String endTime) {
        mView.showLoading();
        isLoadMore = true;
        // Requests currentPage + 1 unchecked; with currentPage 1 it asks for page 2, and
        // currentPage becomes 2 only if that reply succeeds.
        mQuotaRecordDataSource.getQuotaRecordDatas(startTime, endTime, currentPage + 1, pageSize);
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
        // Opens on today's date; the cast requires the view to be a QuotaRecordFragment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(((QuotaRecordFragment) mView).getActivity(), this, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Months from DatePicker are zero-based, hence + 1; parts are not zero-padded, e.g. month
        // 0, day 5 ends in -1-5.
        String date = Integer.toString(year) + "-" + Integer.toString((month + 1)) + "-" + Integer.toString(dayOfMonth);
        try {
            long time = DateUtils.stringToLong(date, "yyyy-MM-dd");
            // Dates after today are rejected with the field unchanged; today passes. A parse
            // failure skips this check and still sets the date.
            if (time > DateUtils.stringToLong(DateUtils.getDate(), "yyyy-MM-dd")) {
                mView.showErrorToast("选择时间不能大于当前时间");
                return;
            }
        } catch (ParseException e) {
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
            if (TextUtils.equals(eventCode, "agentQuotaRecord")) {
                QuotaRecordResponse response = (QuotaRecordResponse) data;
                List<QuotaRecordResponse.QuotaRecordBean> pageContents = response.getPageContents();
                // True while the reply's page number is below its total, e.g. page 2 of 3 is true,
                // page 3 of 3 false.
                boolean hasMoreData = response.getPageNumber() < response.getTotalPages() ? true : false;
                if (isLoadMore) {
                    // The page advances before mapping so the appended rows carry the new page
                    // number.
                    currentPage += 1;
                    isLoadMore = false;
                    mView.showMoreDatas(AgentRecordsMapper.transformQuotaRecords(pageContents, currentPage), hasMoreData);
                } else {
                    mView.showFirstDatas(AgentRecordsMapper.transformQuotaRecords(pageContents, currentPage), hasMoreData);
                }
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (TextUtils.equals(eventCode, "agentQuotaRecord")) {
                // A failed load-more leaves currentPage unchanged, so retrying asks for the same
                // page.
                if (isLoadMore) {
                    mView.loadMoreFailed();
                    isLoadMore = false;
                } else {
                    mView.showErrorToast(msg);
                }
            }
        }

    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // isLoadMore stays true from a load-more request until it completes or getFirstDatas runs,
        // so the refresh stops without reloading.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;
            // Filters are read back from the view and, with isLoadMore false, the reply replaces
            // the list.
            mQuotaRecordDataSource.getQuotaRecordDatas(mView.getStartTime(), mView.getEndTime(), currentPage, pageSize);
        }
    }
}
