/*
 * Carries a list of CSNotification in a public field. The reference passed to the constructor is
 * stored directly, not copied.
 */
package org.weldania.lib.utils.event;

import java.util.List;

import org.weldania.lib.utils.pojo.CSNotification;

public class QueryNotificationResultEvent {

    public List<CSNotification> mNotifications;

    public QueryNotificationResultEvent(List<CSNotification> notifications) {
        mNotifications = notifications;
    }
}
