/*
 * Holds the content of one detail row under a client header: a title, a tip, QR image resources,
 * two download titles with descriptions, and a download link. The adapter reads these values
 * through the getters. getItemType chooses between the two detail layouts by checking only whether
 * the first QR resource is zero.
 */
package com.welvarix.php.youle.ui.module.usercenter.mobilebet;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description: <手机投注二级model><br>
 */
public class MobileBetLv1Model implements MultiItemEntity {
    private String itemTitle;
    private String tips;
    /**
     * Drawable resource id; zero means no QR image and switches the row to the layout without one.
     */
    private int imageQR;
    private int imageQR1;
    private String downloadTitle;
    private String downloadDesc;
    /**
     * The QR-less layout shows this as the heading above the link; the presenter fills it with
     * either the second download label or the forum prompt.
     */
    private String downloadTitle1;
    private String downloadDesc_1;
    private String downloadLink;

    public MobileBetLv1Model(String itemTitle, String tips, int imageQR, int imageQR1, String downloadTitle
            , String downloadDesc, String downloadTitle1, String downloadDesc_1, String downloadLink) {
        this.itemTitle = itemTitle;
        this.tips = tips;
        this.imageQR = imageQR;
        this.imageQR1 = imageQR1;
        this.downloadTitle = downloadTitle;
        this.downloadDesc = downloadDesc;
        this.downloadTitle1 = downloadTitle1;
        this.downloadDesc_1 = downloadDesc_1;
        this.downloadLink = downloadLink;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setImageQR(int imageQR) {
        this.imageQR = imageQR;
    }

    public void setImageQR1(int imageQR1) {
        this.imageQR1 = imageQR1;
    }

    public void setDownloadTitle(String downloadTitle) {
        this.downloadTitle = downloadTitle;
    }

    public void setDownloadDesc(String downloadDesc) {
        this.downloadDesc = downloadDesc;
    }

    public void setDownloadTitle1(String downloadTitle1) {
        this.downloadTitle1 = downloadTitle1;
    }

    public void setDownloadDesc_1(String downloadDesc_1) {
        this.downloadDesc_1 = downloadDesc_1;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getTips() {
        return tips;
    }

    public int getImageQR() {
        return imageQR;
    }

    public int getImageQR1() {
        return imageQR1;
    }

    public String getDownloadTitle() {
        return downloadTitle;
    }

    public String getDownloadDesc() {
        return downloadDesc;
    }

    public String getDownloadTitle1() {
        return downloadTitle1;
    }

    public String getDownloadDesc_1() {
        return downloadDesc_1;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    @Override
    public int getItemType() {
        // Example: the presenter's fourth entry has imageQR 0, so this returns TYPE_LEVEL_2 and
        // its row shows the title, downloadTitle1 and the link. The other four entries have
        // nonzero ids and get TYPE_LEVEL_1, the layout with the QR image.
        return imageQR == 0 ? MobileBetAdapter.TYPE_LEVEL_2 : MobileBetAdapter.TYPE_LEVEL_1;
    }
}
