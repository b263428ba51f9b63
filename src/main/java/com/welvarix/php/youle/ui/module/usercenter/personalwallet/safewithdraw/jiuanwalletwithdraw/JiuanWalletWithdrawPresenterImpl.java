/*
 * Drives a screen for withdrawing account credit to a bound bank card, next to a linked Jiuan
 * wallet and its UET balance. Results arrive asynchronously through processSuccessfulResult and
 * processFailureResult, keyed by event code. The account load fills mUserInfo, derives the wallet
 * address and the selectable cards through SafeWithdrawBankListMapper, then chains a UET balance
 * query. mUserInfo, mWalletAddress and boundBankCards are state shared with the click handlers,
 * and withdrawAll and bindJiuanWalletClick refuse to act until mUserInfo is filled.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.jiuanwalletwithdraw;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.AppUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.JiuAnResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.QueryPayPasswordStatusResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.JiuAnDataSource;
import com.welvarix.php.youle.data.source.interfaces.WithdrawDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.mapper.SafeWithdrawBankListMapper;
import com.welvarix.youle.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class JiuanWalletWithdrawPresenterImpl extends BasePresenter<JiuanWalletWithdrawContract.JiuanWalletWithdrawView>
        implements JiuanWalletWithdrawContract.JiuanWalletWithdrawPresenter {
    /**
     * Marker passed to the data source and compared with the extras of a jiuan_info result; only a
     * result carrying it opens the Jiuan lobby.
     */
    private static final String OPEN_JIUAN = "open";

    private WithdrawDataSource mWithdrawDataSource;
    private JiuAnDataSource mJiuAnDataSource;
    /**
     * Set only by the account-balance result. While it is null, withdrawAll and
     * bindJiuanWalletClick show the reopen-page toast instead of acting.
     */
    private UserInfo mUserInfo;
    /**
     * Raw, unmasked bankno of the first card whose name contains the jiuan_wallet label. Empty or
     * null means no wallet is bound.
     */
    private String mWalletAddress;
    /**
     * Cards offered for withdrawal; submitClick indexes this list with the position selected in
     * the view.
     */
    private List<UserInfo.AvailableBankListBean> boundBankCards;
    /**
     * Created on first use by withdrawAll and reused afterwards.
     */
    private DecimalFormat decimalFormat;
    /**
     * True while the balance query chained after the account load is outstanding. Either outcome
     * of jiuan_info clears it.
     */
    private boolean isLoadUET = false;

    public JiuanWalletWithdrawPresenterImpl(WithdrawDataSource withdrawDataSource, JiuAnDataSource jiuAnDataSource) {
        mWithdrawDataSource = withdrawDataSource;
        mJiuAnDataSource = jiuAnDataSource;
    }

    /**
     * Passes null while isLoadUET is set, which is the chained refresh after the account load, and
     * OPEN_JIUAN otherwise. The jiuan_info success handler opens the lobby only when its extras
     * equal OPEN_JIUAN, so the chained refresh only updates the balance.
     */
    @Override
    public void getJiuAnInfo(){
        mView.showLoading();
        mJiuAnDataSource.getJiuAnInfo(isLoadUET? null:OPEN_JIUAN);
    }

    /**
     * Returns the whole-number part of the credit, rounding toward negative infinity: a credit of
     * 123.99 gives "123". Returns null after a toast if the account data has not loaded.
     */
    @Override
    public String withdrawAll() {
        String credit = null;
        if (mUserInfo == null) {
            mView.showErrorToast(R.string.reopen_page_tips);
        } else {
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("#");
                decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            }
            credit = decimalFormat.format(mUserInfo.getCredit());
        }

        return credit;
    }

    /**
     * Dispatches on eventCode. Results that arrive while mView is null are dropped.
     */
    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        if (mView != null) {
            if (TextUtils.equals(eventCode, "JiuanWalletWithdrawMainAccountBalanceAndBondedBankCard")) {
                mUserInfo = (UserInfo) data;
                List<UserInfo.AvailableBankListBean> availableBankList = mUserInfo.getAvailableBankList();

                // An empty or null card list leaves the wallet address and bank list untouched,
                // but the balance query below still runs.
                if (availableBankList != null && !availableBankList.isEmpty()) {
                    mWalletAddress = SafeWithdrawBankListMapper.findJiuanWalletAddress(availableBankList, mView.getContext());
                    mView.setWalletAddress(SafeWithdrawBankListMapper.maskWalletAddress(mWalletAddress));
                    boundBankCards = SafeWithdrawBankListMapper.withoutJiuanWallet(availableBankList, mView.getApp());
                    String[] banksArray = SafeWithdrawBankListMapper.toMaskedBankNames(availableBankList, mView.getApp());
                    mView.setupBankList(banksArray);
                }
                // Setting the flag before the call makes getJiuAnInfo pass null, so this refresh
                // never opens the lobby.
                isLoadUET = true;
                getJiuAnInfo();
            } else if (TextUtils.equals("JiuanWalletWithdrawSubmit", eventCode)) {
                mView.hideLoading();
                mView.showSuccessToast(R.string.successful_withdrawal);
                EventHelper.postSuccessfulEvent("RefreshSafeWithdrawMainAccountBalance");
            } else if (TextUtils.equals("updateBankCardNum", eventCode) && mUserInfo != null) {
                UserInfo.AvailableBankListBean bankListBean = (UserInfo.AvailableBankListBean) data;
                // Skipped while the account data is unset: its load lists every bound card.
                List<UserInfo.AvailableBankListBean> availableBankList = mUserInfo.getAvailableBankList();

                if (availableBankList == null) {
                    availableBankList = new ArrayList<>();
                    mUserInfo.setAvailableBankList(availableBankList);
                }

                // contains relies on the bean's equals. A card already present is not added twice,
                // and a new card goes to the front.
                if (!availableBankList.contains(bankListBean)) {
                    availableBankList.add(0, bankListBean);
                }

                // Recomputes the same derived state as the account load, so the address, the
                // selectable cards and the shown names follow the updated list.
                mWalletAddress = SafeWithdrawBankListMapper.findJiuanWalletAddress(availableBankList, mView.getContext());
                mView.setWalletAddress(SafeWithdrawBankListMapper.maskWalletAddress(mWalletAddress));
                boundBankCards = SafeWithdrawBankListMapper.withoutJiuanWallet(availableBankList, mView.getApp());
                String[] banksArray = SafeWithdrawBankListMapper.toMaskedBankNames(availableBankList, mView.getApp());
                mView.setupBankList(banksArray);
            } else if(TextUtils.equals(eventCode,"queryPayPasswordStatus")) {
                QueryPayPasswordStatusResponse response = (QueryPayPasswordStatusResponse) data;
                String payPasswordStatus = response.getPayPasswordStatus();
                // Passes true only when the status exactly equals the
                // has_been_set_payment_password_symbol resource string.
                mView.showPayPwdSetButtonText(TextUtils.equals(payPasswordStatus, mView.getContext().getString(R.string.has_been_set_payment_password_symbol)));
            } else if(TextUtils.equals(eventCode,"jiuan_info")){
                mView.hideLoading();
                JiuAnResponse jiuAnResponse = (JiuAnResponse) data;
                if(jiuAnResponse!=null){
                    // Only a query started with OPEN_JIUAN opens the lobby; the balance is shown
                    // in either case.
                    if (extras instanceof String && OPEN_JIUAN.equals(extras)) {
                        enterJiuanLobby(jiuAnResponse);
                    }
                    mView.setUetBalance(jiuAnResponse.getBalance());
                }
                isLoadUET = false;
            }
        }
    }

    /**
     * Does nothing unless the scheme URL, download URL and package name are all non-empty; webUrl
     * is not checked. The app opens by its scheme only when the package is installed and some
     * activity resolves the ACTION_VIEW intent. Every other path falls back to toJiuanLobby with
     * the web and download URLs, including an exception while building or querying the intent.
     */
    private void enterJiuanLobby(JiuAnResponse jiuAnResponse){
        String schemeUrl = jiuAnResponse.getSchemeUrl();
        String downloadUrl = jiuAnResponse.getAppUrl();
        String webUrl = jiuAnResponse.getWebUrl();
        String packageName = jiuAnResponse.getPackageName();
        if(!TextUtils.isEmpty(schemeUrl)&&!TextUtils.isEmpty(downloadUrl)&&!TextUtils.isEmpty(packageName)){
            boolean isInstalledJiuan = AppUtils.isInstalled(mView.getContext(), packageName);
            if(isInstalledJiuan){
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(schemeUrl);
                    intent.setData(content_url);
                    // An empty result means no activity handles the scheme, even though the
                    // package is installed.
                    List<ResolveInfo> resolves = mView.getContext().getPackageManager().queryIntentActivities(intent, 0);
                    if (!resolves.isEmpty()) {
                        mView.openInJiuan(intent);
                    } else {
                        mView.toJiuanLobby(webUrl,downloadUrl);
                    }
                }catch(Exception e){
                    mView.toJiuanLobby(webUrl,downloadUrl);
                    e.printStackTrace();
                }
            }else{
                mView.toJiuanLobby(webUrl,downloadUrl);
            }
        }
    }



    /**
     * Hides the loading indicator for every failure. Only a failed submit shows its message. A
     * failed jiuan_info clears isLoadUET, so the next getJiuAnInfo asks to open the lobby again.
     */
    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);

        if (mView != null) {
            mView.hideLoading();

            if (TextUtils.equals("JiuanWalletWithdrawSubmit", eventCode)) {
                mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "jiuan_info")) {
                isLoadUET = false;

            }
        }
    }

    /**
     * Multiplies the entered amount by 100 and truncates toward zero with longValue: "12.345"
     * gives 1234.500, then 1234. A null text, or one BigDecimal cannot parse, throws.
     */
    @Override
    public String getUETAccountCredit(String creditText) {
        //UET余额*100
        BigDecimal bigCreditText = new BigDecimal(creditText);
        BigDecimal rate =new BigDecimal(String.valueOf(100));
        return String.valueOf(bigCreditText.multiply(rate).longValue());
    }

    /**
     * Opens the bind flow only when the account data has loaded and no wallet address was found.
     * With a wallet already bound, it shows the unbind tip instead.
     */
    @Override
    public void bindJiuanWalletClick() {
        if (mUserInfo == null) {
            mView.showErrorToast(R.string.reopen_page_tips);
        } else if (TextUtils.isEmpty(mWalletAddress)) {
            mView.showBindJiuanWalletView();
        } else {
            mView.showErrorToast(mView.getContext().getString(R.string.unbind_jiuan_wallet_tips));
        }
    }

    /**
     * Checks the amount, then the card selection (-1 means none chosen), then the password, and
     * shows one error toast for the first check that fails. Only when all pass does it show
     * loading and submit. The result comes back as JiuanWalletWithdrawSubmit, whose success posts
     * RefreshSafeWithdrawMainAccountBalance.
     */
    @Override
    public void submitClick(String creditText, int bankPosition, String paymentPassword) {
        if (StringUtils.isEmpty(creditText)) {
            mView.showErrorToast("请输入提款金额");
        } else if (bankPosition == -1) {
            mView.showErrorToast("请选择卖币收款账号");
        } else if (StringUtils.isEmpty(paymentPassword)) {
            mView.showErrorToast("请输入提款密码");
        } else {
            mView.showLoading();

            // The position is looked up in boundBankCards, the list built by withoutJiuanWallet.
            UserInfo.AvailableBankListBean bankBean = boundBankCards.get(bankPosition);

            // The amount text is sent as entered, without the scaling done by getUETAccountCredit.
            mWithdrawDataSource.submit("JiuanWalletWithdrawSubmit", "久安定制版", creditText,
                    bankBean.getBankno(), bankBean.getBankaddress(), String.valueOf(7), paymentPassword,bankBean.getBankname());
        }
    }
}
