/*
 * Carries the liveness-box reply as Gson fills it: two int values, a list of integer levels and
 * one record per task. The nested record type mixes JSON fields with transient fields that live
 * only on the client. Gson leaves transient fields out of parsing, so code that shows a record has
 * to set its progress, completion flag and status text after the reply arrives. Until then those
 * fields hold 0, 0, false and null.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class LivenessBoxResponse {
    private int totalValue;
    private int level;
    /**
     * Null when the reply has no levels key, because Gson leaves a missing field at its default.
     */
    private List<Integer> levels;
    private List<UserActiveRecordsBean> userActiveRecords;

    public int getTotalValue() {
        return totalValue;
    }

    public int getLevel() {
        return level;
    }

    public List<Integer> getLevels() {
        return levels;
    }

    public List<UserActiveRecordsBean> getUserActiveRecords() {
        return userActiveRecords;
    }

    /**
     * Gson can build this class without a constructor call, so the transient fields start at their
     * Java defaults and not at any value set in code.
     */
    public static class UserActiveRecordsBean {
        private String name;
        /** Progress as "current/total", e.g. "3/5". */
        private String taskPlan;
        private String score;
        /** "Y" when the task is done. */
        private String isComplete;
        /** Filled on the client from taskPlan; not part of the JSON. */
        private transient float currentProgress;
        /**
         * Gson neither reads nor writes transient fields, so this value stays 0 after parsing
         * until setTotalProgress is called.
         */
        private transient float totalProgress;
        /** Filled on the client from isComplete. */
        private transient boolean completed;
        /**
         * Transient and never part of the JSON, so this field is null after parsing until a caller
         * sets it.
         */
        private transient String statusStr;

        public String getName() {
            return name;
        }

        public String getTaskPlan() {
            return taskPlan;
        }

        public String getScore() {
            return score;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public float getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(float currentProgress) {
            this.currentProgress = currentProgress;
        }

        public float getTotalProgress() {
            return totalProgress;
        }

        public void setTotalProgress(float totalProgress) {
            this.totalProgress = totalProgress;
        }

        /**
         * Returns only what setCompleted stored; it does not look at isComplete, which can
         * disagree with it until the client copies it over.
         */
        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }
    }
}
