package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class UpdateUserNicknameRequest {
    private String nickName;

    public UpdateUserNicknameRequest(String nickName) {
        this.nickName = nickName;
    }
}
