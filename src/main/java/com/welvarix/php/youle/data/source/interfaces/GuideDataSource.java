/*
 * Records that the guide has been shown and reports that fact back as a boolean.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface GuideDataSource {
    void saveGuideShowed();

    boolean isGuideAlreadyShowed();
}
