/*
 * Holds a single onlinePayUrl string, openType and htmlLabel strings, a plain list of URL strings,
 * a cycle string and a list of OnlinePayUrlListV2Bean pairs of apiUrl and openUrl. No code here
 * chooses among these forms; each is stored and returned as set.
 */
package com.welvarix.php.youle.data.source.entity.deposit;

import java.util.List;

public class OnlinePayUrlResponse {

    private String onlinePayUrl;
    private String openType;
    private String htmlLabel;
    /**
     * The list reference is stored and returned directly, with no copy; it is null until set.
     */
    private List<String> onlinePayUrlList;
    /**
     * cycle is a string, so no numeric range is checked here.
     */
    private String cycle;
    private List<OnlinePayUrlListV2Bean> onlinePayUrlListV2;

    public String getOnlinePayUrl() {
        return onlinePayUrl;
    }

    public void setOnlinePayUrl(String onlinePayUrl) {
        this.onlinePayUrl = onlinePayUrl;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getHtmlLabel() {
        return htmlLabel;
    }

    public void setHtmlLabel(String htmlLabel) {
        this.htmlLabel = htmlLabel;
    }

    public List<String> getOnlinePayUrlList() {
        return onlinePayUrlList;
    }

    public void setOnlinePayUrlList(List<String> onlinePayUrlList) {
        this.onlinePayUrlList = onlinePayUrlList;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public List<OnlinePayUrlListV2Bean> getOnlinePayUrlListV2() {
        return onlinePayUrlListV2;
    }

    public void setOnlinePayUrlListV2(List<OnlinePayUrlListV2Bean> onlinePayUrlListV2) {
        this.onlinePayUrlListV2 = onlinePayUrlListV2;
    }

    @Override
    public String toString() {
        // Both lists print through their own toString, so each V2 bean shows its apiUrl and
        // openUrl.
        return "OnlinePayUrlResponse{" +
                "onlinePayUrl='" + onlinePayUrl + '\'' +
                ", openType='" + openType + '\'' +
                ", htmlLabel='" + htmlLabel + '\'' +
                ", onlinePayUrlList=" + onlinePayUrlList +
                ", cycle='" + cycle + '\'' +
                ", onlinePayUrlListV2=" + onlinePayUrlListV2 +
                '}';
    }

    /**
     * Declared static, so it can be created without an enclosing OnlinePayUrlResponse, unlike the
     * inner record beans elsewhere in this package.
     */
    public static class OnlinePayUrlListV2Bean {

        /**
         * apiUrl and openUrl are independent strings; neither is built from the other.
         */
        private String apiUrl;
        private String openUrl;

        public String getApiUrl() {
            return apiUrl;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        @Override
        public String toString() {
            return "OnlinePayUrlListV2Bean{" +
                    "apiUrl='" + apiUrl + '\'' +
                    ", openUrl='" + openUrl + '\'' +
                    '}';
        }
    }
}
