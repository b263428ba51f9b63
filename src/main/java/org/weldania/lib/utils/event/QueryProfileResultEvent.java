/*
 * Holds one CSProfile reference given at construction. The getter returns that same object and the
 * setter replaces it, without copying.
 */
package org.weldania.lib.utils.event;

import org.weldania.lib.utils.pojo.CSProfile;

public class QueryProfileResultEvent {

    private CSProfile mProfile;

    public QueryProfileResultEvent(CSProfile profile) {
        mProfile = profile;
    }

    public CSProfile getProfile() {
        return mProfile;
    }

    public void setProfile(CSProfile mProfile) {
        this.mProfile = mProfile;
    }
}
