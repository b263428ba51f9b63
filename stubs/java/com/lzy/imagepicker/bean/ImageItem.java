// Stand-in for the lzy ImagePicker library (not served on Maven Central): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * A picked image as the media store describes it.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    /** File size in bytes. */
    public long size;
    public int width;
    public int height;
    public String mimeType;
    /** When the image was added, in ms since the epoch. */
    public long addTime;
}
