/*
 * Models a result made of one overall totalXimaAmount plus a map from String keys to GameXimaBean
 * entries. Each entry holds its own rate, amounts and start/end time strings. Both levels are
 * plain mutable holders filled through setters. Nothing links the outer total to the entries, so
 * the code does not compute or check that the total matches their sum.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

import java.util.Map;

public class OneKeyXimaResponse {
    private double totalXimaAmount;
    /**
     * The map reference is stored and returned as is, so callers share and can change the same
     * map; it stays null until setTigger is called.
     */
    private Map<String, GameXimaBean> tigger;

    public double getTotalXimaAmount() {
        return totalXimaAmount;
    }

    public void setTotalXimaAmount(double totalXimaAmount) {
        this.totalXimaAmount = totalXimaAmount;
    }

    public Map<String, GameXimaBean> getTigger() {
        return tigger;
    }

    public void setTigger(Map<String, GameXimaBean> tigger) {
        this.tigger = tigger;
    }

    /**
     * Static nested, so instances need no enclosing OneKeyXimaResponse; its own totals are
     * independent of the outer totalXimaAmount field.
     */
    public static class GameXimaBean{
        private double rate;
        private double validAmount;
        private double ximaAmount;
        private String startTimeStr;
        private String endTimeStr;
        private double totalValidAmount;
        private double totalXimaAmount;

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public double getValidAmount() {
            return validAmount;
        }

        public void setValidAmount(double validAmount) {
            this.validAmount = validAmount;
        }

        public double getXimaAmount() {
            return ximaAmount;
        }

        public void setXimaAmount(double ximaAmount) {
            this.ximaAmount = ximaAmount;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
        }

        public double getTotalValidAmount() {
            return totalValidAmount;
        }

        public void setTotalValidAmount(double totalValidAmount) {
            this.totalValidAmount = totalValidAmount;
        }

        public double getTotalXimaAmount() {
            return totalXimaAmount;
        }

        public void setTotalXimaAmount(double totalXimaAmount) {
            this.totalXimaAmount = totalXimaAmount;
        }
    }

}
