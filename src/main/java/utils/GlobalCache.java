package utils;

import java.util.List;

/**
 * Process-wide values shared by the moments screens: the signed-in user's id, the last location
 * fix and the screen size measured at start-up.
 */
public class GlobalCache {

    private static GlobalCache instance;

    private String userId;
    private double latitude;
    private double longitude;
    private String addrStr;
    private int screenWidth;
    private int screenHeigth;
    private List<String> dstnSystemPics;

    public static synchronized GlobalCache getInstance() {
        if (instance == null) {
            instance = new GlobalCache();
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 0.0 until a location fix has been stored.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeigth(int screenHeigth) {
        this.screenHeigth = screenHeigth;
    }

    /**
     * The system pictures offered by the photo menu; null while none are known.
     */
    public List<String> getDstnSystemPics() {
        return dstnSystemPics;
    }
}
