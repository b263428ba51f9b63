package org.weldania.lib.utils.event;

/**
 * Asks the chat screen to copy the message at the given list position.
 */
public class CSMsgCopyEvent {

    private int mPosition;

    public CSMsgCopyEvent(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
