package com.welvarix.php.youle.data.source.entity.homepage;

import java.util.List;

/**
 * Login addresses of a game: gameLoginUrl, plus the V2 list tried in order.
 */
public class HotGameLoginResponse {
    private String gameLoginUrl;
    private String openType;
    private List<GameLoginUrlListV2Bean> gameLoginUrlListV2;

    public String getGameLoginUrl() {
        return gameLoginUrl;
    }

    public String getOpenType() {
        return openType;
    }

    public List<GameLoginUrlListV2Bean> getGameLoginUrlListV2() {
        return gameLoginUrlListV2;
    }

    /**
     * apiUrl is checked for reachability first; openUrl is what gets opened.
     */
    public static class GameLoginUrlListV2Bean {
        private String apiUrl;
        private String openUrl;

        public String getApiUrl() {
            return apiUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }
    }
}
