/*
 * Data for a top-level row of a two-level expandable download list: a platform name, its image
 * resource id and an optional small icon. Its children are ClientDownloadsRvLv1Model rows held by
 * the expandable base class, and getLevel and getItemType tell the adapter to treat it as level 0.
 */
package com.welvarix.php.youle.ui.module.usercenter.clientdownloads;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

public class ClientDownloadsRvLv0Model extends AbstractExpandableItem<ClientDownloadsRvLv1Model> implements MultiItemEntity {

    private int platformImgResId;
    private String platform;
    private boolean hasSmallIcon;
    private int smallImgResId;

    public ClientDownloadsRvLv0Model(int platformImgResId, String platform, boolean hasSmallIcon, int smallImgResId) {
        this.platformImgResId = platformImgResId;
        this.platform = platform;
        this.hasSmallIcon = hasSmallIcon;
        this.smallImgResId = smallImgResId;
    }

    public int getPlatformImgResId() {
        return platformImgResId;
    }

    public void setPlatformImgResId(int platformImgResId) {
        this.platformImgResId = platformImgResId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean isHasSmallIcon() {
        return hasSmallIcon;
    }

    public void setHasSmallIcon(boolean hasSmallIcon) {
        this.hasSmallIcon = hasSmallIcon;
    }

    public int getSmallImgResId() {
        return smallImgResId;
    }

    public void setSmallImgResId(int smallImgResId) {
        this.smallImgResId = smallImgResId;
    }

    /**
     * Serializes the whole object with a new Gson instance on each call, so the JSON also carries
     * whatever fields the expandable base class holds.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Always 0, which marks the row as the outermost level when the adapter expands or collapses
     * it.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return ClientDownloadsRvAdapter.TYPE_LEVEL_0;
    }
}
