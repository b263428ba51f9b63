/*
 * Turns the init response's bank beans into display strings for the bank spinner, keeping list
 * order so that a spinner position indexes the same bean.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.mapper;

import com.welvarix.php.youle.data.source.entity.agent.withdraw.InitQueryDataResponse;

import java.util.List;

/**
 * 代理提款模块银行列表转换
 */

public class AgentWithdrawBankListMapper {
    public static String[] transform(List<InitQueryDataResponse.BankListBean> bankList) {

        String[] bankBeans = null;

        // Null or empty input returns null, not an empty array.
        if (bankList != null && !bankList.isEmpty()) {
            bankBeans = new String[bankList.size()];

            for (int i = 0; i < bankList.size(); i++) {
                InitQueryDataResponse.BankListBean bankListBean = bankList.get(i);

                bankBeans[i] = bankListBean.getValue();
            }
        }

        return bankBeans;
    }
}
