/*
 * Event holding a bottom-bar position, posted by MainFragment when an already selected tab is
 * tapped again.
 */
package org.weldania.ui.event;

public class TabSelectedEvent {

    public int position;
    public TabSelectedEvent(int position){
        this.position = position;
    }

}
