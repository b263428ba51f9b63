package com.welvarix.php.youle.data.source.entity.homepage;

import java.util.List;

/**
 * Entry addresses of a game platform, tried in list order.
 */
public class GamesLobbyResponse {
    private String openType;
    private List<GameUrlListV2Bean> gameUrlListV2;

    public String getOpenType() {
        return openType;
    }

    public List<GameUrlListV2Bean> getGameUrlListV2() {
        return gameUrlListV2;
    }

    /**
     * apiUrl is checked for reachability first; openUrl is what gets opened.
     */
    public static class GameUrlListV2Bean {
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
