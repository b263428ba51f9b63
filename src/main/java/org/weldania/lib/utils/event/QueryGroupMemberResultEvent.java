/*
 * Carries a list of CSGroupMember in a public field. The reference passed to the constructor is
 * stored directly, not copied.
 */
package org.weldania.lib.utils.event;

import java.util.List;

import org.weldania.lib.utils.pojo.CSGroupMember;

public class QueryGroupMemberResultEvent {

    public List<CSGroupMember> mCSGroupMembers;

    public QueryGroupMemberResultEvent(List<CSGroupMember> groupMembers) {
        mCSGroupMembers = groupMembers;
    }
}
