/*
 * Drives the daily check-in screen: it asks CheckInDataSource for the check-in record, for a
 * check-in, or for a transfer of the check-in balance to a chosen platform, and handles each reply
 * by its event code in processSuccessfulResult or processFailureResult. The record from
 * "get_everyday_checkIn" is cached in mInitResponse and patched in place by later replies. A
 * check-in adds the day, sets the signed flag and stores the next sign time; a transfer subtracts
 * the typed amount from the cached balance. commitSelfHelpCheckIn and the check-in and transfer
 * replies read mInitResponse without a null check, so the record must have arrived first.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.CheckInRecordsResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.CheckInResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UniversalPlatformV1;
import com.welvarix.php.youle.data.source.interfaces.CheckInDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.mapper.SelfHelpCheckInMapper;
import com.welvarix.youle.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:签到领金presenter实现类
 */

public class SelfHelpCheckInPresenterImpl extends BasePresenter<SelfHelpCheckInContract.View>
        implements SelfHelpCheckInContract.SelfHelpCheckInPresenter {

    /**
     * The calls made on this source return nothing here; their outcomes come back through
     * processSuccessfulResult and processFailureResult, keyed by event code.
     */
    private CheckInDataSource mCheckInDataSource;

    //数据初始化响应数据
    private CheckInRecordsResponse mInitResponse;

    //已选的转入到平台名，位置
    private int selectedPlatformPos;

    public SelfHelpCheckInPresenterImpl(CheckInDataSource checkInDataSource) {
        mCheckInDataSource = checkInDataSource;
    }

    @Override
    public void onRefreshData() {
        // A refresh re-queries without showing the loading view; the swipe indicator is stopped by
        // either reply to "get_everyday_checkIn".
        super.onRefreshData();

        mCheckInDataSource.querycheckIn();
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Resetting to -1 makes commitSelfHelpCheckIn refuse to transfer until
        // setSelectedCurPlatformPosition has been called.
        selectedPlatformPos=-1;
    }

    @Override
    public void initSelfHelpCheckInDatas() {
        // The loading view is hidden again by the success reply or by any failure reply.
        mView.showLoading();
        mCheckInDataSource.querycheckIn();
    }

    @Override
    public void commitSelfHelpCheckIn(final String remit) {
        if (selectedPlatformPos == -1) {//平台没有选择
            mView.showErrorToast(R.string.please_choose_the_platform);
        } else {
            float remitF;
            // Empty input counts as zero and gets the same prompt; text that is not a number makes
            // parseFloat throw NumberFormatException.
            if (TextUtils.isEmpty(remit)) {
                remitF = 0f;
            } else {
                remitF = Float.parseFloat(remit);
            }
            if (remitF == 0f) {
                mView.showErrorToast(R.string.pls_input_transfer_amount);
            } else {
                mView.showLoading();

                List<UniversalPlatformV1> platList = mInitResponse.getPlatList();

                // Looks up the platform value at the chosen position in the cached platform list;
                // the original remit text, not the parsed float, is sent.
                final String platValue = platList.get(selectedPlatformPos).getPlatValue();
                mCheckInDataSource.tansferSelfHelpCheckIn(remit, platValue);
            }
        }
    }

    @Override
    public void checkIn() {
        mView.showLoading();

        mCheckInDataSource.checkIn();
    }

    @Override
    public String getCurDate() {
        // Falls back to DateUtils.getDate() when no record has arrived yet.
        return mInitResponse != null ? mInitResponse.getMouth() : DateUtils.getDate();
    }

    @Override
    public ArrayList<String> getSignedDays() {
        // Builds a fresh list, so changes to it leave the cached day list untouched; it is empty
        // when there is no record or the record has no days.
        ArrayList<String> signedDays = new ArrayList<>();

        if (mInitResponse != null) {
            List<String> day = mInitResponse.getDay();
            if (day != null && !day.isEmpty()) {
                signedDays.addAll(day);
            }
        }

        return signedDays;
    }

    @Override
    public void setSelectedCurPlatformPosition(int position) {
        selectedPlatformPos = position;
    }

    @Override
    public long stringToLong(String countDownTime) {
        // Splits the text on the R.string.the_colon separator into hours, minutes and seconds and
        // converts the total to milliseconds. For example, parts "01", "02" and "03" give (3600 +
        // 120 + 3) * 1000 = 3723000. Empty text gives 0, and fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        long l=0;
        if(!TextUtils.isEmpty(countDownTime)){
            String[] strings = countDownTime.split(mView.getContext().getString(R.string.the_colon));
            int hours = Integer.parseInt(strings[0]);
            int minutes = Integer.parseInt(strings[1]);
            int seconds = Integer.parseInt(strings[2]);
            l=(hours*60*60+minutes*60+seconds)*1000;
        }
        return l;
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        //处理成功的响应
        if (mView != null) {
            // This is the reply to the initial query or to a refresh: the record is cached, then
            // rendered.
            if (eventCode.equals("get_everyday_checkIn")) {//每日签到记录响应数据
                mInitResponse = (CheckInRecordsResponse) data;
                String signBalance = mInitResponse.getSignBalance();
                String signMoney = mInitResponse.getSignMoney();
                List<UniversalPlatformV1> platList = mInitResponse.getPlatList();
                String[] platKeys = SelfHelpCheckInMapper.transform(platList);//转化成需要的平台数组
                //是否签到
                String signFlag = mInitResponse.getSignFlag();
                // Signed state is a plain string comparison with R.string.signed_flag; the
                // check-in reply stores that same string, so a later comparison stays consistent.
                boolean isSigned = TextUtils.equals(signFlag, mView.getContext().getString(R.string.signed_flag));
                String nextSignTimeL = mInitResponse.getNextSignTimeL();

                mView.hideLoading();
                mView.stopSwipeRefresh();

                // The next sign time is parsed only when already signed; an unsigned record passes
                // 0, so its nextSignTimeL is never parsed.
                if (isSigned) {//已签到
                    long nextSignTime = Long.parseLong(nextSignTimeL);

                    // An empty balance is shown as the R.string.zero_point_zero text.
                    mView.showSelfHelpCheckInInitDatas(
                            TextUtils.isEmpty(signBalance) ? mView.getContext().getString(R.string.zero_point_zero) : signBalance,
                            signMoney, platKeys,
                            isSigned, nextSignTime);
                } else {
                    mView.showSelfHelpCheckInInitDatas(
                            TextUtils.isEmpty(signBalance) ? mView.getContext().getString(R.string.zero_point_zero) : signBalance,
                            signMoney, platKeys,
                            isSigned, 0);
                }
            } else if (eventCode.equals("everyday_checkIn")) {//签到响应数据
                // This is the reply to checkIn(). The cached record is updated in place, so
                // getSignedDays and getCurDate reflect the check-in without a new query.
                CheckInResponse response = (CheckInResponse) data;

                String msg = response.getMsg();
                String signAmount = response.getSignAmountStr();//总余额
                String timeStr = response.getTimeStr();//签到时间
                String keepSignTime = response.getKeepSignTime();//连续天数
                String nextSignTimeL = response.getNextSignTimeL();//下次签到时间戳,毫秒

                //更新签到余额，将签到的时间更新到日期集合
                mInitResponse.setSignBalance(signAmount);
                //解析时间
                String[] timeStrings = timeStr.split(mView.getContext().getString(R.string.horizontal_line));

                // timeStr is split on R.string.horizontal_line and its third part is taken as the
                // day, the same separator and position CheckInCalendarMapper uses, so that day
                // parses there as a day of the month.
                List<String> day = mInitResponse.getDay();
                if(day==null){
                    day = new ArrayList<>();
                }
                day.add(timeStrings[2]);

                //标为已签到
                mInitResponse.setSignFlag(mView.getContext().getString(R.string.signed_flag));

                //更新下次签到时间
                mInitResponse.setNextSignTimeL(nextSignTimeL);

                // keepSignTime and nextSignTimeL must be numeric text; otherwise the parse calls
                // throw NumberFormatException.
                int continuousCheckedInDays = Integer.parseInt(keepSignTime);
                //将时间戳转为long
                long nextSignTime=Long.parseLong(nextSignTimeL);
                mView.hideLoading();

                mView.refreshCheckInBalance(signAmount);
                //显示签到结果
                mView.showCheckInResultDialog(true, msg, continuousCheckedInDays, nextSignTime);

            } else if (eventCode.equals("commitSelfhelpCheckinBonus")) {//签到奖励提交响应数据，主要更新也页面中的金额
                // This is the reply to a transfer. The amount currently in the transfer field is
                // subtracted from the cached balance with BigDecimal, so decimal text stays exact.
                // For example, 10.50 minus 3.2 gives 7.30.
                String signBalance = mInitResponse.getSignBalance();
                //转换成浮点数
                BigDecimal curSignBalanceF = new BigDecimal(signBalance.trim());
                //本次转出的金额
                String curTransferredAmount = mView.getTransferAmount();
                BigDecimal curTransferredAmountF = new BigDecimal(curTransferredAmount.trim());

                BigDecimal newSignBalanceF = curSignBalanceF.subtract(curTransferredAmountF);

                // toPlainString keeps the balance text free of exponent notation.
                String newSignBalance = newSignBalanceF.toPlainString();

                mInitResponse.setSignBalance(newSignBalance);

                mView.hideLoading();
                //显示转入成功消息
                mView.showSuccessToast(R.string.successful_transferred_pls_check_it);

                mView.refreshCheckInBalance(newSignBalance);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            // The loading view is hidden for every failure, whatever the event.
            mView.hideLoading();

            if (eventCode.equals("get_everyday_checkIn")) {
                mView.stopSwipeRefresh();

                mView.showErrorToast(msg);
            } else if (eventCode.equals("everyday_checkIn")) {
                // A failed check-in still opens the result dialog, with zero days and a zero next
                // time.
                mView.showCheckInResultDialog(false, msg,0,0);
            } else if (eventCode.equals("commitSelfhelpCheckinBonus")) {
                mView.showErrorToast(msg);
            }
        }
    }
}
