/*
 * Holds one nearby user as Gson fills it from a reply element, with an id, nickname, avatar path,
 * description, gender, a distance text and coordinates. Fields stay null when their keys are
 * missing, and the getters return them unchanged.
 */
package model;

/**
 * One user of the nearby buddies list (parsed with Gson from the reply array).
 */
public class NearbyBuddyBean {

    private String userID;
    private String nickname;
    private String headPicPath;
    private String personalDes;
    /**
     * This is a boxed Integer rather than an int, so a missing gender stays null. Unboxing it into
     * an int, for example to compare with 1, throws NullPointerException.
     */
    private Integer gender;
    private String distance;
    /**
     * Longitude and latitude are boxed for the same reason, so callers must check them for null
     * before doing any arithmetic.
     */
    private Double lng;
    private Double lat;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public String getPersonalDes() {
        return personalDes;
    }

    public void setPersonalDes(String personalDes) {
        this.personalDes = personalDes;
    }

    /**
     * 1 for male.
     */
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * Distance text the server computed; may be null.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }
}
