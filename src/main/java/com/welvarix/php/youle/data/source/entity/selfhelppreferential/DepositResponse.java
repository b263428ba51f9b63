package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

import java.util.List;

/**
 * Deposit offer page: the platforms and the offer types of each platform.
 */
public class DepositResponse {
    private List<PlatformListBean> platformList;
    private List<TypeListBean> typeList;

    public List<PlatformListBean> getPlatformList() {
        return platformList;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    /**
     * An offer type of platform platformId: percent of the deposit, capped at limitMoney, with
     * betMultiples turnover. titleId is sent back as youhuiType.
     */
    public static class TypeListBean {
        private int id;
        private String titleId;
        private String aliasTitle;
        private String platformId;
        private double percent;
        private int betMultiples;
        private double limitMoney;

        public int getId() {
            return id;
        }

        public String getTitleId() {
            return titleId;
        }

        public String getAliasTitle() {
            return aliasTitle;
        }

        public String getPlatformId() {
            return platformId;
        }

        public double getPercent() {
            return percent;
        }

        public int getBetMultiples() {
            return betMultiples;
        }

        public double getLimitMoney() {
            return limitMoney;
        }
    }
}
