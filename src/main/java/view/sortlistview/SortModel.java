/*
 * Plain data holder for one entry of a letter-sorted list: an id, display name, icon URL and a few
 * flags kept as strings, plus the letter the list is grouped by. It has no logic; callers fill
 * each field through its setter, and each getter returns exactly what was set, or null if never
 * set.
 */
package view.sortlistview;

/**
 * One row of the letter-sorted buddy list.
 */
public class SortModel {

    private String userID;
    private String name;
    private String iconUrl;
    private String gender;
    private String isFllow;
    private String level;
    /**
     * Only stored here; nothing in this class computes or checks it.
     */
    private String sortLetters;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * "1" for male.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * "1" when followed.
     */
    public String getIsFllow() {
        return isFllow;
    }

    public void setIsFllow(String isFllow) {
        this.isFllow = isFllow;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Upper-case first letter of the name's pinyin, or "#".
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
