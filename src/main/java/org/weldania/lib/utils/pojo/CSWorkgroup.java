package org.weldania.lib.utils.pojo;

/**
 * A customer-service workgroup of the app, as listed by the workgroup API. Filled by Gson.
 */
public class CSWorkgroup {

    private String workgroup_name;
    private String nickname;
    private String description;
    private String type;
    private String vip;

    public String getWorkgroup_name() {
        return workgroup_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getVip() {
        return vip;
    }
}
