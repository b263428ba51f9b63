/*
 * Checks a typed bank card number, asks the data source to identify the card's issuing bank,
 * remembers each identified number with its bank name, and submits the bind once the number is
 * known. bindBankCard sends an unidentified number to getBankCardType with isBindingAction true.
 * When the "get_bank_card_type" success arrives, processSuccessfulResult records the bank name
 * and, because of that flag, calls bindBankCard again, which now finds the number.
 * currentBindBankno and currentBindBankname keep the submitted pair so the "bindBankCard" success
 * can post it in an update event.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.BankCardTypeResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.BankCardDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @des 绑定银行卡界面
 *
 */
public class BankCardBindPresenterImpl extends BasePresenter<BankCardBindContract.View>
        implements BankCardBindContract.BankCardBindPresenter {


    /**
     * Receives the card type and bind requests; their outcomes are handled by event code in the
     * two process overrides below.
     */
    private BankCardDataSource mBankCardDataSource;


    /*已经校验通过的银行信息*/
    private Map<String,String> verifiedBankInfo;

    /*当前点击绑定的银行名*/
    private String currentBindBankname;

    /*当前点击绑定的卡号*/
    private String currentBindBankno;

    public BankCardBindPresenterImpl(BankCardDataSource bankCardDataSource) {
        mBankCardDataSource = bankCardDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // The map only exists after onViewCreate; until then isMatchVerifiedBankInfo returns false
        // and getVerifiedBankName returns null.
        verifiedBankInfo = new HashMap<>();
    }


    /**
     * 获取银行卡类型
     * @param bankCardNumber 银行卡号
     * @param isBindingAction 是否是正在点击绑定银行卡,否则进行初始化
     */
   public void getBankCardType(String bankCardNumber,boolean isBindingAction) {
       if(!TextUtils.isEmpty(bankCardNumber)) {
           // Null or empty input does nothing. Fewer than 16 characters only shows the length
           // message with no request: 15 digits gives the message, while 16 digits starts the
           // lookup.
           if(bankCardNumber.length() < 16) {
               mView.setBankCardNumberAutomaticIdentificationResult(mView.getContext().getString(R.string.bank_card_number_length_limit));
           }else{
               mView.showLoading();
               mBankCardDataSource.getBankCardType(bankCardNumber, isBindingAction);
           }
       }
   }


    /**
     * 绑定银行卡
     * @param bankno 当前绑定的银行卡号
     * @param bankname  当前绑定的银行卡类型
     * @param password  当前游戏账户的登陆密码
     */
    public void bindBankCard(String bankno,String bankname,String password) {
        if(TextUtils.isEmpty(bankno)) {
            mView.setBankCardNumberAutomaticIdentificationResult(mView.getContext().getString(R.string.pls_input_bank_card_number));
        }else if(bankno.length() < 16) {
            mView.setBankCardNumberAutomaticIdentificationResult(mView.getContext().getString(R.string.bank_card_number_length_limit));
        }else if(isMatchVerifiedBankInfo(bankno)) {
            // The caller's bankname is replaced by the name the lookup returned for this exact
            // number, so the submitted pair always comes from a lookup.
            bankname = getVerifiedBankName(bankno);
            if(TextUtils.isEmpty(password)) {
                mView.setBankCardNumberAutomaticIdentificationResult(mView.getContext().getString(R.string.pls_input_password));
            }else{
                mView.showLoading();
                mBankCardDataSource.bindBankCard(bankno,bankname,password);
                // These are stored after the request is issued; the "bindBankCard" success reads
                // them to build the new list entry.
                currentBindBankname = bankname;
                currentBindBankno = bankno;
            }
        }else{
            // An unknown number is identified first; isBindingAction true makes the lookup's
            // success handler resume binding.
            getBankCardType(bankno,true);
        }
    }


    /**
     * 当前输入的银行卡号是否匹配已经校验通过的银行信息
     * @param bankCardNumber  待校验的银行卡号
     */
    public boolean isMatchVerifiedBankInfo(String bankCardNumber) {
        // Uses an exact string key, so the same digits with different spacing count as unverified.
        return verifiedBankInfo!=null? verifiedBankInfo.containsKey(bankCardNumber):false;
    }

    /**
     * 根据卡号获取银行名
     */
    public String getVerifiedBankName(String bankno) {
        return verifiedBankInfo!=null? verifiedBankInfo.get(bankno):null;
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if(mView!=null) {
            mView.hideLoading();
            if(eventCode.equals("bindBankCard")) {
                // Announces the new card, with today's date, to other listeners before the view
                // reports success.
                EventHelper.postSuccessfulEvent("updateBankCardNum", new UserInfo.AvailableBankListBean(currentBindBankno,currentBindBankname, DateUtils.getDate()));
                mView.successfullyBind();
            }else if(TextUtils.equals(eventCode, "get_bank_card_type")) {
                BankCardTypeResponse response =(BankCardTypeResponse)data;
                //获取智能识别到的银行名
                String issuebankname = response.getIssuebankname();

                // The extras Bundle carries the looked-up number and the isBindingAction flag,
                // both read below.
                Bundle extraInfos = (Bundle) extras;
                String bankCardNumber = extraInfos.getString("bankCardNumber");
                /*银行卡校验通过，更新名字*/
                mView.setBankName(issuebankname);
                /*校验信息记录*/
                verifiedBankInfo.put(bankCardNumber,issuebankname);

                // The password is read when the result arrives, because binding resumes only after
                // the asynchronous lookup.
                String gameAccountPwd  = mView.getGameAccountPwd();
                /*获取银行卡类型成功后，如果是正在点击绑定，需继续完成绑定流程*/
                if(extraInfos.getBoolean("isBindingAction")) {
                    // On this second pass the number is in the map, so bindBankCard reaches the
                    // password check; an empty password only shows the prompt.
                    bindBankCard(bankCardNumber,issuebankname,gameAccountPwd);
                }
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if(mView!=null) {
            mView.hideLoading();
            if(eventCode.equals("bindBankCard")) {
                // Both kinds of failure show the server message in the same identification result
                // field.
                mView.setBankCardNumberAutomaticIdentificationResult(msg);
            }else if(TextUtils.equals(eventCode, "get_bank_card_type")) {
                mView.setBankCardNumberAutomaticIdentificationResult(msg);
            }
        }
    }
}
