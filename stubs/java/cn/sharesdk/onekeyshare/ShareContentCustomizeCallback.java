// Stand-in for ShareSDK's OnekeyShare (not served on Maven Central): hook run when a platform is
// picked in the share sheet.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the app adjust the share for the platform the user picked, just before it is sent.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
