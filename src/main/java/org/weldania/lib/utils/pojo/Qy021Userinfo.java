package org.weldania.lib.utils.pojo;

/**
 * Reply of the qy021 profile API: a message and the user's role data. Filled by Gson.
 */
public class Qy021Userinfo {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply carried no data block.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Role ("1" player, "2" proxy), level and the referral fields of the user.
     */
    public static class DataBean {
        private String role;
        private String level;
        private String intro;
        private String agent;
        private String partner;
        private String belongto;

        public String getRole() {
            return role;
        }

        public String getLevel() {
            return level;
        }

        public String getIntro() {
            return intro;
        }

        public String getAgent() {
            return agent;
        }

        public String getPartner() {
            return partner;
        }

        public String getBelongto() {
            return belongto;
        }
    }
}
