package com.welvarix.php.youle.data.source.entity.Preferential;

/**
 * One offer (activity). Times are text as "yyyy-MM-dd HH:mm:ss"; openUrl, when set, is opened
 * instead of the detail page, as openType says.
 */
public class PreferentialResponse {
    private int id;
    private String activityTitle;
    private String activitySummary;
    private String activityContent;
    private String activityImageUrl;
    /**
     * Picture used by the home page list.
     */
    private String newImageUrl;
    private String activityStartTime;
    private String activityEndTime;
    private String openUrl;
    private String openType;

    public int getId() {
        return id;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivitySummary() {
        return activitySummary;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public String getNewImageUrl() {
        return newImageUrl;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getOpenType() {
        return openType;
    }
}
