/*
 * Flattened, display-ready record built from a server post. It uses booleans where the server
 * models use int flags, and most counts are Strings, with praiseCount kept as an int. It
 * implements Serializable, and its field types (String, boolean, int, List of String and List of
 * PicOrVideo) all serialize, so it can travel in an intent as long as the lists are serializable
 * implementations such as ArrayList. There is only storage here: no validation, defaults or
 * derived values.
 */
package dynamic.ui.modules.game;

import dynamic.data.entity.PicOrVideo;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the game list (and of the hot list's game posts). Serializable, since it is passed
 * to the detail screen in an intent.
 */
public class GameItemViewModel implements Serializable {

    /**
     * Post id, kept as given.
     */
    private String id;
    private String title;
    /**
     * Boolean form of a server int flag; false both when the flag was 0 and when it was never set.
     */
    private boolean top;
    private boolean recommend;
    /**
     * Counts kept as Strings hold ready-made text; no arithmetic is done on them here.
     */
    private String readCount;
    /**
     * commentCount and cmtCount are separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String commentCount;
    private String cmtCount;
    private boolean praised;
    /**
     * An int, unlike the String counts, so arithmetic on it needs no parsing.
     */
    private int praiseCount;
    private String publishheadPicPath;
    private String publishUserNickname;
    /**
     * Fields for the signed-in user are repeated in each row next to the author fields.
     */
    private String userId;
    private String headPicPath;
    /**
     * Plain url Strings; the video list keeps PicOrVideo so each video keeps its cover picture.
     */
    private List<String> imageUrls;
    private List<PicOrVideo> videos;
    /**
     * Null when the post has no long text.
     */
    private String fullText;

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

    /**
     * Pinned post.
     */
    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCmtCount() {
        return cmtCount;
    }

    public void setCmtCount(String cmtCount) {
        this.cmtCount = cmtCount;
    }

    /**
     * Whether the signed-in user praised it.
     */
    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Author's head picture.
     */
    public String getPublishheadPicPath() {
        return publishheadPicPath;
    }

    public void setPublishheadPicPath(String publishheadPicPath) {
        this.publishheadPicPath = publishheadPicPath;
    }

    public String getPublishUserNickname() {
        return publishUserNickname;
    }

    public void setPublishUserNickname(String publishUserNickname) {
        this.publishUserNickname = publishUserNickname;
    }

    /**
     * Signed-in user's id.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Signed-in user's head picture.
     */
    public String getHeadPicPath() {
        return headPicPath;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    /**
     * Picture urls; null when the post has none.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<PicOrVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<PicOrVideo> videos) {
        this.videos = videos;
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }
}
