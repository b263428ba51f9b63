/*
 * Mutable event carrying an avatar URL; the constructor and the setter both just store the string.
 */
package org.weldania.ui.event;

/**更改头像后的通知event*/
public class UpdateAvatarEvent {

    private String avatarUrl; // 头像的url

    public UpdateAvatarEvent(String avatarurl) {
        avatarUrl = avatarurl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
