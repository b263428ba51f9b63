/*
 * Wraps a single accept-friend result string in a public, reassignable field.
 */
package org.weldania.lib.utils.event;

public class CSAcceptFriendResultEvent {

    public String mResult;

    public CSAcceptFriendResultEvent(String result) {
        mResult = result;
    }
}
