/*
 * Drives a balance-transfer screen: it asks its data source for the balance, levels and platform
 * list, for yesterday's reward, or to transfer an amount to a chosen platform, and then feeds each
 * reply back to the view. Replies arrive through processSuccessfulResult or processFailureResult
 * keyed by event code, and each code picks a branch that hides loading and updates the view.
 * Transfer amounts are queued in request order so that each success reports the amount of the
 * transfer it answers, and the other outcomes drop their entry to keep the queue in step.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BattleDragonGateInitResponse;
import com.welvarix.php.youle.data.source.interfaces.BattleDragonGateDataSource;
import com.welvarix.php.youle.event.EventCenter;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BattleDragonGatePresenterImpl extends BasePresenter<BattleDragonGateContract.View> implements BattleDragonGateContract.BattleDragonGatePresenter {

    /**
     * Set once in the constructor; every request this presenter makes goes through it.
     */
    private BattleDragonGateDataSource mBattleDragonGateDataSource;

    /**
     * Latest amount passed to transfer; used only as a fallback when a success arrives with the
     * queue empty, and reset to 0 after each success.
     */
    private int currentTransferBonus;

    /**
     * Amounts of transfers still waiting for a response, oldest first.
     */
    private final Queue<Integer> pendingTransferBonuses = new LinkedList<>();

    public BattleDragonGatePresenterImpl(BattleDragonGateDataSource battleDragonGateDataSource){
        mBattleDragonGateDataSource = battleDragonGateDataSource;
    }

    @Override
    public void initBattleDragonGateDatas(){
        mView.showLoading();
        mBattleDragonGateDataSource.getBalanceLevelsPlatforms();
    }

    @Override
    public void getYesterdayBonus() {
        mView.showLoading();
        mBattleDragonGateDataSource.getYesterdayReward();
    }

    @Override
    public void transfer(String gamePlatform,int transferAmount) {
        if(TextUtils.isEmpty(gamePlatform)){
            mView.showErrorToast("请选择转入游戏平台");
        }else if(transferAmount == 0){
            mView.showErrorToast("请输入转账金额");
        }else{
            // Queued before the request is sent so the entry exists when any reply arrives; with
            // transfers of 100 then 50 outstanding, the queue holds [100, 50] and the first
            // success reports 100.
            this.currentTransferBonus = transferAmount;
            pendingTransferBonuses.add(transferAmount);
            mView.showLoading();
            mBattleDragonGateDataSource.transferBalance(gamePlatform,transferAmount);
        }
    }

    /**
     * Log-in (-4) and IP-limit (-6) replies never reach processFailureResult, so the pending
     * amount of a transfer answered that way is dropped here.
     */
    @Override
    public void onEventCenterEvent(EventCenter event) {
        // Only transfer replies with these two status codes are touched here; every event, these
        // included, still goes on to the base handler.
        if ("transferBattleDragonGateBalance".equals(event.getEventCode())
                && (event.getStatusCode() == -4 || event.getStatusCode() == -6)) {
            pendingTransferBonuses.poll();
        }
        super.onEventCenterEvent(event);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if(null != mView){
            mView.hideLoading();
            mView.stopSwipeRefresh();

            if(eventCode.equals("initBattleDragonGateDatas")){
                BattleDragonGateInitResponse response = ((BattleDragonGateInitResponse)data);
                mView.showInitBattleDragonGateDatas(response.getMoney(),response.getGradeList(),
                        transform(response.getPlatformList()));
            }else if(eventCode.equals("transferBattleDragonGateBalance")){
                mView.showErrorToast("成功转账，请确认！");
                // Takes the oldest pending amount; if the queue is empty, the last requested
                // amount in currentTransferBonus is shown instead.
                Integer reportedBonus = pendingTransferBonuses.poll();
                mView.refreshBonus(reportedBonus != null ? reportedBonus : this.currentTransferBonus);
                this.currentTransferBonus = 0;
            }else if(eventCode.equals("obtainBattleDragonGateYesterdayReward")){
                mView.showErrorToast((String)data);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if(null != mView){
            mView.hideLoading();
            mView.stopSwipeRefresh();
            // An init failure only hides loading and the refresh indicator; no message is shown.
            if(eventCode.equals("initBattleDragonGateDatas")){

            }else if(eventCode.equals("transferBattleDragonGateBalance")){
                // A failed transfer drops its queued amount so the next success still pairs with
                // its own request.
                pendingTransferBonuses.poll();
                mView.showErrorToast(msg);
            }else if(eventCode.equals("obtainBattleDragonGateYesterdayReward")){
                mView.showErrorToast(msg);
            }
        }
    }

    /**
     * Maps each platform to its display value in list order; an empty list yields a one-element
     * array holding the fixed string "-30003" instead of an empty array.
     */
    public String[] transform(List<BattleDragonGateInitResponse.PlatformBean> platformList){
        String[] strings;
        if(platformList.size() == 0){
            strings = new String[]{"-30003"};
        }else{
            strings = new String[platformList.size()];
            for(int i = 0;i < platformList.size();i++){
                strings[i] = platformList.get(i).getValue();
            }
        }
        return strings;
    }

    @Override
    public void onRefreshData() {
        // Repeats the init request, so a refresh shows loading and fetches balance, levels and
        // platforms again.
        super.onRefreshData();
        mView.showLoading();
        mBattleDragonGateDataSource.getBalanceLevelsPlatforms();
    }
}
