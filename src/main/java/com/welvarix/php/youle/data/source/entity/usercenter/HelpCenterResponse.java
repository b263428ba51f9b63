package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class HelpCenterResponse {
    /** "browser" opens an external browser; anything else the in-app web view. */
    private String openType;
    private String url;
    private List<Question> qustionsInfo;

    public String getOpenType() {
        return openType;
    }

    public String getUrl() {
        return url;
    }

    public List<Question> getQustionsInfo() {
        return qustionsInfo;
    }

    public static class Question {
        private String gameCode;

        public String getGameCode() {
            return gameCode;
        }
    }
}
