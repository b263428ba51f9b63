/*
 * Holds one CSFriend reference given at construction. The getter returns that same reference and
 * the setter replaces it, without copying.
 */
package org.weldania.lib.utils.event;

import org.weldania.lib.utils.pojo.CSFriend;

/**
 * 本地添加好友的事件
 */
public class CSLocalAddFriendEvent {

    private CSFriend friend;

    public CSLocalAddFriendEvent(CSFriend friend) {
        this.friend = friend;
    }

    public CSFriend getFriend() {
        return friend;
    }

    public void setFriend(CSFriend friend) {
        this.friend = friend;
    }
}
