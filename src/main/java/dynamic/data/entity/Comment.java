/*
 * Models a comment listing as plain mutable beans. A Comment holds a count and a list of CmtsBean
 * entries. Each entry carries its own ids, text, read flag, status and dates, plus two nested user
 * profiles: one for the commenter and one for the user being replied to. No class here validates,
 * parses or derives anything. Each getter returns what its setter last stored, and unset fields
 * keep Java defaults: null for objects and 0 for ints.
 */
package dynamic.data.entity;

import java.util.List;

public class Comment {

    /**
     * Stored separately from cmts. Nothing here keeps it equal to cmts.size(), so it may report
     * e.g. 25 while the list holds 10 entries.
     */
    private int cmtCount;

    /**
     * Null unless set, so callers iterating it should check for null rather than assume an empty
     * list.
     */
    private List<CmtsBean> cmts;

    /**
     * Returns the stored count, not the size of the list.
     */
    public int getCmtCount() {
        return cmtCount;
    }

    public void setCmtCount(int cmtCount) {
        this.cmtCount = cmtCount;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list are visible in
     * this Comment.
     */
    public List<CmtsBean> getCmts() {
        return cmts;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list by the
     * caller show up here.
     */
    public void setCmts(List<CmtsBean> cmts) {
        this.cmts = cmts;
    }

    /**
     * One comment entry. It is static, so it can be created without an enclosing Comment instance.
     */
    public static class CmtsBean {
        /**
         * Ids on this entry are strings, while the nested user beans hold userID as an int.
         * Matching userID against cmtUser.getUserID() needs a conversion, e.g. "42" versus 42.
         */
        private String commentID;
        private String diveCircleID;
        private String userID;
        private String comments;
        /**
         * Kept as a String rather than a boolean, and nothing here interprets its value.
         */
        private String isRead;
        /**
         * Entry-level status code, separate from the status fields inside cmtUser and replyUser.
         * It is 0 when unset.
         */
        private int status;
        /**
         * String id of the user replied to. replyUser holds that user's profile as a separate
         * object, and nothing here checks that the two agree.
         */
        private String replyUserID;
        /**
         * cmtDate and dateDes are both raw strings. Neither is parsed here, and neither is derived
         * from the other.
         */
        private String cmtDate;
        private String dateDes;
        /**
         * The only id on this entry stored as an int, matching the int userID of the user beans.
         * It defaults to 0 if never set.
         */
        private int publishUserID;

        /**
         * Commenter profile, null unless setCmtUser is called.
         */
        private CmtUserBean cmtUser;
        /**
         * Reply-target profile. Its type differs from cmtUser's despite the identical fields. It
         * is null unless set.
         */
        private ReplyUserBean replyUser;

        public String getCommentID() {
            return commentID;
        }

        /**
         * Accepts any string, including null or empty, with no format check.
         */
        public void setCommentID(String commentID) {
            this.commentID = commentID;
        }

        public String getDiveCircleID() {
            return diveCircleID;
        }

        public void setDiveCircleID(String diveCircleID) {
            this.diveCircleID = diveCircleID;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReplyUserID() {
            return replyUserID;
        }

        public void setReplyUserID(String replyUserID) {
            this.replyUserID = replyUserID;
        }

        public String getCmtDate() {
            return cmtDate;
        }

        public void setCmtDate(String cmtDate) {
            this.cmtDate = cmtDate;
        }

        public String getDateDes() {
            return dateDes;
        }

        public void setDateDes(String dateDes) {
            this.dateDes = dateDes;
        }

        /**
         * Returns the held profile object itself, so edits through it change this entry.
         */
        public CmtUserBean getCmtUser() {
            return cmtUser;
        }

        public void setCmtUser(CmtUserBean cmtUser) {
            this.cmtUser = cmtUser;
        }


        public ReplyUserBean getReplyUser() {
            return replyUser;
        }

        public void setReplyUser(ReplyUserBean replyUser) {
            this.replyUser = replyUser;
        }

        public int getPublishUserID() {
            return publishUserID;
        }

        public void setPublishUserID(int publishUserID) {
            this.publishUserID = publishUserID;
        }

        /**
         * Has the same eighteen fields as CmtUserBean but is a separate class with no shared
         * parent. A field added to one does not appear on the other, and an instance of one cannot
         * be passed where the other is expected.
         */
        public static class ReplyUserBean {
            /**
             * An int id, unlike the String ids on CmtsBean.
             */
            private int userID;
            private String nickname;
            private String headPicPath;
            private String stampPath;
            private String backPicPath;
            /**
             * Stored as an int code; nothing here maps it to a label.
             */
            private int gender;
            private int userLevel;
            /**
             * points and userLevel are stored independently; no code here derives a level from
             * points.
             */
            private int points;
            private String levelDes;
            private String personalDes;
            /**
             * The counters from students through publishCount are plain ints with no range check,
             * so negative values are kept as given.
             */
            private int students;
            private int diveCircleViews;
            private int bottles;
            private int fans;
            private int buddies;
            private int publishCount;
            /**
             * avatarStatus and status are distinct int codes, both 0 when unset.
             */
            private int avatarStatus;
            private int status;

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadPicPath() {
                return headPicPath;
            }

            public void setHeadPicPath(String headPicPath) {
                this.headPicPath = headPicPath;
            }

            public String getStampPath() {
                return stampPath;
            }

            public void setStampPath(String stampPath) {
                this.stampPath = stampPath;
            }

            public String getBackPicPath() {
                return backPicPath;
            }

            public void setBackPicPath(String backPicPath) {
                this.backPicPath = backPicPath;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public String getLevelDes() {
                return levelDes;
            }

            public void setLevelDes(String levelDes) {
                this.levelDes = levelDes;
            }

            public String getPersonalDes() {
                return personalDes;
            }

            public void setPersonalDes(String personalDes) {
                this.personalDes = personalDes;
            }

            public int getStudents() {
                return students;
            }

            public void setStudents(int students) {
                this.students = students;
            }

            public int getDiveCircleViews() {
                return diveCircleViews;
            }

            public void setDiveCircleViews(int diveCircleViews) {
                this.diveCircleViews = diveCircleViews;
            }

            public int getBottles() {
                return bottles;
            }

            public void setBottles(int bottles) {
                this.bottles = bottles;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }

            public int getBuddies() {
                return buddies;
            }

            public void setBuddies(int buddies) {
                this.buddies = buddies;
            }

            public int getPublishCount() {
                return publishCount;
            }

            public void setPublishCount(int publishCount) {
                this.publishCount = publishCount;
            }

            public int getAvatarStatus() {
                return avatarStatus;
            }

            public void setAvatarStatus(int avatarStatus) {
                this.avatarStatus = avatarStatus;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
        /**
         * Commenter profile with the same field set as ReplyUserBean. Keep the two in step by hand
         * when changing either one.
         */
        public static class CmtUserBean {
            /**
             * An int id. Compare it with the String userID on CmtsBean only after converting one
             * side.
             */
            private int userID;
            private String nickname;
            private String headPicPath;
            private String stampPath;
            private String backPicPath;
            private int gender;
            private int userLevel;
            /**
             * Like points on ReplyUserBean, it is stored without any link to userLevel or
             * levelDes.
             */
            private int points;
            private String levelDes;
            private String personalDes;
            private int students;
            private int diveCircleViews;
            private int bottles;
            private int fans;
            private int buddies;
            private int publishCount;
            private int avatarStatus;
            /**
             * Profile status, independent of the status on the enclosing entry.
             */
            private int status;

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadPicPath() {
                return headPicPath;
            }

            public void setHeadPicPath(String headPicPath) {
                this.headPicPath = headPicPath;
            }

            public String getStampPath() {
                return stampPath;
            }

            public void setStampPath(String stampPath) {
                this.stampPath = stampPath;
            }

            public String getBackPicPath() {
                return backPicPath;
            }

            public void setBackPicPath(String backPicPath) {
                this.backPicPath = backPicPath;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public String getLevelDes() {
                return levelDes;
            }

            public void setLevelDes(String levelDes) {
                this.levelDes = levelDes;
            }

            public String getPersonalDes() {
                return personalDes;
            }

            public void setPersonalDes(String personalDes) {
                this.personalDes = personalDes;
            }

            public int getStudents() {
                return students;
            }

            public void setStudents(int students) {
                this.students = students;
            }

            public int getDiveCircleViews() {
                return diveCircleViews;
            }

            public void setDiveCircleViews(int diveCircleViews) {
                this.diveCircleViews = diveCircleViews;
            }

            public int getBottles() {
                return bottles;
            }

            public void setBottles(int bottles) {
                this.bottles = bottles;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }

            public int getBuddies() {
                return buddies;
            }

            public void setBuddies(int buddies) {
                this.buddies = buddies;
            }

            public int getPublishCount() {
                return publishCount;
            }

            public void setPublishCount(int publishCount) {
                this.publishCount = publishCount;
            }

            public int getAvatarStatus() {
                return avatarStatus;
            }

            public void setAvatarStatus(int avatarStatus) {
                this.avatarStatus = avatarStatus;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Like every setter in this file, it stores the value as given with no validation.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
