/*
 * Event with no payload; its type alone is the signal.
 */
package org.weldania.ui.event;

/**
 * 退出主界面(Fragment)的event
 */
public class ExitMainFragmentEvent {

    public ExitMainFragmentEvent() {
    }
}
