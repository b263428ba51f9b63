/*
 * Holds one list entry's display data, such as ids, counts, text, media URLs, publisher details
 * and flags, through getters and setters used by the adapter, the fragment and the share code. It
 * is Serializable, and the fragment passes it to the detail navigator. contentMode holds one of
 * the TEXT, VIDEO or IMAGE constants. A public map carries extra per-item state, such as a
 * download progress entry.
 */
package dynamic.ui.modules.funny;

import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class FunnyItemViewModel implements Serializable {

    /**
     * Stored as a String, but the fragment parses it to an int to match praise results, so it must
     * hold digits.
     */
    private String id;
    /**
     * 1赞过 0
     */
    private int isPraised;
    /**
     * 0 文字 1视频 2图片
     */
    private int contentMode;
    private boolean isTop;

    private boolean isRecommend;

    /**
     * A String; the adapter shows it through String.valueOf, so a null count appears as the text
     * "null".
     */
    private String readCount;

    private String commentCount;

    /**
     * Changed in place by the fragment, by plus or minus one, when a praise result arrives.
     */
    private int praiseCount;

    private String mediaUrl;

    private String contentText;

    private String videoPicPath;

    private String userid;

    /**
     * Passed to the comments screen when the comment count is tapped.
     */
    private String headPicPath;

    /**
     * Used as the share image when the item has no media URL.
     */
    private String publishheadPicPath;

    private String publishUserNickname;

    /**
     * Separate from commentCount, which is the count the adapter displays.
     */
    private String cmtCount;

    public String getVideoPicPath() {
        return videoPicPath;
    }

    public void setVideoPicPath(String videoPicPath) {
        this.videoPicPath = videoPicPath;
    }

    public String getPublishUserNickname() {
        return publishUserNickname;
    }

    public void setPublishUserNickname(String publishUserNickname) {
        this.publishUserNickname = publishUserNickname;
    }

    public String getPublishheadPicPath() {
        return publishheadPicPath;
    }

    public void setPublishheadPicPath(String publishheadPicPath) {
        this.publishheadPicPath = publishheadPicPath;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Public and mutable per item; the adapter looks in it for a download progress entry.
     */
    public Map<String,Object> map = new HashMap<>();
    /**
     * An instance field, distinct from the adapter's constant of the same name; the adapter reads
     * the map with its own constant.
     */
    public String DOWNLOAD_AUDIO_PROGRESS = null;

    /**
     * Source-retained, so it exists only for compile-time checks of content-mode ints.
     */
    @IntDef({TEXT, VIDEO, IMAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentMode {
    }

    public final static int TEXT = 0;
    public final static int VIDEO = 1;
    public final static int IMAGE = 2;

    public String getId() {
        return id;
    }

    /**
     * Returns the int flag, not a boolean; 1 means praised.
     */
    public int isPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getContentMode() {
        return contentMode;
    }

    public void setContentMode(int contentMode) {
        this.contentMode = contentMode;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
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

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getCmtCount() {
        return cmtCount;
    }

    public void setCmtCount(String cmtCount) {
        this.cmtCount = cmtCount;
    }
}
