// Stand-in for ShareSDK's OnekeyShare (not served on Maven Central): the share sheet keeps what it
// was given; show() records the share, and picking a platform runs the customise callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;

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
    /** False after disableSSOWhenAuthorize: platforms authorise through the web page. */
    public boolean ssoEnabled = true;
    /** Context the sheet was shown in, null until show. */
    public Context context;
    /** Parameters of the last share sent from this sheet, null until a platform is picked. */
    public Platform.ShareParams lastShare;

    private ShareContentCustomizeCallback customizeCallback;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void disableSSOWhenAuthorize() {
        ssoEnabled = false;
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

    /** Opens the sheet: records it until the user picks a platform. */
    public void show(Context context) {
        this.context = context;
        synchronized (shown) {
            shown.add(this);
        }
    }

    /**
     * The user picked platform in the sheet: builds the share from the sheet's content, lets the
     * customise callback adjust it, and keeps it as lastShare.
     */
    public Platform.ShareParams choose(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.title = title;
        params.titleUrl = titleUrl;
        params.text = text;
        params.imagePath = imagePath;
        params.imageUrl = imageUrl;
        params.url = url;
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        lastShare = params;
        return params;
    }
}
