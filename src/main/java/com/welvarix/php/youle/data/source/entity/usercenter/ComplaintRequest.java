package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class ComplaintRequest {
    private String loginName;
    private String questionType;
    private String desc;

    public ComplaintRequest(String loginName, String questionType, String desc) {
        this.loginName = loginName;
        this.questionType = questionType;
        this.desc = desc;
    }
}
