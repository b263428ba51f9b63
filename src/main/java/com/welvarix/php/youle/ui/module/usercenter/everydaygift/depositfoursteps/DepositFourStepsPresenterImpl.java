/*
 * Presents the deposit four-steps screen: on view creation it asks the data source for the
 * balance, red-packet types and transfer platforms, and later sends claim and transfer requests
 * built from the user's picks. The init reply caches both lists and turns each into an array of
 * display strings in the same order, so the positions the view reports index straight into the
 * cached lists. Replies come back by event code to processSuccessfulResult or
 * processFailureResult; claim and transfer successes both carry the new balance, which replaces
 * the shown one. Claim and transfer do nothing until an init has succeeded, because they need the
 * cached lists.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.DepositFourStepsInitResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.RedPacketBalanceBean;
import com.welvarix.php.youle.data.source.interfaces.DepositFourStepsDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

import java.util.List;

public class DepositFourStepsPresenterImpl extends BasePresenter<DepositFourStepsContract.DepositFourStepsView> implements DepositFourStepsContract.DepositFourStepsPresenter {

    private DepositFourStepsDataSource mDepositFourStepsDataSource;

    /**
     * Cached from the latest init reply and replaced on each refresh; null until the first init
     * succeeds, which keeps getRedPacket and submitRedPacketTransferOut from sending anything.
     */
    private List<DepositFourStepsInitResponse.EnsembleBean> ensembleList;
    private List<DepositFourStepsInitResponse.PlatformBean> platformList;

    public DepositFourStepsPresenterImpl(DepositFourStepsDataSource depositFourStepsDataSource) {
        mDepositFourStepsDataSource = depositFourStepsDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        mView.showLoading();
        // onRefreshData repeats this request without showing loading.
        mDepositFourStepsDataSource.init();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        if (mView != null) {
            // Loading is hidden for every event code, while the swipe indicator is stopped only
            // for init, the one request a refresh sends.
            mView.hideLoading();

            if (TextUtils.equals(eventCode, "deposit_four_steps_init")) {
                mView.stopSwipeRefresh();

                DepositFourStepsInitResponse depositFourStepsInitResponse = (DepositFourStepsInitResponse) data;

                // 红包余额
                String balance = depositFourStepsInitResponse.getBalance();
                mView.refreshRedPacketBalance(balance);

                // 红包类型
                ensembleList = depositFourStepsInitResponse.getEnsembleList();
                String[] redPacketTypes = processEnsembleList(ensembleList);
                mView.setRedPacketTypes(redPacketTypes);

                // 红包余额转入的账号类型
                platformList = depositFourStepsInitResponse.getPlatformList();
                String[] transferOutAccounts = processPlatformList(platformList);
                mView.setRedPacketTransferOutAccounts(transferOutAccounts);

            } else if (TextUtils.equals(eventCode, "get_red_packet")) {
                // Claim and transfer replies both carry a RedPacketBalanceBean, so the shown
                // balance comes from the reply rather than being computed here.
                mView.showSuccessToast(mView.getContext().getString(R.string.successful_got));

                // 刷新余额
                RedPacketBalanceBean redPacketBalanceBean = (RedPacketBalanceBean) data;
                mView.refreshRedPacketBalance(redPacketBalanceBean.getBalance());

            } else if (TextUtils.equals(eventCode, "transfer_red_packet_to_game_platform")) {
                mView.showSuccessToast(mView.getContext().getString(R.string.transfer_successful));

                // 刷新余额
                RedPacketBalanceBean redPacketBalanceBean = (RedPacketBalanceBean) data;
                mView.refreshRedPacketBalance(redPacketBalanceBean.getBalance());
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            // An init failure also stops the swipe indicator, since a refresh sends only this
            // request.
            if (TextUtils.equals(eventCode, "deposit_four_steps_init")) {
                mView.stopSwipeRefresh();
                mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "get_red_packet")) {
                mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "transfer_red_packet_to_game_platform")) {
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        mDepositFourStepsDataSource.init();
    }

    @Override
    public void getRedPacket(int selectedPos) {
        // -1 is the view's value for no selection.
        if (selectedPos == -1) {
            mView.showErrorToast(R.string.pls_select_red_packet_type);
        } else {
            // If init has not yet succeeded the click is ignored without a message.
            if (ensembleList != null) {
                mView.showLoading();
                // selectedPos is in range when it came from the array built from this same list.
                DepositFourStepsInitResponse.EnsembleBean ensembleBean = ensembleList.get(selectedPos);
                int hbID = ensembleBean.getId();
                mDepositFourStepsDataSource.getRedPacket(hbID);
            }
        }
    }

    @Override
    public void submitRedPacketTransferOut(String amountStr, int selectedPos) {
        if (selectedPos == -1) {
            mView.showErrorToast(R.string.pls_select_account);
        } else if (TextUtils.isEmpty(amountStr)) {
            mView.showErrorToast(R.string.pls_input_transfer_amount);
        } else {
            if (platformList != null) {
                mView.showLoading();
                // amountStr must be a whole number within int range for Integer.parseInt; for
                // "100" the request sends 100 with the chosen platform's code.
                int amount = Integer.parseInt(amountStr);
                DepositFourStepsInitResponse.PlatformBean platformBean = platformList.get(selectedPos);
                String code = platformBean.getCode();
                mDepositFourStepsDataSource.transferRedPacketOut(amount, code);
            }
        }
    }

    /**
     * 处理红包类型
     */
    private String[] processEnsembleList(List<DepositFourStepsInitResponse.EnsembleBean> ensembleList) {
        // Returns null, not an empty array, when the list is null or empty; otherwise titles in
        // list order, so two entries give a two-element array.
        String[] types = null;
        if (ensembleList != null && !ensembleList.isEmpty()) {
            types = new String[ensembleList.size()];
            for (int i = 0; i < ensembleList.size(); i++) {
                DepositFourStepsInitResponse.EnsembleBean ensembleBean = ensembleList.get(i);
                types[i] = ensembleBean.getTitle();
            }
        }
        return types;
    }

    /**
     * 处理红包转入的平台
     */
    private String[] processPlatformList(List<DepositFourStepsInitResponse.PlatformBean> platformList) {
        // Same rule as processEnsembleList, using each platform's display value; the platform code
        // is looked up separately at transfer time.
        String[] accounts = null;
        if (platformList != null && !platformList.isEmpty()) {
            accounts = new String[platformList.size()];
            for (int i = 0; i < platformList.size(); i++) {
                DepositFourStepsInitResponse.PlatformBean platformBean = platformList.get(i);
                accounts[i] = platformBean.getValue();
            }
        }
        return accounts;
    }
}
