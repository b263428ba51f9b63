package org.weldania.lib.utils.pojo;

/**
 * A system notification (friend request) addressed to the user. Filled by Gson.
 */
public class CSNotification {

    private String id;
    private String title;
    private String from;
    private String description;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Notifications are the same when their ids are, so a reload does not list one twice.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CSNotification)) {
            return false;
        }
        CSNotification other = (CSNotification) obj;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
