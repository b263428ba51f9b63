/*
 * Holds one Qy021Userinfo reference given at construction. The getter returns that same object and
 * the setter replaces the reference, without copying.
 */
package org.weldania.lib.utils.event;

import org.weldania.lib.utils.pojo.Qy021Userinfo;

public class CSQueryQy021ProfileEvent {

    private Qy021Userinfo userinfo;

    public CSQueryQy021ProfileEvent(Qy021Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    public Qy021Userinfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Qy021Userinfo userinfo) {
        this.userinfo = userinfo;
    }
}
