package com.welvarix.php.youle.data.source.remote.entity;

import java.io.Serializable;

/**
 * Common reply envelope. code 10000 is success, 40001 asks the user to log in again and 40002
 * means the caller's IP is blocked, in which case limit tells where the IP is and how to reach
 * customer service.
 */
public class ResponseInfo<T> {

    private int code;
    private String message;
    private T data;
    private LimitBean limit;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public LimitBean getLimit() {
        return limit;
    }

    /**
     * IP-limit details. Passed to the IP-limit page as an intent extra, hence Serializable.
     */
    public static class LimitBean implements Serializable {
        private String ip;
        private String city;
        private String openType;
        private String cs_url;

        public String getIp() {
            return ip;
        }

        public String getCity() {
            return city;
        }

        public String getOpenType() {
            return openType;
        }

        public String getCs_url() {
            return cs_url;
        }
    }
}
