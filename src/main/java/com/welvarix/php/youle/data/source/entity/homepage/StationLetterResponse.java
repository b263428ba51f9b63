package com.welvarix.php.youle.data.source.entity.homepage;

/**
 * Number of unread station letters.
 */
public class StationLetterResponse {
    private int unReadStationletters;

    public int getUnReadStationletters() {
        return unReadStationletters;
    }
}
