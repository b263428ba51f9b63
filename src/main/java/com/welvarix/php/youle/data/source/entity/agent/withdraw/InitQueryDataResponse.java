/*
 * Holds three lists of code/value pairs, for banks, secrets and types. The three bean classes
 * share one shape but are distinct types, so one list cannot hold another list's beans.
 */
package com.welvarix.php.youle.data.source.entity.agent.withdraw;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class InitQueryDataResponse {
    /**
     * Each list stays null when its key is absent from the reply.
     */
    private List<BankListBean> bankList;
    private List<SecretListBean> secretList;
    private List<TypeListBean> typeList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public List<SecretListBean> getSecretList() {
        return secretList;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    /**
     * There is no toString override, so printing a bean shows the default class name and hash
     * rather than value.
     */
    public static class BankListBean {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }

    public static class SecretListBean {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }

    public static class TypeListBean {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
