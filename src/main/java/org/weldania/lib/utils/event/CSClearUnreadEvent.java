package org.weldania.lib.utils.event;

/**
 * Posted when the unread count of one conversation has been cleared, so lists showing it reload.
 */
public class CSClearUnreadEvent {

    private String mUsername;
    private String mType;

    public CSClearUnreadEvent(String username, String type) {
        mUsername = username;
        mType = type;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getType() {
        return mType;
    }
}
