package org.weldania.lib.utils.pojo;

/**
 * A chat group the user belongs to, as listed by the groups API. Filled by Gson.
 */
public class CSGroup {

    private String groupname;
    private String nickname;
    private String avatar;
    private int count;
    private String vip;
    private String created_at;

    public String getGroupname() {
        return groupname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCount() {
        return count;
    }

    public String getVip() {
        return vip;
    }

    public String getCreated_at() {
        return created_at;
    }
}
