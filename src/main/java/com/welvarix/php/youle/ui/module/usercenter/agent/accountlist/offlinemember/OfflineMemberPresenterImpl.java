/*
 * Validates the date range, pages offline-member results through OfflineMemberDataSource, and
 * turns each page into OfflineMemberModel rows for the view. Requests and results are linked by
 * shared state. isLoadMore tells the result callbacks whether a reply belongs to the first page or
 * a further one, and currentPage advances only when a further page arrives. The date picker also
 * runs here: it records which field it was opened for in mType before showing, and reads mType
 * back in onDateSet.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.offlinemember;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.agent.OfflineMemberResponse;
import com.welvarix.php.youle.data.source.interfaces.OfflineMemberDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 离线会员
 */
public class OfflineMemberPresenterImpl extends BasePresenter<OfflineMemberContract.View> implements OfflineMemberContract.OfflineMemberPresenter, DatePickerDialog.OnDateSetListener {

    /**
     * True from a next-page request until its success or failure callback; it decides between
     * showMoreDatas and showFirstDatas.
     */
    private boolean isLoadMore;
    /**
     * The last page that was shown successfully, starting at 1.
     */
    private int currentPage;
    private int pageSize;
    private TimeType mType;

    private OfflineMemberDataSource mOfflineMemberDataSource;

    public OfflineMemberPresenterImpl(OfflineMemberDataSource offlineMemberDataSource) {
        mOfflineMemberDataSource = offlineMemberDataSource;
    }


    @Override
    public void getFirstDatas(String startTime, String endTime) {
        // An empty start date is refused. An empty end date falls back to DateUtils.getDate(), and
        // the start date must not be later than the end date.
        if (TextUtils.isEmpty(startTime)) {
            mView.showErrorToast("请选择起始时间");
        } else {
            Date startDate = DateUtils.string2Date(startTime, "yyyy-MM-dd");
            if (TextUtils.isEmpty(endTime)) {
                endTime = DateUtils.getDate();
            }
            Date endtDate = DateUtils.string2Date(endTime, "yyyy-MM-dd");
            if (startDate.getTime() > endtDate.getTime()) {
                mView.showErrorToast("起始时间不能大于截止或当前时间");
            } else {
                mView.showLoading();
                // Resets paging so the reply is handled as a new first page.
                isLoadMore = false;
                currentPage = 1;
                pageSize = 20;
                mOfflineMemberDataSource.getOfflineMemberDatas(startTime, endTime, currentPage, pageSize);
            }
        }
    }

    @Override
    public void getMoreDatas(String startTime, String endTime) {
        mView.showLoading();
        isLoadMore = true;
        // Asks for currentPage + 1 without advancing currentPage. The success callback advances
        // it, so after a failure the same page is requested again.
        mOfflineMemberDataSource.getOfflineMemberDatas(startTime, endTime, currentPage + 1, pageSize);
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
        // The cast requires the view to be an OfflineMemberFragment; the picker opens on the
        // current date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(((OfflineMemberFragment) mView).getActivity(), this, year, month, day);
        datePickerDialog.show();

    }


    /**
     * The parts are not zero-padded, so month index 2 and day 5 end the text with "-3-5".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        //回调的月份从0开始，这里+1
        String date = Integer.toString(year) + "-" + Integer.toString(month + 1) + "-" + Integer.toString(dayOfMonth);

        //大于当天禁止选择
        try {
            // A date after today is rejected and the field is left unchanged. If parsing throws,
            // the check is skipped and the date is still set.
            if (DateUtils.stringToLong(date, "yyyy-MM-dd") > DateUtils.stringToLong(DateUtils.getDate(), "yyyy-MM-dd")) {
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

            if (TextUtils.equals(eventCode, "agentOfflineMember")) {
                OfflineMemberResponse response = (OfflineMemberResponse) data;

                List<OfflineMemberResponse.OfflineMemberBean> pageContents = response.getPageContents();
                boolean hasMoreData;
                // More pages exist while the returned page number is below the total page count.
                if (response.getPageNumber() < response.getTotalPages()) {
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }

                if (isLoadMore) {
                    // currentPage is advanced before transform, so the appended rows are numbered
                    // from the new page.
                    currentPage++;
                    mView.showMoreDatas(transform(pageContents, currentPage), hasMoreData);
                    isLoadMore = false;
                } else {
                    mView.showFirstDatas(transform(pageContents, currentPage), hasMoreData);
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

            // A failed further page is reported through loadMoreFailed, which marks the footer as
            // failed; a failed first page shows the message as a toast.
            if (TextUtils.equals(eventCode, "agentOfflineMember")) {
                if (isLoadMore) {
                    mView.loadMoreFailed();
                    isLoadMore = false;
                } else {
                    mView.showErrorToast(msg);
                }
            }
        }

    }

    /**
     * Does nothing while a further page is loading. Otherwise it reloads page one with the dates
     * currently in the fields, not the last inquired ones.
     */
    @Override
    public void onRefreshData() {
        super.onRefreshData();

        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;
            mOfflineMemberDataSource.getOfflineMemberDatas(mView.getStartTime(), mView.getEndTime(), currentPage, pageSize);
        }
    }

    /**
     * Row numbers assume 20 rows per page, the size set in getFirstDatas and onRefreshData: page 2
     * with i = 0 gives (2-1)*20+1 = 21. Credit is turned into text by string concatenation.
     */
    public List<OfflineMemberModel> transform(List<OfflineMemberResponse.OfflineMemberBean> pageContents, int currentPage) {
        List<OfflineMemberModel> datas = new ArrayList<>();
        OfflineMemberModel model;
        for (int i = 0; i < pageContents.size(); i++) {
            OfflineMemberResponse.OfflineMemberBean bean = pageContents.get(i);
            model = new OfflineMemberModel((currentPage - 1) * 20 + (i + 1) + "",
                    bean.getLoginname(),
                    bean.getFlag(),
                    bean.getCredit() + "",
                    bean.getHowToKnow()
            );
            datas.add(model);

        }
        return datas;
    }


}
