/*
 * Static helpers that turn a user's bound-account list into what the withdrawal screen needs. The
 * Jiuan wallet entry, recognized by the jiuan_wallet string resource in its bank name, is split
 * off from the real bank cards. Each method copies the input list before iterating, so removals
 * never touch the caller's list.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.mapper;

import android.content.Context;
import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

public class SafeWithdrawBankListMapper {
    /**
     * Returns one label for each card other than the first wallet entry: the bank name, six
     * asterisks, then the last four digits. Name "ABC" with number "6222001234567890" gives
     * "ABC******7890". Returns null, not an empty array, when nothing remains. Every bankname must
     * be non-null and every bankno at least four characters long.
     */
    public static String[] toMaskedBankNames(List<UserInfo.AvailableBankListBean> availableBankList, Context context) {
        String[] banks = null;

        List<UserInfo.AvailableBankListBean> boundBankCards = new ArrayList<>();
        boundBankCards.addAll(availableBankList);
        for (UserInfo.AvailableBankListBean boundBankBean : boundBankCards) {
            String bankname = boundBankBean.getBankname();

            if (bankname.contains(context.getString(R.string.jiuan_wallet))) {
                // The break right after the removal stops the for-each before its iterator
                // advances over the modified list, avoiding ConcurrentModificationException. Only
                // the first match is removed.
                boundBankCards.remove(boundBankBean);
                break;
            }
        }

        if (boundBankCards != null && !boundBankCards.isEmpty()) {
            banks = new String[boundBankCards.size()];

            for (int i = 0; i < boundBankCards.size(); i++) {

                UserInfo.AvailableBankListBean card = boundBankCards.get(i);
                String bankNumber = card.getBankno();
                String encryptBankNumber = "******" + bankNumber.substring(bankNumber.length() - 4, bankNumber.length());
                String bankAlias = card.getBankname() + encryptBankNumber;
                banks[i] = bankAlias;
            }
        }

        return banks;
    }

    /**
     * Returns the bankno of the first entry whose name contains the label, or null when nothing
     * matches or the list is empty.
     */
    public static String findJiuanWalletAddress(List<UserInfo.AvailableBankListBean> availableBankList, Context context) {
        String walletAddress = null;

        List<UserInfo.AvailableBankListBean> boundBankCards = new ArrayList<>();
        boundBankCards.addAll(availableBankList);
        for (UserInfo.AvailableBankListBean boundBankBean : boundBankCards) {
            String bankname = boundBankBean.getBankname();

            if (bankname.contains(context.getString(R.string.jiuan_wallet))) {
                walletAddress = boundBankBean.getBankno();
                break;
            }
        }

        return walletAddress;
    }

    /**
     * Returns a new list holding every entry except the first one whose name equals the label;
     * with no match, it is a plain copy.
     */
    public static List<UserInfo.AvailableBankListBean> withoutJiuanWallet(List<UserInfo.AvailableBankListBean> availableBankList, Context context) {
        List<UserInfo.AvailableBankListBean> boundBankCards = new ArrayList<>();
        boundBankCards.addAll(availableBankList);
        for (UserInfo.AvailableBankListBean boundBankBea : boundBankCards) {
            String bankname = boundBankBea.getBankname();

            // Unlike toMaskedBankNames, the name must equal the label exactly.
            if (TextUtils.equals(bankname, context.getString(R.string.jiuan_wallet))) {
                boundBankCards.remove(boundBankBea);
                break;
            }
        }

        return boundBankCards;
    }

    /**
     * Keeps the first four and last four characters around six asterisks: "ABCDEFGHIJ" gives
     * "ABCD******GHIJ". Null or empty gives null; a non-empty address needs at least four
     * characters.
     */
    public static String maskWalletAddress(String walletAddress) {
        return !TextUtils.isEmpty(walletAddress) ? (walletAddress.substring(0, 4) + "******" + walletAddress.substring(walletAddress.length() - 4, walletAddress.length())) : null;
    }

}
