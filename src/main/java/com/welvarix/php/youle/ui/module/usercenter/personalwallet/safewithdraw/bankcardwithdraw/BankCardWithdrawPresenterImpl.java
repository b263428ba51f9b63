/*
 * Drives the withdrawal screen from results delivered by event code. A user info result fills the
 * bank list or prompts the user to bind a card, and a card update result puts the new card first.
 * A password status result sets the button text, and a submit result shows a toast and posts a
 * balance refresh. submitClick indexes boundBankCards and bindBankCardClick reads mUserInfo, and
 * both fields are set from the user info result.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.bankcardwithdraw;

import android.content.Context;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.QueryPayPasswordStatusResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.WithdrawDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.mapper.SafeWithdrawBankListMapper;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

public class BankCardWithdrawPresenterImpl extends BasePresenter<BankCardWithdrawContract.BankCardWithdrawView>
        implements BankCardWithdrawContract.BankCardWithdrawPresenter {

    private WithdrawDataSource mWithdrawDataSource;
    /**
     * Set only by the balance-and-card result. Until then card update results are ignored, and
     * bindBankCardClick shows a tip to reopen the page.
     */
    private UserInfo mUserInfo;

    //保存已绑定的银行卡信息
    private List<UserInfo.AvailableBankListBean> boundBankCards;

    public BankCardWithdrawPresenterImpl(WithdrawDataSource withdrawDataSource){
        mWithdrawDataSource = withdrawDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        // The loading indicator stays up until the load result or any failure result hides it.
        mView.showLoading();

    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object result, Object extras) {
        super.processSuccessfulResult(eventCode, result, extras);

        // Results can arrive after the view has been detached; returning here avoids calling a
        // missing view.
        if(mView == null){
            return;
        }

        if(TextUtils.equals("BankCardWithdrawMainAccountBalanceAndBondedBankCard", eventCode)){

            mView.hideLoading();
            mUserInfo = (UserInfo) result;

            List<UserInfo.AvailableBankListBean> boundBankList = mUserInfo.getAvailableBankList();
            if(boundBankList == null || boundBankList.isEmpty()){
                mView.showUnbindBankCardDialog();
            }else{
                Context context = mView.getContext();
                // Two mappings come from the same list: boundBankCards is what submitClick indexes
                // by spinner position, and the names array is what the spinner shows.
                boundBankCards = SafeWithdrawBankListMapper.withoutJiuanWallet(boundBankList, context);
                String[] bankItemList = SafeWithdrawBankListMapper.toMaskedBankNames(boundBankList, context);
                // A null names array is handled the same as having no bound cards.
                if (bankItemList != null) {
                    mView.setupBankList(bankItemList);
                }else{
                    mView.showUnbindBankCardDialog();
                }
            }

        }else if(TextUtils.equals("BankCardWithdrawSubmit", eventCode)){

            mView.hideLoading();
            mView.showSuccessToast(R.string.successful_withdrawal);

            // Posts a refresh event for the main account balance; no local state changes here.
            EventHelper.postSuccessfulEvent("RefreshSafeWithdrawMainAccountBalance");

        }else if(TextUtils.equals("updateBankCardNum", eventCode) && mUserInfo != null){

            // Skipped while mUserInfo is unset: the main balance-and-card load lists every bound
            // card, this one included.
            // contains() relies on the bean's equals to skip a card that is already listed.
            UserInfo.AvailableBankListBean newCard = (UserInfo.AvailableBankListBean) result;

            List<UserInfo.AvailableBankListBean> boundBankList = mUserInfo.getAvailableBankList();
            // A null list is replaced by a new list stored back into mUserInfo, so later reads,
            // including the card count in bindBankCardClick, see the added card.
            if(boundBankList == null){
                boundBankList = new ArrayList<>();
                mUserInfo.setAvailableBankList(boundBankList);
            }

            if(!boundBankList.contains(newCard)){
                // Index 0 puts the newest card first; setupBankList then resets the selection to
                // 0, so the new card ends up selected.
                boundBankList.add(0, newCard);
            }

            //新的已绑定列表，保存下来，供后面提款使用
            Context context = mView.getContext();
            boundBankCards = SafeWithdrawBankListMapper.withoutJiuanWallet(boundBankList, context);
            String[] bankItemList = SafeWithdrawBankListMapper.toMaskedBankNames(boundBankList, context);
            if (bankItemList != null) {
                mView.setupBankList(bankItemList);
            }

        }else if(TextUtils.equals(eventCode, "queryPayPasswordStatus")){

            QueryPayPasswordStatusResponse responseVo = (QueryPayPasswordStatusResponse) result;
            String payPasswordStatus = responseVo.getPayPasswordStatus();
            // The status is compared with a marker string from resources. Any other value, null
            // included, shows the setup text.
            mView.showPayPwdSetButtonText(TextUtils.equals(payPasswordStatus,
                    mView.getContext().getString(R.string.has_been_set_payment_password_symbol)));

        }
    }

    @Override
    protected void processFailureResult(String eventCode, String message, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, message, extras, isHandled);

        if(mView != null){

            // Every failure hides the loading indicator, but only a submit failure shows its
            // message here.
            mView.hideLoading();

            if(TextUtils.equals("BankCardWithdrawSubmit", eventCode)){
                mView.showErrorToast(message);
            }
        }
    }

    @Override
    public void submitClick(int selectedBankPos, String amount, String paymentPassword) {
        // The checks run in order and stop at the first failure: the position must be within
        // boundBankCards, then the amount must be non-empty, then the password. Each check shows
        // its own error toast. A position of -1 from a fragment with no list fails the first
        // check.
        if(selectedBankPos < 0 || selectedBankPos >= boundBankCards.size()){
            mView.showErrorToast("\u8bf7\u9009\u62e9\u63d0\u6b3e\u94f6\u884c");
            return;
        }

        if(StringUtils.isEmpty(amount)){
            mView.showErrorToast("\u8bf7\u8f93\u5165\u63d0\u6b3e\u91d1\u989d");
            return;
        }

        if(StringUtils.isEmpty(paymentPassword)){
            mView.showErrorToast("\u8bf7\u8f93\u5165\u63d0\u6b3e\u5bc6\u7801");
            return;
        }

        // Hidden again by the success or failure result that comes back under the submit event
        // code.
        mView.showLoading();

        UserInfo.AvailableBankListBean selectedBankCardItem = boundBankCards.get(selectedBankPos);
        String bankType = String.valueOf(7);
        // The bank name, number and address come from the card bean at the chosen position.
        mWithdrawDataSource.submit("BankCardWithdrawSubmit", selectedBankCardItem.getBankname(), amount, selectedBankCardItem.getBankno(),
                selectedBankCardItem.getBankaddress(), bankType, paymentPassword, null);

    }

    @Override
    public void bindBankCardClick() {

        if(null == mUserInfo){
            mView.showErrorToast(R.string.reopen_page_tips);
            return;
        }

        List<UserInfo.AvailableBankListBean> availableBankList = mUserInfo.getAvailableBankList();
        // Binding is refused once four or more cards are listed; a null list counts as zero cards.
        if(availableBankList != null && availableBankList.size() >= 4){
            mView.showErrorToast(mView.getContext().getString(R.string.unbind_bank_card_tips));
            return;
        }

        mView.showBindBankCardView();
    }
}
