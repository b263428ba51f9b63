// Stand-in for the liblivestream3 player library (not served on Maven Central): the live chat
// room page, loaded into a real WebView with the viewer's name and uid.
package com.dynadesk.liblivestream3;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view showing the talking room next to the live stream.
 */
public class XWebView extends WebView {

    /** Viewer shown in the room; null until set. */
    public String name;
    public String uid;
    /** URL last loaded by LoadTalkingRoom, null before any. */
    public String roomUrl;

    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the talking room's address to callback. */
    public void GetUrl(UrlHelper.Callback callback) {
        callback.onComplete(UrlHelper.roomUrl());
    }

    public void SetName(String name) {
        this.name = name;
    }

    public void SetUid(String uid) {
        this.uid = uid;
    }

    /**
     * Loads url, or the live talking room when url is null, with the viewer's name and uid (when
     * set) as query parameters.
     */
    public void LoadTalkingRoom(String url) {
        Uri.Builder builder = Uri.parse(url != null ? url : UrlHelper.roomUrl()).buildUpon();
        if (name != null) {
            builder.appendQueryParameter("name", name);
        }
        if (uid != null) {
            builder.appendQueryParameter("uid", uid);
        }
        roomUrl = builder.build().toString();
        loadUrl(roomUrl);
    }
}
