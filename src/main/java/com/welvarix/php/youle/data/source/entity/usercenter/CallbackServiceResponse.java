package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class CallbackServiceResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
