/*
 * Connects the monthly VIP view to the data source. It starts the check and claim requests and
 * receives both results in processSuccessfulResult or processFailureResult, told apart by event
 * code. The check response is stored and later supplies the platform list, the selected platform
 * and the activity id for the claim, so the check must succeed before a claim is sent.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.CheckCaijinActivityResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.data.source.interfaces.CaijinActivityDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MonthlyVipFreeGiftPresenterImpl extends BasePresenter<MonthlyVipFreeGiftContract.MonthlyVipFreeGiftView>
        implements MonthlyVipFreeGiftContract.MonthlyVipFreeGiftPresenter {
    private CaijinActivityDataSource mCaijinActivityDataSource;
    /**
     * Last successful check response; null until the first one arrives.
     */
    private CheckCaijinActivityResponse response;
    public MonthlyVipFreeGiftPresenterImpl(CaijinActivityDataSource caijinActivityDataSource) {
        mCaijinActivityDataSource = caijinActivityDataSource;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Refresh re-queries with the view's current title id so the same offer type is reloaded.
        mCaijinActivityDataSource.checkActivityInfo(mView.getCurTitleId());
    }

    @Override
    public void checkActivityInfo(int titleId) {
        mView.showLoading();
        mCaijinActivityDataSource.checkActivityInfo(titleId);
    }

    @Override
    public List<GamePlatformBean> getPlatformDatas() {
        // Returns null, not an empty list, before a response exists. Otherwise each PlatformInfo
        // becomes a GamePlatformBean in the same order, which keeps adapter positions aligned with
        // getCurSelectedPlatformInfo.
        List<GamePlatformBean> list=null;
        if (response!=null){
              list=new ArrayList<>();
             List<CheckCaijinActivityResponse.PlatformInfo> platformInfos = response.getPlatformInfo();
             for (CheckCaijinActivityResponse.PlatformInfo info:platformInfos) {
                 list.add(new GamePlatformBean(info.getPlat_key(),info.getPlat_value()));
             }
        }
        return list;
    }

    @Override
    public CheckCaijinActivityResponse.PlatformInfo getCurSelectedPlatformInfo(int position) {
        CheckCaijinActivityResponse.PlatformInfo info=null;
        if (response!=null){
            List<CheckCaijinActivityResponse.PlatformInfo> platformInfos = response.getPlatformInfo();
            info = platformInfos.get(position);
        }
        return info;
    }

    @Override
    public void getActivityCaijin(String platformValue) {
        mView.showLoading();
        // The claim uses the id from the stored check response, so applyActivity is only called
        // after a check has succeeded.
        if (response!=null){
            int id = response.getId();
            mCaijinActivityDataSource.applyActivity(id,platformValue);
        }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object result, Object extras) {
        super.processSuccessfulResult(eventCode, result, extras);
        // The view may be detached by the time a result arrives, so all view calls sit behind this
        // check.
        if(mView!=null){
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if(TextUtils.equals("checkCaijinActivityInfo",eventCode)){
                response= (CheckCaijinActivityResponse) result;
                String localMsg = response.getMsg();
                // A non-empty msg in the response means the page shows that message in the tips
                // panel instead of the claim controls.
                if(TextUtils.isEmpty(localMsg)){
                    mView.showMainView(response);
                }else{
                    mView.showTipsView(localMsg);
                }
            }else if(TextUtils.equals("applyActivityCaijin",eventCode)){
                mView.successfulGotCaijin();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isError) {
        super.processFailureResult(eventCode, msg, extras, isError);
        if(mView!=null){
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if(TextUtils.equals("checkCaijinActivityInfo",eventCode)){
                mView.showErrorToast(msg);
            }else if(TextUtils.equals("applyActivityCaijin",eventCode)){
                mView.showErrorToast(msg);
            }
        }
    }
}
