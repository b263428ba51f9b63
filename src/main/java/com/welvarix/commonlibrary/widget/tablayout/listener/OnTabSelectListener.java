package com.welvarix.commonlibrary.widget.tablayout.listener;

/**
 * Tab taps of the tab layouts.
 */
public interface OnTabSelectListener {

    /**
     * A tab other than the current one was tapped and is now selected.
     */
    void onTabSelect(int position);

    /**
     * The already selected tab was tapped again.
     */
    void onTabReselect(int position);
}
