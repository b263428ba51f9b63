package org.weldania.lib.xmpp.event;

import org.weldania.lib.utils.pojo.CSFriendAction;

/**
 * Posted when a friend extension (request, accept, reject...) arrives over XMPP.
 */
public class FriendActionEvent {

    private CSFriendAction mFriendAction;

    public FriendActionEvent(CSFriendAction friendAction) {
        mFriendAction = friendAction;
    }

    public CSFriendAction getFriendAction() {
        return mFriendAction;
    }
}
