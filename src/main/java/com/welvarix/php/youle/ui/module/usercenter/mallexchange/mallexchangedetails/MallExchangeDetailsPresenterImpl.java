/*
 * Validates the recipient form and then registers the gift in two data-source steps.
 * receivingGifts asks for a check of the exchange id. The "giftsRegisteredCheck" result sends the
 * registration, and the "giftsRegisteredDetails" result ends the flow. The loading indicator stays
 * up across both steps and is hidden on final success or any failure.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange.mallexchangedetails;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.NumberUtils;
import com.welvarix.php.youle.data.source.interfaces.MallExchangeDetailsDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

/**
 * 商城兑换详情
 */
public class MallExchangeDetailsPresenterImpl extends BasePresenter<MallExchangeDetailsContract.View> implements MallExchangeDetailsContract.MallExchangeDetailsPresenter {

    private MallExchangeDetailsDataSource mMallExchangeDetailsDataSource;

    public MallExchangeDetailsPresenterImpl(MallExchangeDetailsDataSource dataSource) {
        this.mMallExchangeDetailsDataSource = dataSource;
    }


    @Override
    public void receivingGifts(String id, String recipientName, String recipientAddress, String RecipientNumber) {
        // Checks run in a fixed order and stop at the first failure, so only one tip appears. For
        // example, an empty name with a bad number shows only the name tip.
        if (TextUtils.isEmpty(recipientName)) {
            mView.showErrorToast(R.string.recipient_name_tips);
            return;
        }
        if (TextUtils.isEmpty(recipientAddress)) {
            mView.showErrorToast(R.string.recipient_address_tips);
            return;
        }
        if (TextUtils.isEmpty(RecipientNumber)) {
            mView.showErrorToast(R.string.recipient_number_empty_tips);
            return;
        }
        // Reached only with a non-empty number, so this tip means a wrong format rather than a
        // missing value.
        if (!NumberUtils.isPhone(RecipientNumber)) {
            mView.showErrorToast(R.string.recipient_number_wrong_tips);
            return;
        }
        mView.showLoading();
        mMallExchangeDetailsDataSource.checkIsReceivingGifts(id);

    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object result, Object extras) {
        super.processSuccessfulResult(eventCode, result, extras);
        if (mView != null) {
            if (TextUtils.equals(eventCode, "giftsRegisteredCheck")) {
                // The check result's extras are cast to String and used as the first argument. The
                // recipient values are read again from the view at this point instead of being
                // taken from the earlier call.
                mMallExchangeDetailsDataSource.receivingGifts((String) extras, mView.getRecipientName(), mView.getRecipientAddress(), mView.getRecipientNumber());
            } else if (TextUtils.equals(eventCode, "giftsRegisteredDetails")) {
                mView.hideLoading();
                mView.receivingGiftsSuccess();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errorMessage, Object extras, boolean serverDealInterrupt) {
        super.processFailureResult(eventCode, errorMessage, extras, serverDealInterrupt);
        if (mView != null) {
            // Loading is hidden for every failure event, including codes other than the two below,
            // which then show no message.
            mView.hideLoading();
            if (TextUtils.equals(eventCode, "giftsRegisteredCheck")) {
                mView.showErrorToast(errorMessage);
            } else if (TextUtils.equals(eventCode, "giftsRegisteredDetails")) {
                mView.showErrorToast(errorMessage);
            }
        }
    }

}
