/*
 * Stores and reads back three home-page items in synchronous save/get pairs: the basic-info
 * response object, a pop-up announcement note, and whether that announcement was already shown.
 */
package com.welvarix.php.youle.data.source.interfaces;

import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;

public interface HomeDatasSource {
    void saveBasicInfo(HomeBasicInfoResponse response);

    HomeBasicInfoResponse getBasicInfo();

    void savePopAnnouncementNote(String note);

    String getPopAnnouncementNote();

    void savePopAnnouncementShowStatus(boolean alreadyShowed);

    boolean isPopAnnouncementAlreadyShowed();
}
