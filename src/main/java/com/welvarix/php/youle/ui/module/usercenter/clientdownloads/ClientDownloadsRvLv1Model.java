/*
 * Data for a child row under a platform entry: a QR code image resource id and a download link
 * string.
 */
package com.welvarix.php.youle.ui.module.usercenter.clientdownloads;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ClientDownloadsRvLv1Model implements MultiItemEntity {
    private int qrCodeImgResId;
    private String downloadLink;

    public ClientDownloadsRvLv1Model(int qrCodeImgResId, String downloadLink) {
        this.qrCodeImgResId = qrCodeImgResId;
        this.downloadLink = downloadLink;
    }

    public int getQrCodeImgResId() {
        return qrCodeImgResId;
    }

    public void setQrCodeImgResId(int qrCodeImgResId) {
        this.qrCodeImgResId = qrCodeImgResId;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    /**
     * Returns TYPE_LEVEL_1 so the adapter picks the child layout; unlike the parent, this row is
     * not expandable and reports no level.
     */
    @Override
    public int getItemType() {
        return ClientDownloadsRvAdapter.TYPE_LEVEL_1;
    }
}
