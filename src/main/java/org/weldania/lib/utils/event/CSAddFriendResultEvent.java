/*
 * Wraps a single add-friend result string in a public, reassignable field.
 */
package org.weldania.lib.utils.event;

public class CSAddFriendResultEvent {
    public String mResult;

    public CSAddFriendResultEvent(String result) {
        mResult = result;
    }
}
