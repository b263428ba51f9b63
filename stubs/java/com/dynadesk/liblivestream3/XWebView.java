// Stand-in for the liblivestream3 player library (not served on Maven Central): the live chat
// room page, loaded into a real WebView.
package com.dynadesk.liblivestream3;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view showing the talking room next to the live stream.
 */
public class XWebView extends WebView {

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
    }

    public void SetUid(String uid) {
    }

    /** Loads url, or the live talking room when url is null. */
    public void LoadTalkingRoom(String url) {
        loadUrl(url != null ? url : UrlHelper.roomUrl());
    }
}
