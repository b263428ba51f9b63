/*
 * Drives the bet-quota query screen. It checks the dates and game platform picked in the view,
 * asks the data source for pages of records, and turns each page into numbered rows for the list.
 * Requests return nothing directly. Their answers arrive through processSuccessfulResult and
 * processFailureResult, told apart by event code. The isLoadMore and currentPage fields carry
 * state from a request to its answer, so a page counts as loaded only when its success callback
 * runs.
 */
package com.welvarix.php.youle.ui.module.usercenter.betquotaquery;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.BetQuotaQueryResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.data.source.interfaces.BetQuotaQueryDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.module.usercenter.betquotaquery.model.BetQuotaRecordModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BetQuotaQueryPresenterImpl extends BasePresenter<BetQuotaQueryContract.BetQuotaQueryView> implements
        BetQuotaQueryContract.BetQuotaQueryPresenter, DatePickerDialog.OnDateSetListener{
    private BetQuotaQueryDataSource mBetQuotaQueryDataSource;
    /**
     * Set by getMoreDatas and cleared by getDatas or by a successful load-more answer. The
     * callbacks read it to decide whether a page is appended or replaces the list.
     */
    private boolean isLoadMore;
    /**
     * Last page shown. A load-more asks for currentPage+1, and this value moves forward only on
     * success, so a failed load-more asks for the same page again.
     */
    private int currentPage;
    private int pageSize;
    /**
     * The date field the open picker serves, kept by showCalendar so onDateSet can hand it back
     * with the date.
     */
    private TimeType mType;

    public BetQuotaQueryPresenterImpl(BetQuotaQueryDataSource betQuotaQueryDataSource) {
        mBetQuotaQueryDataSource = betQuotaQueryDataSource;
    }

    @Override
    public void getGamePlatformDatas() {
        mView.showLoading();
        mBetQuotaQueryDataSource.getGamePlatforms();
    }

    @Override
    public void getDatas(String startTime, String endTime,String gamePlatform, boolean isFromRefresh) {
        //判断开始日期是否为空
        if (TextUtils.isEmpty(startTime)){
            mView.showErrorToast("请选择起始时间");
            // Each rejected input stops the swipe spinner when the call came from pull-to-refresh,
            // because no request is sent and so no callback would stop it.
            if (isFromRefresh){
                mView.stopSwipeRefresh();
            }
        }else {
            //起始日期不能晚于截止日期（截止日期为空时取当前日期）
            Date startDate = DateUtils.string2Date(startTime, "yyyy-MM-dd");
            if (TextUtils.isEmpty(endTime)){
                endTime = DateUtils.getDate();
            }
            final Date endtDate = DateUtils.string2Date(endTime, "yyyy-MM-dd");
            // Equal dates pass; only a start strictly later than the end is refused.
            if (startDate.getTime()>endtDate.getTime()){
                mView.showErrorToast("起始时间不能大于截止或当前时间");
                if (isFromRefresh){
                    mView.stopSwipeRefresh();
                }
            }else {
                if (TextUtils.isEmpty(gamePlatform)){
                    mView.showErrorToast("请选择游戏平台");
                    if (isFromRefresh){
                        mView.stopSwipeRefresh();
                    }
                }else {
                    mView.showLoading();
                    // A checked query always restarts at page 1 with 20 rows and clears load-more
                    // state, so its answer replaces the list.
                    currentPage = 1;
                    pageSize = 20;
                    isLoadMore = false;
                    // The choice "all" reaches the data source as an empty platform string; any
                    // other value is passed through unchanged.
                    if (TextUtils.equals("all", gamePlatform)){
                        mBetQuotaQueryDataSource.getBetQuotaDatas(startTime, endTime, currentPage, pageSize, "");
                    }else {
                        mBetQuotaQueryDataSource.getBetQuotaDatas(startTime, endTime, currentPage, pageSize,gamePlatform);
                    }
                }
            }
        }
    }

    @Override
    public void getMoreDatas(String startTime, String endTime,String gamePlatform) {
        // This path skips the date and platform checks and reuses pageSize, which only getDatas
        // and onRefreshData set, so one of them must run first. currentPage is left for
        // processSuccessfulResult to advance.
        isLoadMore = true;
        if (TextUtils.isEmpty(endTime)){
            endTime = DateUtils.getDate();
        }
        if (TextUtils.equals("all", gamePlatform)){
            mBetQuotaQueryDataSource.getBetQuotaDatas(startTime, endTime, currentPage+1, pageSize, "");
        }else {
            mBetQuotaQueryDataSource.getBetQuotaDatas(startTime, endTime, currentPage+1, pageSize,gamePlatform);
        }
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

        // The view must be a BetQuotaQueryFragment, since its activity is the dialog's context;
        // this presenter receives the picked date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(((BetQuotaQueryFragment)mView).getActivity(), this,
                year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month starts at 0 and nothing is zero-padded, so month index 2 and day 5
        // give "-3-5" after the year.
        String date = Integer.toString(year) + "-" + Integer.toString(month+1) + "-" + Integer.toString(dayOfMonth);
        //判断选择日期是否大于当前日期
        try {
            // Only a strictly later day is refused, so picking today itself is allowed.
            if (DateUtils.stringToLong(date, "yyyy-MM-dd")>DateUtils.stringToLong(DateUtils.getDate(), "yyyy-MM-dd")){
                mView.showErrorToast("选择时间不能大于当前时间");
                return;
            }
        } catch (ParseException e) {
            // If either date fails to parse, the check is skipped and the date still goes to the
            // view.
            e.printStackTrace();
        }
        mView.setTime(date,mType);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();

            if (TextUtils.equals(eventCode, "bet_quota_query")){
                BetQuotaQueryResponse response = (BetQuotaQueryResponse) data;
                List<BetQuotaQueryResponse.BetQuotaRecordBean> pageContents = response.getPageContents();//当前页数据集合
                int pageNumber = response.getPageNumber();//当前页数
                int totalPages = response.getTotalPages();//总页数

                boolean hasMoreData = false;
                // Page 2 of 3 sets hasMoreData; page 3 of 3 leaves it false.
                if (pageNumber<totalPages){
                    hasMoreData = true;
                }

                if (isLoadMore){
                    // The page counter advances only here, once the appended page has arrived, and
                    // the new rows are numbered with the new value.
                    currentPage = currentPage + 1;
                    isLoadMore = false;
                    mView.setMoreDatas(transform(pageContents,currentPage),hasMoreData);
                    mView.setTotalBetQuota(response.getStatics1Str());
                }else {
                    mView.setDatas(transform(pageContents,currentPage),hasMoreData);
                    mView.setTotalBetQuota(response.getStatics1Str());
                }
            }else if (TextUtils.equals(eventCode, "bet_game_platform")){
                ArrayList<GamePlatformBean> response = (ArrayList<GamePlatformBean>) data;
                mView.setGamePlatformDatas(response);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();

            if (TextUtils.equals(eventCode, "bet_quota_query")){
                // A failed load-more is reported to the list's footer instead of a toast, and
                // currentPage stays as it was.
                if (isLoadMore){
                    mView.loadMoreFailed();
                }else {
                    mView.showErrorToast(msg);
                }
            }else if (TextUtils.equals(eventCode, "bet_game_platform")){
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // While a load-more is pending, a refresh only stops its spinner, so two requests never
        // share the page state.
        if (isLoadMore){
            mView.stopSwipeRefresh();
        }else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;
            //开始刷新
            getDatas(mView.getStartTime(),mView.getEndTime(),mView.getSelectedGamePlatform(),true);
        }
    }

    /**
     * Rows are numbered across pages with a fixed 20 per page: on page 2 the first row is "21".
     * The date column keeps the text before the first space of the create time, so a date followed
     * by a time keeps only the date.
     */
    public List<BetQuotaRecordModel> transform(List<BetQuotaQueryResponse.BetQuotaRecordBean> pageContents,int currentPage){
        List<BetQuotaRecordModel> datas = new ArrayList<>();
        for (int i = 0; i < pageContents.size(); i++) {
            BetQuotaQueryResponse.BetQuotaRecordBean bean = pageContents.get(i);
            BetQuotaRecordModel model = new BetQuotaRecordModel(
                    (currentPage-1)*20+(i+1)+"", bean.getPlatform(),bean.getBettotalStr(),
                    bean.getTempCreateTime().split(" ")[0]
            );
            datas.add(model);
        }
        return datas;
    }

}
