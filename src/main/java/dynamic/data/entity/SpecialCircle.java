/*
 * Holds one page of the game or funny list with the same layout as HotCircle: page-level signed-in
 * user data and a list of DatasBean posts. It has fewer fields per post: no circle type, author
 * id, official flag, publish time, praise preview or comment preview. The nested PublishUserBean
 * and FulltextBean have the same fields as HotCircle's but are separate classes. Objects of one
 * cannot be assigned to the other, so any conversion copies field by field. There is no logic:
 * unset fields stay null or 0.
 */
package dynamic.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of special circles (game or funny list) as the server returns it, with the signed-in
 * user's id and head picture.
 */
public class SpecialCircle {

    /**
     * Signed-in user's id for the page; the post author's id is only in publishUser.
     */
    private String userID;
    private String headPicPath;
    /**
     * Null until set; no empty list is made.
     */
    private List<DatasBean> datas;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One special circle post; also the body of the special circle detail reply.
     */
    public static class DatasBean implements Serializable {

        /**
         * Also used alone as the detail reply body, so every field may arrive filled while the
         * page-level fields are absent.
         */
        private String id;
        private String title;
        private String content;
        /**
         * sort and recommend are ints tested against 0, as the getter comments say; a missing
         * value reads as 0, which means neither pinned nor recommended.
         */
        private int sort;
        private int recommend;
        private int readCount;
        private int cmtCount;
        private int praiseCount;
        /**
         * Int flag tested against 1, not a boolean; 0 also results when the field is never set.
         */
        private int isPraised;
        /**
         * Refers to SpecialCircle.PublishUserBean, the type nested in this class.
         */
        private PublishUserBean publishUser;
        private FulltextBean fulltext;
        /**
         * Both lists hold the shared PicOrVideo type, the same one HotCircle uses, so media
         * entries can move between the two models without copying.
         */
        private List<PicOrVideo> pics;
        private List<PicOrVideo> videos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Greater than 0 for a pinned post.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Greater than 0 for a recommended post.
         */
        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getCmtCount() {
            return cmtCount;
        }

        public void setCmtCount(int cmtCount) {
            this.cmtCount = cmtCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        /**
         * 1 when the signed-in user praised the post.
         */
        public int getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(int isPraised) {
            this.isPraised = isPraised;
        }

        public PublishUserBean getPublishUser() {
            return publishUser;
        }

        public void setPublishUser(PublishUserBean publishUser) {
            this.publishUser = publishUser;
        }

        /**
         * Null for posts without a full text.
         */
        public FulltextBean getFulltext() {
            return fulltext;
        }

        public void setFulltext(FulltextBean fulltext) {
            this.fulltext = fulltext;
        }

        public List<PicOrVideo> getPics() {
            return pics;
        }

        public void setPics(List<PicOrVideo> pics) {
            this.pics = pics;
        }

        public List<PicOrVideo> getVideos() {
            return videos;
        }

        public void setVideos(List<PicOrVideo> videos) {
            this.videos = videos;
        }
    }

    /**
     * Author of a post.
     */
    public static class PublishUserBean implements Serializable {

        /**
         * Same three fields as HotCircle.PublishUserBean, but a separate Serializable class.
         */
        private String userID;
        private String nickname;
        private String headPicPath;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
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
    }

    /**
     * Long text of a post, shown on its detail page.
     */
    public static class FulltextBean implements Serializable {

        /**
         * Null when never set; a post without long text has a null FulltextBean.
         */
        private String fulltextContent;

        public String getFulltextContent() {
            return fulltextContent;
        }

        public void setFulltextContent(String fulltextContent) {
            this.fulltextContent = fulltextContent;
        }
    }
}
