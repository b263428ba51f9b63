/*
 * Event carrying a fragment to open as a sibling; MainFragment.onStartBrotherEvent passes
 * targetFragment to start().
 */
package org.weldania.ui.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 启动同级Fragment的event
 */
public class StartBrotherEvent {
    public SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
