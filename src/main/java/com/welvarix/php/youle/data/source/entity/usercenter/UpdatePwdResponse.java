package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 * The app reads no field of this reply; only its success or failure is used.
 */
public class UpdatePwdResponse {
}
