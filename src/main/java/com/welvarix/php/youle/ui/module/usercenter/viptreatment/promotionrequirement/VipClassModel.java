/*
 * Mutable pair of string resource ids for one list row: the VIP level name and its requirement
 * text.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.promotionrequirement;

public class VipClassModel {
    /**
     * Passed straight to setText as resource ids, so both fields must name existing strings.
     */
    private int level;

    private int requirement;

    public VipClassModel(int level, int requirement) {
        this.level = level;
        this.requirement = requirement;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRequirement() {
        return requirement;
    }

    public void setRequirement(int requirement) {
        this.requirement = requirement;
    }
}
