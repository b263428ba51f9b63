/*
 * Carries a list of CSGroup in a public field. The list reference is stored as given, not copied.
 */
package org.weldania.lib.utils.event;

import java.util.List;

import org.weldania.lib.utils.pojo.CSGroup;

public class QueryGroupResultEvent {

    public List<CSGroup> mGroupList;

    public QueryGroupResultEvent(List<CSGroup> groupList) {
        mGroupList = groupList;
    }
}
