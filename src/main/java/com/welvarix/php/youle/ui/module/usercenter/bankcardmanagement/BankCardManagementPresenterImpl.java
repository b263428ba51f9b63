/*
 * Loads the bank card screen from two requests: the user info, which holds the bound cards, and
 * the withdraw init data, which holds the bank list. Results arrive through
 * processSuccessfulResult, which is keyed by interface name. Each init result increments
 * completedInitInterfacesNum, and the list is rendered once the count reaches two. Bind and unbind
 * results are applied at once to both the stored card list and the view, and they do not touch the
 * counter.
 */
package com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.entity.withdraw.WithdrawQueryInitDataResponse;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.data.source.interfaces.WithdrawDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.mapper.BankCardInfoMapper;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.model.BankCardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡管理界面-逻辑实现
 *
 */

public class BankCardManagementPresenterImpl extends BasePresenter<BankCardManagementContract.BankCardManagementView>
        implements BankCardManagementContract.BankCardManagementPresenter {
    private UserInfoDataSource mUserInfoDataSource;
    private WithdrawDataSource mWithdrawDataSource;
    /**
     * Bound cards from the user info. The bind and unbind results keep this list up to date after
     * the first load.
     */
    private List<UserInfo.AvailableBankListBean> boundBankCards;
    /**
     * Bank list from the withdraw init data. It is passed to the mapper with every card, so a bind
     * result depends on init data that has already arrived.
     */
    private List<WithdrawQueryInitDataResponse.BankListBean> availableBoundBanks;
    /**
     * Counts the init requests that have succeeded since the last reset. Both start points set it
     * back to zero before sending their requests.
     */
    private int completedInitInterfacesNum;

    public BankCardManagementPresenterImpl(UserInfoDataSource userInfoDataSource,
                                           WithdrawDataSource withdrawDataSource) {
        this.mUserInfoDataSource = userInfoDataSource;
        this.mWithdrawDataSource = withdrawDataSource;
    }

    @Override
    public void getBoundBankCards() {
        // Loading is hidden when both init results arrive or when either request fails.
        mView.showLoading();

        // Reset before sending the requests, so results from an earlier load cannot push the count
        // past two.
        completedInitInterfacesNum = 0;
        // 获取用户已绑定的提现银行卡列表
        mUserInfoDataSource.getUserInfo();
        mWithdrawDataSource.queryInitData();
    }

    @Override
    protected void processSuccessfulResult(String interfaceName, Object responseData, Object extraParams) {
        super.processSuccessfulResult(interfaceName, responseData, extraParams);
        // Results may arrive after the view has detached, and then they are ignored once the base
        // class has handled them.
        if (mView == null) {
            return;
        }
        if (TextUtils.equals(interfaceName, "userInfo")) {
            // 用户信息获取
            UserInfo userInfo = (UserInfo) responseData;
            boundBankCards = userInfo.getAvailableBankList();
            // Only after this point does the shared check below decide whether both init results
            // have arrived.
            completedInitInterfacesNum++;
        } else if (TextUtils.equals(interfaceName, "withdrawInitData")) {
            // 提现页面初始化信息获取
            WithdrawQueryInitDataResponse withdrawQueryInitDataResponse =
                    (WithdrawQueryInitDataResponse) responseData;
            availableBoundBanks = withdrawQueryInitDataResponse.getBankList();
            completedInitInterfacesNum++;
        } else if (TextUtils.equals(interfaceName, "updateBankCardNum")) {
            // 传过来新插入的银行卡信息，直接处理数据
            UserInfo.AvailableBankListBean newBoundBankCard = (UserInfo.AvailableBankListBean) responseData;
            // The user info may not have arrived yet, so a list is created on the spot to hold the
            // new card.
            if (boundBankCards == null) {
                boundBankCards = new ArrayList<>();
            }
            boundBankCards.add(0, newBoundBankCard);
            BankCardModel bankCardModel =
                    BankCardInfoMapper.transform(newBoundBankCard, availableBoundBanks);
            // Only the one mapped card is sent, and the view inserts it at the top of its current
            // list.
            mView.refreshBankCardList(bankCardModel);
            return;
        } else if (TextUtils.equals(interfaceName, "updateUnBankCardNum")) {
            String unbundledBankCardNum = (String) responseData;
            // The view removes its row first, and then the first stored card with the same number
            // is removed here.
            mView.refreshBankCardList(unbundledBankCardNum);
            for (UserInfo.AvailableBankListBean boundBankCard : boundBankCards) {
                String currentBankCardNum = boundBankCard.getBankno();
                if (TextUtils.equals(unbundledBankCardNum, currentBankCardNum)) {
                    boundBankCards.remove(boundBankCard);
                    break;
                }
            }
            return;
        }

        // 两个初始化接口都返回后再处理数据
        if (2 == completedInitInterfacesNum) {
            // Runs when the second of the two init results arrives, whichever order they come in.
            processingData();
        }
    }

    @Override
    protected void processFailureResult(String interfaceName, String msg, Object extraParams,
                                        boolean isHandled) {
        super.processFailureResult(interfaceName, msg, extraParams, isHandled);
        if (mView == null) {
            return;
        }
        // Every failure hides the loading and refresh indicators, but only the two init requests
        // show the error message.
        mView.hideLoading();
        mView.stopSwipeRefresh();
        if (TextUtils.equals(interfaceName, "userInfo")) {
            mView.showErrorToast(msg);
        } else if (TextUtils.equals(interfaceName, "withdrawInitData")) {
            mView.showErrorToast(msg);
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Same requests as getBoundBankCards, without showing the loading indicator; the
        // pull-to-refresh indicator is stopped when the data is rendered or a request fails.
        completedInitInterfacesNum = 0;
        // 获取用户已绑定的提现银行卡列表
        mUserInfoDataSource.getUserInfo();
        mWithdrawDataSource.queryInitData();
    }

    private void processingData() {
        // 获取已经绑定的银行卡列表
        List<BankCardModel> bankCardModels = BankCardInfoMapper.transform(boundBankCards, availableBoundBanks);
        mView.renderBoundBankCards(bankCardModels);
        mView.hideLoading();
        mView.stopSwipeRefresh();
    }
}
