/*
 * Immutable value holder for one tab: the constructor stores a title and two drawable resource
 * ids, and the three CustomTabEntity getters return them unchanged for the tab layout to read.
 */
package com.welvarix.commonlibrary.widget.tablayout.listener.impl;

import com.welvarix.commonlibrary.widget.tablayout.listener.CustomTabEntity;

/**
 * A plain tab: a title and, optionally, a selected and an unselected icon (0 for none).
 */
public class TabEntity implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    /**
     * Arguments are stored as given with no checks, so a null title or a 0 icon reaches the layout
     * as is.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
