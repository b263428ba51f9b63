/*
 * Opens a URL with an ACTION_VIEW intent, aimed at Chrome's main activity when the Chrome package
 * is reported installed and otherwise left to the system to resolve.
 */
package com.welvarix.php.youle.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welvarix.commonlibrary.utils.AppUtils;

public class BrowserUtils {
    public static void openBrowser(Context context, String url) {
        final Uri uri = Uri.parse(url);

        try {
            boolean isInstalled = AppUtils.isInstalled(context, "com.android.chrome");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(isInstalled) {
                intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure in the block, including the explicit Chrome intent failing, leads to one
            // retry with an intent that names no app. If that also fails, the exception goes to
            // the caller.
            final Intent nowIntent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(nowIntent);
        }
    }
}
