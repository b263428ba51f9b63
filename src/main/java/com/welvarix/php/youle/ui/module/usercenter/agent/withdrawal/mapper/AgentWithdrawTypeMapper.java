/*
 * Turns the withdrawal type beans into display strings in list order, so a picked position selects
 * the matching type code.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.mapper;

import com.welvarix.php.youle.data.source.entity.agent.withdraw.InitQueryDataResponse;

import java.util.List;

/**
 * 代理提款模块提款类型转换
 */

public class AgentWithdrawTypeMapper {
    public static String[] transform(List<InitQueryDataResponse.TypeListBean> typeList) {

        String[] typeValues = null;

        // Returns null instead of an empty array for null or empty input.
        if (typeList != null && !typeList.isEmpty()) {
            typeValues = new String[typeList.size()];

            for (int i = 0; i < typeList.size(); i++) {
                InitQueryDataResponse.TypeListBean typeBean = typeList.get(i);
                typeValues[i] = typeBean.getValue();
            }
        }

        return typeValues;
    }
}
