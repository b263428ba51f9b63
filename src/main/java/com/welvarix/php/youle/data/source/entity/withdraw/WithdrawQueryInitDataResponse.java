/*
 * Holds the initial data for the withdrawal screen as parsed by Gson. It has a list of selectable
 * banks, each with a code, display value, icon, background image and int order, and a second list
 * of plain code/value pairs.
 */
package com.welvarix.php.youle.data.source.entity.withdraw;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class WithdrawQueryInitDataResponse {
    /**
     * Either list is null when its key is missing from the reply.
     */
    private List<BankListBean> bankList;
    private List<SecretBean> secretList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public List<SecretBean> getSecretList() {
        return secretList;
    }

    public static class BankListBean {
        private String code;
        private String value;
        private String icon;
        private String bgImg;
        /**
         * Filled as sent. Nothing in this class sorts bankList by it, so the list keeps the JSON
         * order.
         */
        private int order;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public String getIcon() {
            return icon;
        }

        public String getBgImg() {
            return bgImg;
        }

        public int getOrder() {
            return order;
        }
    }

    public static class SecretBean {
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
