// Stand-in for the Baidu Location SDK (not served on Maven Central): one location fix.
package com.baidu.location;

/**
 * A location fix: coordinates, address and the kind of result (the SDK's LocType codes).
 */
public class BDLocation {

    /** Fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the offline location data. */
    public static final int TypeOffLineLocation = 66;
    /** Fix from the network location server. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server failed; the coordinates mean nothing. */
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude;
    private double longitude;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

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
}
