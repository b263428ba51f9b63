/*
 * Checks that the number typed in the unbind dialog equals the stored card number, then asks the
 * data source to unbind it and reports the outcome to the view. setUnbindBankCardInfo must be
 * called first, because unbindBankCard compares against bankno and reads bankname. On the
 * "unbindBankCard" success, the unbound number from extras is posted as an update event and the
 * view switches to its success state. A failure shows the message as a toast.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.unbankcard;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.data.source.interfaces.BankCardDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

/**
 * @des 解绑银行卡
 *
 */
public class UnBankCardBindPresenterImpl extends BasePresenter<UnBankCardBindContract.View> implements UnBankCardBindContract.UnBankCardBindPresenter {



    private BankCardDataSource mBankCardDataSource;
    /*需要解绑的银行卡号*/
    private String bankno;
    /*需要解绑的银行名*/
    private String bankname;

    public UnBankCardBindPresenterImpl(BankCardDataSource bankCardDataSource) {
        mBankCardDataSource = bankCardDataSource;
    }


    /**
     * 解绑银行卡
     * @param bankCardNum  需要解绑的银行卡号或者钱包地址
     */
    public void unbindBankCard(String bankCardNum) {
        if(TextUtils.isEmpty(bankCardNum)) {
            ToastUtils.showShort(mView.getContext(),R.string.bank_card_no_format_tips);
        }else if(!TextUtils.equals(bankCardNum,bankno)) {
            // The prompt uses wallet or card wording depending on the stored bank name.
            if(bankname.contains(mView.getContext().getString(R.string.jiuan_wallet))) {
                ToastUtils.showShort(mView.getContext(),R.string.pls_input_selected_jiuan_wallet_addr);
            }else{
                ToastUtils.showShort(mView.getContext(),R.string.pls_input_selected_bank_card_num);
            }
        }else{
            mView.showLoading();
            mBankCardDataSource.unbindBankCard(bankCardNum);
        }
    }

    /**
     * 保存需要解绑的银行卡信息
     * @param bankno 需要解绑的银行卡号
     * @param bankname 需要解绑的银行卡类型
     */
    public void setUnbindBankCardInfo(String bankno,String bankname) {
        this.bankno = bankno;
        this.bankname = bankname;
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if(mView!=null) {
            mView.hideLoading();
            if(eventCode.equals("unbindBankCard")) {
                // For this event, extras carries the unbound card number as a String.
                String unbundledBankCardNum = (String)extras;
                EventHelper.postSuccessfulEvent("updateUnBankCardNum",unbundledBankCardNum);
                mView.unbindSuccess();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if(mView!=null) {
            mView.hideLoading();
            if(eventCode.equals("unbindBankCard")) {
                // Loading is already hidden above; the failure message is shown as a toast.
                mView.showErrorToast(msg);
            }
        }
    }
}
