/*
 * Display record for one player moment in the hot list. It flattens a server post into booleans,
 * int counts, display Strings, and either a video url with cover or a list of picture urls.
 * Praising users are reduced to (id, head picture) Pairs. Comments are reduced to the nested
 * CommentUser, which keeps only nicknames, the reply user id and the text. Unlike
 * GameItemViewModel it does not implement Serializable, and the public map lets list code attach
 * its own values to a row.
 */
package dynamic.ui.modules.hot;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One player moment of the hot list.
 */
public class PlayerViewModel {

    /**
     * Per-row scratch values of the list (e.g. download progress), keyed by the adapter.
     */
    public Map<String, Object> map = new HashMap<>();

    private String id;
    private String userId;
    /**
     * official, top, recommend and praised are false unless set, so a missing flag reads the same
     * as a cleared one.
     */
    private boolean official;
    private boolean top;
    private boolean recommend;
    private boolean praised;
    private int praiseCount;
    private int cmtCount;
    /**
     * Author's head picture url; the signed-in user's picture is not kept in this class.
     */
    private String publishUserHeadPicUrl;
    private String publishUserNickname;
    private String content;
    private String publishTime;
    /**
     * videoUrl and videoPicPath describe the one playable video; picUrls holds the pictures.
     */
    private String videoUrl;
    private String videoPicPath;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList and get one back.
     */
    private ArrayList<String> picUrls;
    /**
     * Support-library Pair with final first and second fields, so an entry cannot be changed in
     * place; replace it to update.
     */
    private List<Pair<String, String>> praiseUsers;
    /**
     * List of the nested CommentUser below, not the HotCircle comment type.
     */
    private List<CommentUser> cmtUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Author's user id.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setCmtCount(int cmtCount) {
        this.cmtCount = cmtCount;
    }

    public String getPublishUserHeadPicUrl() {
        return publishUserHeadPicUrl;
    }

    public void setPublishUserHeadPicUrl(String publishUserHeadPicUrl) {
        this.publishUserHeadPicUrl = publishUserHeadPicUrl;
    }

    public String getPublishUserNickname() {
        return publishUserNickname;
    }

    public void setPublishUserNickname(String publishUserNickname) {
        this.publishUserNickname = publishUserNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Null when the post has pictures or nothing to play.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicPath() {
        return videoPicPath;
    }

    public void setVideoPicPath(String videoPicPath) {
        this.videoPicPath = videoPicPath;
    }

    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }

    /**
     * Each pair is (userID, headPicPath); null when nobody praised.
     */
    public List<Pair<String, String>> getPraiseUsers() {
        return praiseUsers;
    }

    public void setPraiseUsers(List<Pair<String, String>> praiseUsers) {
        this.praiseUsers = praiseUsers;
    }

    public void setCmtUser(List<CommentUser> cmtUser) {
        this.cmtUser = cmtUser;
    }

    /**
     * One comment line shown under the moment.
     */
    public static class CommentUser {

        /**
         * Only display data is kept: comment text, commenter nickname, and the reply target's
         * nickname and id. There is no id for the commenter.
         */
        private String comments;
        private String cmtUserNickname;
        private String replyNickname;
        private String replyUserId;

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setCmtUserNickname(String cmtUserNickname) {
            this.cmtUserNickname = cmtUserNickname;
        }

        public void setReplyNickname(String replyNickname) {
            this.replyNickname = replyNickname;
        }

        public void setReplyUserId(String replyUserId) {
            this.replyUserId = replyUserId;
        }
    }
}
