/*
 * Carries a list of CSFriend in a public field. The list reference is stored as given, not copied.
 */
package org.weldania.lib.utils.event;

import java.util.List;

import org.weldania.lib.utils.pojo.CSFriend;

public class QueryFriendsResultEvent {

    public List<CSFriend> mFriendList;

    public QueryFriendsResultEvent(List<CSFriend> friendList) {
        mFriendList = friendList;
    }
}
