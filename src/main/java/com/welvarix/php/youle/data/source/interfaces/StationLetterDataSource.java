package com.welvarix.php.youle.data.source.interfaces;

public interface StationLetterDataSource {

    /**
     * whichPage names the page that asks and comes back with the result event.
     */
    void getUnReadStationLetters(String whichPage);
}
