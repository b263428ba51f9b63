/*
 * Wraps a single is-friend result string in a public, reassignable field.
 */
package org.weldania.lib.utils.event;

public class CSIsFriendResultEvent {

    public String mResult;

    public CSIsFriendResultEvent(String result) {
        mResult = result;
    }
}
