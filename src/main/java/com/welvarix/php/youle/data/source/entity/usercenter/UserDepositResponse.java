package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class UserDepositResponse {
    private String depositAmount;

    public String getDepositAmount() {
        return depositAmount;
    }
}
