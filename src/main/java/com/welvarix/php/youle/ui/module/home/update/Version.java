package com.welvarix.php.youle.ui.module.home.update;

import java.io.Serializable;

/**
 * App version announced by the server, built by UpdateMapper. Serializable because it travels in
 * fragment arguments and service intents.
 */
public class Version implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean android;
    private String title;
    private String updateContent;
    private String versionName;
    private boolean force;
    private String downloadUrl;

    public void setAndroid(boolean android) {
        this.android = android;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /** True when the user may not skip this update. */
    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
