/*
 * Requests the user's info when the view is created and turns its available bank list into view
 * models for the spinner. Only results whose event code is "userInfo" are handled. The presenter
 * also checks the bank and card number entered before moving to the claim view.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.List;

public class SelfHelpExperienceBankPresenterImpl extends BasePresenter<SelfHelpExperienceBankContract.View> implements SelfHelpExperienceBankContract.MyPresenter {

    private UserInfoDataSource mUserInfoDataSource;

    public SelfHelpExperienceBankPresenterImpl(UserInfoDataSource userInfoDataSource) {
        this.mUserInfoDataSource = userInfoDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // No value is returned here; the result is handled under the "userInfo" event code in
        // processSuccessfulResult or processFailureResult.
        mUserInfoDataSource.getUserInfo();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (TextUtils.equals("userInfo", eventCode)) {
            mView.hideLoading();
            // A null payload hides loading but leaves the spinner empty.
            if (data != null) {
                UserInfo userInfo = (UserInfo) data;
                List<BankViewModel> bankViewModels = BankMapper.transform(userInfo.getAvailableBankList());
                mView.showBanksList(bankViewModels);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (TextUtils.equals("userInfo", eventCode)) {
            mView.hideLoading();
            mView.showErrorToast("获取银行列表失败");
        }
    }

    @Override
    public void nextStepClick(BankViewModel bank, String bankNumber) {
        if (bank == null) {
            mView.showErrorToast("请选择银行类型");
        } else if (StringUtils.isEmpty(bankNumber)) {
            mView.showErrorToast("请输入银行卡号");
        } else if (!TextUtils.equals(bank.getBankNo().trim(), bankNumber.trim())) {
            mView.showErrorToast("银行卡号错误");
        } else {
            mView.showClaimView();
        }
    }
}
