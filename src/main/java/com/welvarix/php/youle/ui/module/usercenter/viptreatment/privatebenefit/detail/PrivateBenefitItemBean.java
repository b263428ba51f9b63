package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.detail;

/**
 * One row of the private benefit detail list: icon (drawable id) and formatted title.
 */
public class PrivateBenefitItemBean {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
