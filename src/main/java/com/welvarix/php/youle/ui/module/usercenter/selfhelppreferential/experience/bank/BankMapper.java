/*
 * Converts bank entries from a UserInfo response into BankViewModel objects that carry only the
 * bank number and name. The list overload calls the single-item overload for each element.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank;

import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;

import java.util.LinkedList;
import java.util.List;

public class BankMapper {

    /**
     * A null bean gives null, not an empty model.
     */
    public static BankViewModel transform(UserInfo.AvailableBankListBean bankListBean) {
        BankViewModel bankViewModel = null;
        if (bankListBean != null) {
            bankViewModel = new BankViewModel();
            bankViewModel.setBankNo(bankListBean.getBankno());
            bankViewModel.setBankName(bankListBean.getBankname());
        }
        return bankViewModel;
    }

    /**
     * A null list gives null, not an empty list. Null elements are skipped, so the result can be
     * shorter than the input.
     */
    public static List<BankViewModel> transform(List<UserInfo.AvailableBankListBean> bankList) {
        List<BankViewModel> bankViewModels = null;
        if (bankList != null) {
            bankViewModels = new LinkedList<>();
            for (UserInfo.AvailableBankListBean bankListBean : bankList) {
                if (bankListBean != null) {
                    bankViewModels.add(transform(bankListBean));
                }
            }
        }
        return bankViewModels;
    }

}
