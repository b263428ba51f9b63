package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class CallbackServiceRequest {
    private String cellphone;

    public CallbackServiceRequest(String cellphone) {
        this.cellphone = cellphone;
    }
}
