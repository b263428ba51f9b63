/*
 * Carries which request kind failed as one ERROR_TYPE value. The enum covers friend, workgroup,
 * member, robot, profile, group and notification requests.
 */
package org.weldania.lib.utils.event;

public class CSHttpErrorEvent {

    public ERROR_TYPE mErrorType;

    public CSHttpErrorEvent(ERROR_TYPE errorType) {
        mErrorType = errorType;
    }

    public enum ERROR_TYPE {
        FRIEND_GET, FRIEND_ADD, FRIEND_REMOVE, FRIEND_IS, FRIEND_ACCEPT, FRIEND_REJECT, FRIEND_QUERY, WORKGROUP_QUERY, VIPMEMBERS_GET, ROBOT_GET, PROFILE_GET, PROFILE_UPDATE, GROUP_GET, GROUP_MEMBER_GET, NOTIFICATION_GET
    };
}
