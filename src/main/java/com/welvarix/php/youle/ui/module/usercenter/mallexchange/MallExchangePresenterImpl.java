/*
 * Loads the current gift-registration activity and handles the claim check for it, with both
 * results arriving as data-source events. The id of a loaded gift is kept in giftId, so a later
 * check and the navigation to the claim screen both use it. The checking flag filters only the
 * "giftsRegisteredCheck" event, so results of a check started elsewhere are dropped here while all
 * other events pass.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.GiftsRegistedResponse;
import com.welvarix.php.youle.data.source.interfaces.MallExchangeDataSource;
import com.welvarix.php.youle.data.source.interfaces.MallExchangeDetailsDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.navigation.Navigator;

public class MallExchangePresenterImpl extends BasePresenter<MallExchangeContract.View> implements MallExchangeContract.MallExchangePresenter {
    private MallExchangeDataSource mMallExchangeDataSource;
    private MallExchangeDetailsDataSource mMallExchangeDetailsDataSource;

    public MallExchangePresenterImpl(MallExchangeDataSource mallExchangeDataSource, MallExchangeDetailsDataSource mallExchangeDetailsDataSource) {
        mMallExchangeDataSource = mallExchangeDataSource;
        mMallExchangeDetailsDataSource = mallExchangeDetailsDataSource;
    }

    @Override
    public void getCanBeRegisteredGifts() {
        mView.showLoading();
        mMallExchangeDataSource.getGiftsActivityDatas();
    }

    /**
     * Null until a "giftsRegistered" success with a non-empty id arrives, so a check started
     * before then sends null.
     */
    private String giftId;
    /** Set while this screen's own check is out: the detail screen's check posts the same event. */
    private boolean checking;

    @Override
    public void checkIsReceivingGifts() {
        // Set before the request so that even an immediate result is recognised as this screen's
        // own.
        checking = true;
        mView.showLoading();
        mMallExchangeDetailsDataSource.checkIsReceivingGifts(giftId);

    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView == null) return;
        // A check result this presenter did not request is ignored without hiding the loading
        // indicator or navigating; any other event clears the flag.
        if (TextUtils.equals(eventCode, "giftsRegisteredCheck") && !checking) return;
        checking = false;
        mView.hideLoading();

        if (TextUtils.equals(eventCode, "giftsRegistered")) {
            GiftsRegistedResponse response = (GiftsRegistedResponse) data;
            // A null response and a response with an empty id both count as no activity.
            if (response == null || TextUtils.isEmpty(response.getId())) {
                mView.renderNoneGiftsPage();
            } else {
                giftId = response.getId();
                mView.renderGiftsPage(response);
            }
        } else if (TextUtils.equals(eventCode, "giftsRegisteredCheck")) {
            // Opens the claim screen for the stored gift id.
            Navigator.navigateToReceiveGifts(mView.getContext(),giftId);
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errMsg, Object extras, boolean specialHandled) {
        super.processFailureResult(eventCode, errMsg, extras, specialHandled);
        if (mView == null) return;
        if (TextUtils.equals(eventCode, "giftsRegisteredCheck") && !checking) return;
        checking = false;
        mView.hideLoading();
        if (TextUtils.equals(eventCode, "giftsRegistered")) {
            // Falls back to a fixed Chinese message when the server message is empty.
            mView.showErrorToast(TextUtils.isEmpty(errMsg) ? "获取好礼信息失败" : errMsg);
        } else if (TextUtils.equals(eventCode, "giftsRegisteredCheck")) {
            mView.showErrorToast(TextUtils.isEmpty(errMsg) ? "检测礼品状态失败" : errMsg);
        }
    }
}
