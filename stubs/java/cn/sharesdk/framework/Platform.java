// Stand-in for ShareSDK (not served on Maven Central): a share target (WeChat, QQ...) and the
// parameters of one share.
package cn.sharesdk.framework;

/**
 * One share target, named as the share sheet lists it.
 */
public class Platform {

    public void removeAccount() {
    }

    /** What is sent to the platform. */
    public static class ShareParams {
    }
}
