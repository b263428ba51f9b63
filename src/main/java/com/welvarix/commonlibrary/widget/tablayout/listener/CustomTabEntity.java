package com.welvarix.commonlibrary.widget.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * Title and icons of one tab of a CommonTabLayout.
 */
public interface CustomTabEntity {

    String getTabTitle();

    /**
     * Icon shown while the tab is selected; 0 for none.
     */
    @DrawableRes
    int getTabSelectedIcon();

    /**
     * Icon shown while the tab is not selected; 0 for none.
     */
    @DrawableRes
    int getTabUnselectedIcon();
}
