/*
 * Initial data for the four-step deposit: the balance, ensemble items by id and title, and
 * platform choices by code and value.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class DepositFourStepsInitResponse {
    /**
     * A string, not a number, so it must be parsed before any arithmetic.
     */
    private String balance;
    private List<EnsembleBean> ensembleList;
    private List<PlatformBean> platformList;

    public String getBalance() {
        return balance;
    }

    public List<EnsembleBean> getEnsembleList() {
        return ensembleList;
    }

    public List<PlatformBean> getPlatformList() {
        return platformList;
    }

    public static class EnsembleBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A type of its own despite its common name. Unlike PlatformListBean, it has no order field,
     * so any sorting must come from list position.
     */
    public static class PlatformBean {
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
