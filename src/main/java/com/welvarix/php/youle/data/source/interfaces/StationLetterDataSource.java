package com.welvarix.php.youle.data.source.interfaces;

public interface StationLetterDataSource {

    /**
     * Unread letters are fetched per user id string.
     */
    void getUnReadStationLetters(String userId);
}
