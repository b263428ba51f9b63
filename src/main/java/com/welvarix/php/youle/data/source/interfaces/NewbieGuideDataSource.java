/*
 * Stores a displayed flag for the guide and reads it back synchronously as a boolean.
 */
package com.welvarix.php.youle.data.source.interfaces;

/**
 * 新手引导数据源
 */
public interface NewbieGuideDataSource {
    boolean isAlreadyDisplayed();

    void setDisplayStatus(boolean displayStatus);
}
