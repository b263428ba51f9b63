/*
 * Carries a list of CSVipMember in a public field, the same element type that
 * QueryVipMemberResultEvent holds.
 */
package org.weldania.lib.utils.event;

import java.util.List;

import org.weldania.lib.utils.pojo.CSVipMember;

public class QueryTeamMemberResultEvent {

    public List<CSVipMember> mTeamMemberList;

    public QueryTeamMemberResultEvent(List<CSVipMember> teamMembers) {
        mTeamMemberList = teamMembers;
    }
}
