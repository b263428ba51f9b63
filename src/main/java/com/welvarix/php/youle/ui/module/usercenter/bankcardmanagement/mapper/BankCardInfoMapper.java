/*
 * Builds bank-card list models from the user's bound cards. Each card is enriched with code, value
 * and order from the withdraw bank list, found by matching the card's bank name against each
 * bank's code. The list overload appends an add-card item (type 1) after the cards when fewer than
 * three exist, and returns only that item for a null or empty card list. The single-card overload
 * takes icon and background from the matched bank entry, while the list overload takes them from
 * the card itself.
 */
package com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.mapper;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.entity.withdraw.WithdrawQueryInitDataResponse;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.model.BankCardModel;

import java.util.ArrayList;
import java.util.List;

public class BankCardInfoMapper {
    /**
     * bankInfoDatas must be non-null whenever userInfoDatas has entries, since it is iterated for
     * each card.
     */
    public static List<BankCardModel> transform(List<UserInfo.AvailableBankListBean> userInfoDatas, List<WithdrawQueryInitDataResponse.BankListBean> bankInfoDatas) {
        List<BankCardModel> datas = new ArrayList<>();
        if (userInfoDatas != null && !userInfoDatas.isEmpty()) {
            for (UserInfo.AvailableBankListBean card : userInfoDatas) {
                BankCardModel bankCardModel = new BankCardModel(2);

                bankCardModel.setBankno(card.getBankno());
                bankCardModel.setBankname(card.getBankname());
                bankCardModel.setBankaddress(card.getBankaddress());
                bankCardModel.setAddtime(card.getAddtime());
                bankCardModel.setIcon(card.getIcon());
                bankCardModel.setBgImg(card.getBgImg());
                datas.add(bankCardModel);

                // The first match wins, and a card whose bank name matches no code is left without
                // code, value and order set. TextUtils.equals treats two nulls as equal.
                for (WithdrawQueryInitDataResponse.BankListBean bank : bankInfoDatas) {
                    if (TextUtils.equals(bankCardModel.getBankname(), bank.getCode())) {
                        bankCardModel.setCode(bank.getCode());
                        bankCardModel.setValue(bank.getValue());
                        bankCardModel.setOrder(bank.getOrder());
                        break;
                    }
                }
            }
            //当银行卡的数量小于三时显示添加项
            if (userInfoDatas.size() < 3) {
                BankCardModel bankCardModel = new BankCardModel(1);
                datas.add(bankCardModel);
            }
        } else {
            BankCardModel bankCardModel = new BankCardModel(1);
            datas.add(bankCardModel);
        }
        return datas;
    }

    public static BankCardModel transform(UserInfo.AvailableBankListBean userInfoData, List<WithdrawQueryInitDataResponse.BankListBean> bankInfoDatas) {
        BankCardModel bankCardModel = new BankCardModel(2);
        bankCardModel.setBankno(userInfoData.getBankno());
        bankCardModel.setBankname(userInfoData.getBankname());
        bankCardModel.setBankaddress(userInfoData.getBankaddress());
        bankCardModel.setAddtime(userInfoData.getAddtime());
        // Unlike the list overload, icon and background stay unset when no bank code matches the
        // card's bank name.
        for (WithdrawQueryInitDataResponse.BankListBean bank : bankInfoDatas) {
            if (TextUtils.equals(bankCardModel.getBankname(), bank.getCode())) {
                bankCardModel.setCode(bank.getCode());
                bankCardModel.setValue(bank.getValue());
                bankCardModel.setIcon(bank.getIcon());
                bankCardModel.setOrder(bank.getOrder());
                bankCardModel.setBgImg(bank.getBgImg());
                break;
            }
        }
        return bankCardModel;
    }
}
