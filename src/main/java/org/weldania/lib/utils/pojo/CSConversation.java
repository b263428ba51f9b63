package org.weldania.lib.utils.pojo;

/**
 * One row of the conversation list: the counterpart (user, group, workgroup or the system
 * notifications), the last message shown as preview and the number of unread messages.
 */
public class CSConversation implements Comparable<CSConversation> {

    /** Row types returned by getViewType, matching ConversationFragmentAdapter's view types. */
    private static final int VIEW_TYPE_MENU_NONE = 1;
    private static final int VIEW_TYPE_MENU_RIGHT = 2;

    /** Local database id, 0 for a conversation not read from the database. */
    private int id;
    /** Username of the counterpart, or the group or workgroup name. */
    private String username;
    private String nickname;
    private String avatarurl;
    private String resource;
    private String sessionid;
    /** Preview of the last message. */
    private String content;
    /** "chat", "groupchat", "workgroup", "robot", "agent" or "notification". */
    private String type;
    /** Time of the last message, "yyyy-MM-dd HH:mm:ss". */
    private String timestamp;
    private int unreadnum;
    /** Level needed to join, set for VIP groups only. */
    private String vip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getUnreadnum() {
        return unreadnum;
    }

    public void setUnreadnum(int unreadnum) {
        this.unreadnum = unreadnum;
    }

    /**
     * Adds one unread message.
     */
    public void increateUnreadnum() {
        unreadnum++;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    /**
     * The system notification row has no swipe menu; every other row has the right-hand menu
     * (mark unread, delete).
     */
    public int getViewType() {
        if (type != null && type.startsWith("notification")) {
            return VIEW_TYPE_MENU_NONE;
        }
        return VIEW_TYPE_MENU_RIGHT;
    }

    /**
     * Newest first: a later timestamp sorts before an earlier one, and rows without a timestamp
     * go last.
     */
    @Override
    public int compareTo(CSConversation another) {
        if (timestamp == null) {
            return another.timestamp == null ? 0 : 1;
        }
        if (another.timestamp == null) {
            return -1;
        }
        return another.timestamp.compareTo(timestamp);
    }

    /**
     * Two conversations are the same row when they have the same counterpart username.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CSConversation)) {
            return false;
        }
        CSConversation other = (CSConversation) obj;
        return username == null ? other.username == null : username.equals(other.username);
    }

    @Override
    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }
}
