/*
 * Carries a list of CSWorkgroup in a public field. The reference passed to the constructor is
 * stored directly, not copied.
 */
package org.weldania.lib.utils.event;

import java.util.List;

import org.weldania.lib.utils.pojo.CSWorkgroup;

public class QueryWorkgroupResultEvent {

    public List<CSWorkgroup> mWorkgroups;

    public QueryWorkgroupResultEvent(List<CSWorkgroup> workgroups) {
        mWorkgroups = workgroups;
    }
}
