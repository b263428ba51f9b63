/*
 * Turns the security question beans into their display strings in list order, so a picked position
 * later selects the matching question code.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.mapper;

import com.welvarix.php.youle.data.source.entity.agent.withdraw.InitQueryDataResponse;

import java.util.List;

/**
 * 代理提款模块秘保密码转换
 */

public class AgentWithdrawSecretMapper {
    public static String[] transform(List<InitQueryDataResponse.SecretListBean> secretBeanList) {

        String[] secretValues = null;

        // A null or empty list yields null, so callers never receive an empty array.
        if (secretBeanList != null && !secretBeanList.isEmpty()) {
            secretValues = new String[secretBeanList.size()];

            for (int i = 0; i < secretBeanList.size(); i++) {
                InitQueryDataResponse.SecretListBean secretBean = secretBeanList.get(i);
                secretValues[i] = secretBean.getValue();
            }
        }

        return secretValues;
    }
}
