/*
 * Loads the tiger-machine boom bonus list and claims single bonuses for the fragment. Requests go
 * to the data source, and replies come back as events that are handled in processSuccessfulResult
 * and processFailureResult by event code: "tigerMachineBoom" for the list,
 * "receiveSingleTigerMachineBoomBonus" for a claim. A claim reply carries no row position, so the
 * positions of outstanding claims are queued in request order, and each reply takes the oldest
 * one.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.TigerMachineBoomResponse;
import com.welvarix.php.youle.data.source.interfaces.TigerMachineBoomDataSource;
import com.welvarix.php.youle.event.EventCenter;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class TigerMachineBoomPresenterImpl extends BasePresenter<TigerMachineBoomContract.View> implements TigerMachineBoomContract.TigerMachineBoomPresenter {
    private TigerMachineBoomDataSource mTigerMachineBoomDataSource;

    public TigerMachineBoomPresenterImpl(TigerMachineBoomDataSource tigerMachineBoomDataSource) {
        mTigerMachineBoomDataSource = tigerMachineBoomDataSource;
    }

    @Override
    public void getBonusDatas() {
        // showLoading is called without a null check, so the view must be attached before a load
        // is requested.
        mView.showLoading();
        mTigerMachineBoomDataSource.getBonusDatas();
    }

    /**
     * Holds the most recent request's position. Each receive result is applied to the oldest
     * pending position, in request order.
     */
    private int currentReceivePosition;

    /**
     * Row positions of claims that were sent but not yet answered, oldest first.
     */
    private final Queue<Integer> pendingReceivePositions = new LinkedList<>();

    @Override
    public void receiveBonus(int id, String platform, int receivePosition) {
        mView.showLoading();
        currentReceivePosition = receivePosition;
        // Example: taps on rows 3 and then 5 queue [3, 5] and leave currentReceivePosition at 5.
        // The first success polls 3 and marks row 3, and the next polls 5.
        pendingReceivePositions.offer(receivePosition);
        mTigerMachineBoomDataSource.receiveBonus(id, platform);
    }

    /**
     * Log-in (-4) and IP-limit (-6) replies never reach processFailureResult, so the pending
     * position of a receive answered that way is dropped here.
     */
    @Override
    public void onEventCenterEvent(EventCenter event) {
        if ("receiveSingleTigerMachineBoomBonus".equals(event.getEventCode())
                && (event.getStatusCode() == -4 || event.getStatusCode() == -6)) {
            pendingReceivePositions.poll();
        }
        super.onEventCenterEvent(event);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // The position is polled before the mView check, so the queue keeps in step with replies
        // even while the view is detached.
        Integer receivedPosition = eventCode.equals("receiveSingleTigerMachineBoomBonus") ? pendingReceivePositions.poll() : null;
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (eventCode.equals("tigerMachineBoom")) {
                TigerMachineBoomResponse response = (TigerMachineBoomResponse) data;
                ArrayList<TigerMachineBoomModel> datas = transform(response);
                mView.showBonusDatas(datas);
            } else if (eventCode.equals("receiveSingleTigerMachineBoomBonus")) {
                // If the queue was empty, poll returned null and the latest request's position is
                // used instead.
                mView.receiveBonusResult(receivedPosition != null ? receivedPosition : currentReceivePosition);
            }
        }

    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (eventCode.equals("receiveSingleTigerMachineBoomBonus")) {
            // A failed claim also uses up its queued position, again before the view check, so the
            // next reply is matched to the next request.
            pendingReceivePositions.poll();
        }
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (eventCode.equals("tigerMachineBoom")) {
                mView.showErrorToast(msg);
            } else if (eventCode.equals("receiveSingleTigerMachineBoomBonus")) {
                mView.showErrorToast(msg);
            }
        }
    }

    /**
     * Returns null, not an empty list, when the response list is null or empty, and the fragment
     * shows its empty view in both cases. Each entry's date is reformatted into the display
     * pattern, and its status string is parsed to an int, which throws NumberFormatException if
     * the string is not numeric.
     */
    public ArrayList<TigerMachineBoomModel> transform(TigerMachineBoomResponse response) {
        ArrayList<TigerMachineBoomModel> datas = new ArrayList<>();
        List<TigerMachineBoomResponse.BigBangListBean> bigBangList = response.getBigBangList();
        if (bigBangList == null || bigBangList.size() == 0) {
            datas = null;
        } else {
            for (TigerMachineBoomResponse.BigBangListBean bigBang : bigBangList) {
                // 分发时间
                String date = DateUtils.formatDateCustom(bigBang.getDistributeTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd号 HH:mm:ss");
                // 状态
                // 1:待领取，2：已领取
                int status = Integer.parseInt(bigBang.getStatus());
                TigerMachineBoomModel model = new TigerMachineBoomModel(bigBang.getId(), bigBang.getPlatform(), date, status);
                datas.add(model);
            }
        }
        return datas;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // A refresh reloads the list the same way getBonusDatas does, so the fragment rebuilds it
        // with a new adapter.
        mView.showLoading();
        mTigerMachineBoomDataSource.getBonusDatas();
    }
}
