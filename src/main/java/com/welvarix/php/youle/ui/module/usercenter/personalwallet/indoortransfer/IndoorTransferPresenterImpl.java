/*
 * Drives the transfer screen through two data sources whose results come back into
 * processSuccessfulResult and processFailureResult, keyed by an event code. On view creation it
 * requests the platform list tagged with this class's name, maps it to IndoorTransferPlatform
 * items and hands them to the view. Balance requests and the transfer request follow from user
 * actions in the view. Every reply, success or failure, first hides the loading dialog and stops
 * the swipe refresh, and nothing reaches the view once mView is null.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.homepage.GamePlatBalanceResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.TransferPlatInfo;
import com.welvarix.php.youle.data.source.interfaces.GamePlatBalanceDatasSource;
import com.welvarix.php.youle.data.source.interfaces.GamePlatTransferDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.mapper.IndoorPlatformInfoMapper;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.model.IndoorTransferPlatform;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 站内转账界面的presenter
 */

public class IndoorTransferPresenterImpl extends BasePresenter<IndoorTransferContract.View> implements IndoorTransferContract.MyPresenter {
    private GamePlatBalanceDatasSource mGamePlatBalanceDatasSource;//站内游戏平台余额查询
    private GamePlatTransferDataSource mGamePlatTransferDataSource;//游戏转账

    public IndoorTransferPresenterImpl(GamePlatBalanceDatasSource gamePlatBalanceDatasSource, GamePlatTransferDataSource gamePlatTransferDataSource) {
        mGamePlatBalanceDatasSource = gamePlatBalanceDatasSource;
        mGamePlatTransferDataSource = gamePlatTransferDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        //显示载入中的提示框
        mView.showLoading();
        //加载转账平台信息
        mGamePlatBalanceDatasSource.getTransferPlatInfo(IndoorTransferPresenterImpl.class.getName());
    }

    @Override
    public void onRefreshData() {
        // Refresh repeats the platform request without showing the loading dialog; the reply stops
        // the swipe refresh.
        super.onRefreshData();
        //加载转账平台信息
        mGamePlatBalanceDatasSource.getTransferPlatInfo(IndoorTransferPresenterImpl.class.getName());
    }

    @Override
    public void getSelectedPlatformBalance(String selectedPlatValue) {
        // The reply arrives as a gamePlatBalance event whose response names the platform, and the
        // view uses that name to find the matching item.
        mView.showLoading();
        mGamePlatBalanceDatasSource.getGamePlatBalance(null, selectedPlatValue);
    }

    @Override
    public void getSelectedPlatformAndMainBalance(String selectedPlatValue, String mainValue) {
        // Issues two separate balance requests; each reply is its own gamePlatBalance event, and
        // the first one to arrive already hides the loading dialog.
        mView.showLoading();
        mGamePlatBalanceDatasSource.getGamePlatBalance(null, selectedPlatValue);
        mGamePlatBalanceDatasSource.getGamePlatBalance(null, mainValue);
    }

    @Override
    public void transferButtonClick(List<IndoorTransferPlatform> products, String transferAmount) {
        // Takes the item with index 1 as the source and the item with index 2 as the target,
        // stopping once both are found; unselected items are skipped whatever their index.
        String outPlat = null;
        String inPlat = null;
        for (IndoorTransferPlatform product : products) {
            if (product.isSelected()) {
                int selectedIndex = product.getSelectedIndex();
                switch (selectedIndex) {
                    case 1:
                        outPlat = product.getValue();
                        break;
                    case 2:
                        inPlat = product.getValue();
                        break;
                }
            }
            if (outPlat != null && inPlat != null) {
                break;
            }
        }

        // Checks run in the order source, target, amount, and only the first missing one is
        // reported; the amount is only checked for emptiness and is passed on as typed.
        if (TextUtils.isEmpty(outPlat)) {
            mView.showErrorToast(R.string.pls_select_source_account);
        } else if (TextUtils.isEmpty(inPlat)) {
            mView.showErrorToast(R.string.pls_select_target_account);
        } else if (TextUtils.isEmpty(transferAmount)) {
            mView.showErrorToast(R.string.pls_input_transfer_amount);
        } else {
            mView.showLoading();
            mGamePlatTransferDataSource.transfer(outPlat, inPlat, transferAmount);
        }
    }


    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object obj) {
        super.processSuccessfulResult(eventCode, data, obj);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (TextUtils.equals("transferPlatInfo", eventCode)) {//站内转账平台信息
                // Platform lists tagged by another requester are ignored, so only the list this
                // presenter asked for is rendered.
                if (TextUtils.equals(IndoorTransferPresenterImpl.class.getName(), (String) obj)) {
                    mView.stopSwipeRefresh();
                    List<TransferPlatInfo> transferPlatInfos = (List<TransferPlatInfo>) data;
                    List<IndoorTransferPlatform> indoorTransferPlatforms = IndoorPlatformInfoMapper.transform(transferPlatInfos, mView.getContext().getString(R.string.product));
                    mView.renderPlatforms(indoorTransferPlatforms);
                }
            } else if (TextUtils.equals("gamePlatBalance", eventCode)) {//获取游戏单个平台的余额
                GamePlatBalanceResponse gamePlatBalanceResponse = (GamePlatBalanceResponse) data;
                String plat = gamePlatBalanceResponse.getPlat();
                String balance = gamePlatBalanceResponse.getBalance();
                // An empty balance is replaced by the float_zero string, so the view never gets an
                // empty string to parse.
                mView.renderAccountBalance(plat, TextUtils.isEmpty(balance) ? mView.getContext().getString(R.string.float_zero) : balance);
            } else if (TextUtils.equals("gamePlatTransfer", eventCode)) {//游戏转账
                // The transfer event's extra object goes to the view as the amount to apply to
                // both selected balances.
                mView.updateAccountsBalance((String) obj);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object obj, boolean isHandler) {
        super.processFailureResult(eventCode, msg, obj, isHandler);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (TextUtils.equals("transferPlatInfo", eventCode)) {//站内转账平台信息
                // Unlike the success path, a failure tagged by another requester still shows its
                // server message here.
                if (TextUtils.equals(IndoorTransferPresenterImpl.class.getName(), (String) obj)) {
                    mView.showErrorToast(R.string.failed_to_get_platform_list);
                } else {
                    mView.showErrorToast(msg);
                }
            } else if (TextUtils.equals("gamePlatBalance", eventCode)) {//获取游戏单个平台的余额
                mView.showErrorToast(msg);
            } else if (TextUtils.equals("gamePlatTransfer", eventCode)) {//游戏转账
                mView.showErrorToast(msg);
            }
        }
    }
}
