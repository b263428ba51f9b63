/*
 * Wraps a single reject-friend result string in a public, reassignable field.
 */
package org.weldania.lib.utils.event;

public class CSRejectFriendResultEvent {

    public String mResult;

    public CSRejectFriendResultEvent(String result) {
        mResult = result;
    }
}
