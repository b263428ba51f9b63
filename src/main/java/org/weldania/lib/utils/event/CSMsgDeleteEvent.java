package org.weldania.lib.utils.event;

/**
 * Asks the chat screen to delete the message at the given list position.
 */
public class CSMsgDeleteEvent {

    private int mPosition;

    public CSMsgDeleteEvent(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
