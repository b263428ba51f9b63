// Stand-in for ShareSDK's OnekeyShare (not served on Maven Central): the share sheet keeps what it
// was given; show() records the share.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One-tap share sheet. The content set here is what every platform receives.
 */
public class OnekeyShare {

    /** Every sheet passed to show, oldest first. */
    public static final List<OnekeyShare> shown = new ArrayList<>();

    public String title;
    public String titleUrl;
    public String text;
    public String imagePath;
    public String imageUrl;
    public String url;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Opens the sheet: records it. */
    public void show(Context context) {
        synchronized (shown) {
            shown.add(this);
        }
    }
}
