package dynamic.data.entity;

import java.io.Serializable;

/**
 * One picture or video of a circle post. For a video, path is the video url and videoPicPath its
 * cover picture; for a picture only path is set.
 */
public class PicOrVideo implements Serializable {

    private String path;
    private String videoPicPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoPicPath() {
        return videoPicPath;
    }

    public void setVideoPicPath(String videoPicPath) {
        this.videoPicPath = videoPicPath;
    }
}
