/*
 * Drives the agent win/loss list screen: it loads the game platform choices, checks the date range
 * and platform before asking for the first page, asks for the next page on load-more, and sends
 * each async result, picked by its event code, to the view. initGamePlatformDatas must run first,
 * because it stores the type that every later list request sends. The isLoadMore flag lets the
 * success and failure handlers tell an appended page from a replaced list. showCalendar records
 * which time field the picker is for, and onDateSet writes the picked date back to that field.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.winningorlosing;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.agent.GamePlatformResponse;
import com.welvarix.php.youle.data.source.entity.agent.PlatformWinningOrLosingResponse;
import com.welvarix.php.youle.data.source.entity.agent.RealtimeWinningOrLosingResponse;
import com.welvarix.php.youle.data.source.interfaces.WinningOrLosingDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 代理中心——账号管理——盈亏列表的presenter实现类
 */

public class WinningOrLosingPresenterImpl extends BasePresenter<WinningOrLosingContract.View> implements WinningOrLosingContract.WinningOrLosingPresenter, DatePickerDialog.OnDateSetListener {

    private WinningOrLosingDataSource mWinningOrLosingDataSource;

    /**
     * Last page shown to the view. Load-more asks for currentPage+1, and the number only goes up
     * in the success handler.
     */
    private int currentPage;
    /**
     * Set to 20 on first load and refresh. Row numbering in the transform methods also uses 20.
     */
    private int pageSize;
    private boolean isLoadMore;//是否为加载更多
    /**
     * Sent as the first argument of every list request. Stays null until initGamePlatformDatas
     * runs.
     */
    private String winningLosingType;
    /**
     * Field the open date picker fills, handed back to the view in onDateSet.
     */
    private TimeType mTimeType;

    public WinningOrLosingPresenterImpl(WinningOrLosingDataSource dataSource){
        this.mWinningOrLosingDataSource = dataSource;
    }

    @Override
    public void initGamePlatformDatas(String type) {
        // Kept so later first-page, load-more and refresh requests send the same type.
        this.winningLosingType = type;
        mView.showLoading();
        mWinningOrLosingDataSource.getGamePlatformDatas(type);
    }

    @Override
    public void getFirstDatas(String startTime, String endTime, String memberAccount, String gamePlatform) {
        // Checks run in order: start time, then range, then platform. Each failure shows a toast
        // and sends no request.
        if (TextUtils.isEmpty(startTime)) {
            mView.showErrorToast("请选择起始时间");
        } else {
            Date startDate = DateUtils.string2Date(startTime, "yyyy-MM-dd");
            if (TextUtils.isEmpty(endTime)) {
                // An empty end time becomes today's date, and that value is also what gets sent.
                endTime = DateUtils.getDate();
            }
            Date endtDate = DateUtils.string2Date(endTime, "yyyy-MM-dd");
            // A start date later than the end date, or later than today when the end is empty, is
            // rejected.
            if (startDate.getTime() > endtDate.getTime()) {
                mView.showErrorToast("起始时间不能大于截止或当前时间");
            } else {
                if (TextUtils.isEmpty(gamePlatform))
                    mView.showErrorToast("请选择游戏平台");
                else {
                    mView.showLoading();
                    // Paging is reset so the response replaces the list instead of being appended.
                    currentPage = 1;
                    pageSize = 20;
                    isLoadMore = false;
                    // The "all" choice is sent as an empty platform string.
                    if (gamePlatform.equals("all"))
                        mWinningOrLosingDataSource.getWinningOrLosingDatas(winningLosingType, startTime, endTime, currentPage, pageSize, memberAccount, "");
                    else
                        mWinningOrLosingDataSource.getWinningOrLosingDatas(winningLosingType, startTime, endTime, currentPage, pageSize, memberAccount, gamePlatform);
                }
            }
        }
    }

    @Override
    public void getMoreDatas(String startTime, String endTime, String memberAccount, String gamePlatform) {
        mView.showLoading();
        // The flag makes the success handler append rows and move currentPage on. currentPage is
        // not changed here, so a failed request asks for the same page again.
        isLoadMore = true;
        if (gamePlatform.equals("all"))
            mWinningOrLosingDataSource.getWinningOrLosingDatas(winningLosingType, startTime, endTime, currentPage+1, pageSize, memberAccount, "");
        else
            mWinningOrLosingDataSource.getWinningOrLosingDatas(winningLosingType, startTime, endTime, currentPage+1, pageSize, memberAccount, gamePlatform);
    }

    @Override
    public void showCalendar(TimeType type) {
        this.mTimeType = type;
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The cast needs the view to be WinningOrLosingFragment. Its activity hosts the dialog,
        // and this presenter receives the picked date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(((WinningOrLosingFragment) mView).getActivity(), this, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month starts at zero, hence +1. Parts are not zero-padded, so month index 2
        // with day 5 gives "-3-5".
        String date = Integer.toString(year) + "-" + Integer.toString(month + 1) + "-" + Integer.toString(dayOfMonth);
        try {
            // Dates after today are rejected and leave the view unchanged.
            if (DateUtils.stringToLong(date, "yyyy-MM-dd") > DateUtils.stringToLong(DateUtils.getDate(), "yyyy-MM-dd")) {
                mView.showErrorToast("选择时间不能大于当前时间");
                return;
            }
        } catch (ParseException e) {
            // A parse failure is only logged, and the date is still set below.
            e.printStackTrace();
        }
        mView.setTime(date, mTimeType);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            mView.hideLoading();
            // Loading and swipe refresh are stopped for every event before the event code is
            // checked.
            mView.stopSwipeRefresh();

            if (TextUtils.equals(eventCode, "agentPlatformWinningOrLosing")) {
                PlatformWinningOrLosingResponse response = ((PlatformWinningOrLosingResponse) data);
                List<PlatformWinningOrLosingResponse.PlatformWinningOrLosingBean> pageContents = response.getPageContents();

                // No more data once the returned page number reaches the total, e.g. page 3 of 3
                // gives false, page 2 of 3 gives true.
                boolean hasMoreData = response.getPageNumber() >= response.getTotalPages() ? false : true;
                if (isLoadMore) {
                    // The page moves on only after a load-more succeeds, so the row numbers below
                    // use the new page.
                    currentPage += 1;
                    isLoadMore = false;
                    mView.showMoreDatas(platformTransform(pageContents, currentPage), hasMoreData);
                } else {
                    // A first page also shows the two totals from statics1 and statics2.
                    mView.showFirstDatas(platformTransform(pageContents, currentPage), hasMoreData);
                    mView.showTotalBetAmountAndWinningOrLosingAmount(response.getStatics1(), response.getStatics2());
                }
            } else if (TextUtils.equals(eventCode, "platformGamePlatform")) {
                GamePlatformResponse response = (GamePlatformResponse) data;
                List<GamePlatformResponse.GamePlatformBean> platformList = response.getTypeList();
                // Fills the platform choices for the platform win/loss type.
                mView.loadGamePlatformDatas(platformList);
            } else if (TextUtils.equals(eventCode, "agentRealtimeWinningOrLosing")) {
                RealtimeWinningOrLosingResponse response = (RealtimeWinningOrLosingResponse) data;
                List<RealtimeWinningOrLosingResponse.RealtimeWinningOrLosingBean> pageContents = response.getPageContents();

                // Same paging rule as the platform branch above.
                boolean hasMoreData = response.getPageNumber() >= response.getTotalPages() ? false : true;
                if (isLoadMore) {
                    currentPage += 1;
                    isLoadMore = false;
                    mView.showMoreDatas(realtimeTransform(pageContents, currentPage), hasMoreData);
                } else {
                    mView.showFirstDatas(realtimeTransform(pageContents, currentPage), hasMoreData);
                    mView.showTotalBetAmountAndWinningOrLosingAmount(response.getStatics1(), response.getStatics2());
                }
            } else if (TextUtils.equals(eventCode, "realtimeGamePlatform")) {
                GamePlatformResponse response = (GamePlatformResponse) data;
                // Fills the platform choices for the realtime type.
                mView.loadGamePlatformDatas(response.getTypeList());
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();

            // Only the list and game platform event codes show failures; any other failure just
            // hides the loading indicator.
            if (TextUtils.equals(eventCode, "agentPlatformWinningOrLosing")
                    || TextUtils.equals(eventCode, "agentRealtimeWinningOrLosing")) {
                // A failed load-more clears the flag and tells the view. currentPage is kept, so a
                // retry asks for the same page.
                if (isLoadMore) {
                    isLoadMore = false;
                    mView.loadMoreFailed();
                } else
                    mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "platformGamePlatform")
                    || TextUtils.equals(eventCode, "realtimeGamePlatform")) {
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // A refresh is ignored while a load-more is pending, and only its spinner is stopped.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;
            // The filters are read again from the view, and no loading indicator is shown.
            mWinningOrLosingDataSource.getWinningOrLosingDatas(winningLosingType, mView.getStartTime(), mView.getEndTime(), currentPage, pageSize, mView.getMemberAccount(), mView.getGamePlatform());
        }
    }

    /**
     * Turns one page into row models. The row number is (page-1)*20+index+1, e.g. page 2, index 0
     * gives 21. The timestamp is cut at the first space to keep only its date part.
     */
    public List<WinningOrLosingModel> platformTransform(List<PlatformWinningOrLosingResponse.PlatformWinningOrLosingBean> pageContents, int currentPage) {
        List<WinningOrLosingModel> datas = new ArrayList<>();
        for (int i = 0; i < pageContents.size(); i++) {
            PlatformWinningOrLosingResponse.PlatformWinningOrLosingBean bean = pageContents.get(i);
            WinningOrLosingModel model = new WinningOrLosingModel(""+((currentPage-1)*20+(i+1)),
                    bean.getLoginname(), bean.getPlatform(), ""+bean.getBettotal(), ""+bean.getAmount(),
                    bean.getTempCreateTime().split(" ")[0], WinningOrLosingModel.PLATFORM);
            datas.add(model);
        }
        return datas;
    }

    /**
     * Same row numbering as platformTransform. Start and end times are both cut to their date
     * part.
     */
    public List<WinningOrLosingModel> realtimeTransform(List<RealtimeWinningOrLosingResponse.RealtimeWinningOrLosingBean> pageContents, int currentPage) {
        List<WinningOrLosingModel> datas = new ArrayList<>();
        for (int i = 0; i < pageContents.size(); i++) {
            RealtimeWinningOrLosingResponse.RealtimeWinningOrLosingBean bean = pageContents.get(i);
            WinningOrLosingModel model = new WinningOrLosingModel(""+((currentPage-1)*20+(i+1)),
                    bean.getLoginname(), bean.getPlatform(), ""+bean.getBet(), ""+bean.getProfit(),
                        bean.getTempStarttime().split(" ")[0], bean.getTempEndtime().split(" ")[0], WinningOrLosingModel.REALTIME);
            datas.add(model);
        }
        return datas;
    }

}
