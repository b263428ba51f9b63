/*
 * Wraps the bet list, where each PromotionListBean pairs a platform name with its bet amount.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

import java.util.List;

/**
 * Bets per platform; the last entry is the total.
 */
public class PromotionRecordResponse {
    /**
     * Since the last entry is the total, code that lists platforms must handle the final entry
     * apart from the rest.
     */
    private List<PromotionListBean> promotionList;

    public List<PromotionListBean> getPromotionList() {
        return promotionList;
    }

    public static class PromotionListBean {
        private String platform;
        private double bet;

        public String getPlatform() {
            return platform;
        }

        public double getBet() {
            return bet;
        }
    }
}
