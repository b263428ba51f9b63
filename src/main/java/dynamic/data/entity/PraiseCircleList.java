/*
 * Wraps a list of users. Each PraiseCircle entry carries a head picture path, a session id, a
 * nickname, a response code and description, and an int user id. Both classes are plain mutable
 * beans with no logic. getUsers returns the stored list reference as-is, and it is null unless
 * setUsers has been called.
 */
package dynamic.data.entity;

import java.util.List;

public class PraiseCircleList {
    private List<PraiseCircle> users;

    public List<PraiseCircle> getUsers() {
        return users;
    }

    public void setUsers(List<PraiseCircle> users) {
        this.users = users;
    }

    /**
     * Each entry carries per-user response fields (respCode, respDesc, hkSessionId) alongside
     * profile data. This class never reads or interprets any of them.
     */
    public static class PraiseCircle {
        private String headPicPath;
        private String hkSessionId;
        private String nickname;
        private String respCode;
        private String respDesc;
        /**
         * Numeric, unlike the string fields beside it, and 0 when unset.
         */
        private int userID;

        public String getHeadPicPath() {
            return headPicPath;
        }

        public void setHeadPicPath(String headPicPath) {
            this.headPicPath = headPicPath;
        }

        public String getHkSessionId() {
            return hkSessionId;
        }

        public void setHkSessionId(String hkSessionId) {
            this.hkSessionId = hkSessionId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRespCode() {
            return respCode;
        }

        public void setRespCode(String respCode) {
            this.respCode = respCode;
        }

        public String getRespDesc() {
            return respDesc;
        }

        public void setRespDesc(String respDesc) {
            this.respDesc = respDesc;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }
    }
}
