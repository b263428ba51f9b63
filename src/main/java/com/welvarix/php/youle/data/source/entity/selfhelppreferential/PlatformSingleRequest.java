package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

/**
 * Names the platform a xima query is about.
 */
public class PlatformSingleRequest {
    private String platform;

    public PlatformSingleRequest(String platform) {
        this.platform = platform;
    }
}
