package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class GiftsRegistedResponse {
    private String id;
    private String imageUrl;
    private String endTime;
    /** HTML text. */
    private String summary;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSummary() {
        return summary;
    }
}
