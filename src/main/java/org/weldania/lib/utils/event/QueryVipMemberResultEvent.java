/*
 * Carries a list of CSVipMember in a public field. The list reference is stored as given, not
 * copied.
 */
package org.weldania.lib.utils.event;

import java.util.List;

import org.weldania.lib.utils.pojo.CSVipMember;

public class QueryVipMemberResultEvent {

    public List<CSVipMember> mVipMemberList;

    public QueryVipMemberResultEvent(List<CSVipMember> vipMembers) {
        mVipMemberList = vipMembers;
    }
}
