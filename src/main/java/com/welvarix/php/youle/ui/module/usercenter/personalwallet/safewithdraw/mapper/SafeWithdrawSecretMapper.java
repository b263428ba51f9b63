/*
 * Flattens the secret entries of a withdrawal init response into an array of their values, in list
 * order. A null or empty list gives null rather than an empty array.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.mapper;

import com.welvarix.php.youle.data.source.entity.withdraw.WithdrawQueryInitDataResponse;

import java.util.List;

public class SafeWithdrawSecretMapper {
    public static String[] transform(List<WithdrawQueryInitDataResponse.SecretBean> data) {
        String[] secretArrays = null;

        if (data != null && !data.isEmpty()) {
            secretArrays = new String[data.size()];

            for (int i = 0; i < data.size(); i ++) {
                WithdrawQueryInitDataResponse.SecretBean item = data.get(i);
                secretArrays[i] = item.getValue();
            }
        }

        return secretArrays;
    }
}
