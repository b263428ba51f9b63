/*
 * Wraps a single remove-friend result string in a public, reassignable field.
 */
package org.weldania.lib.utils.event;

public class CSRemoveFriendResultEvent {

    public String mResult;

    public CSRemoveFriendResultEvent(String result) {
        mResult = result;
    }
}
