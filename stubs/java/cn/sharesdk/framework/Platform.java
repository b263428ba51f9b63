// Stand-in for ShareSDK (not served on Maven Central): a share target (WeChat, QQ...) with its
// stored account, and the parameters of one share.
package cn.sharesdk.framework;

/**
 * One share target, named as the share sheet lists it.
 */
public class Platform {

    private final String name;

    /** True once removeAccount was called; a later share must authorise again. */
    public boolean accountRemoved;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void removeAccount() {
        accountRemoved = true;
    }

    /**
     * What is sent to the platform; filled from the share sheet before the customise callback
     * runs, which may still change it.
     */
    public static class ShareParams {
        public String title;
        public String titleUrl;
        public String text;
        public String imagePath;
        public String imageUrl;
        public String url;
    }
}
