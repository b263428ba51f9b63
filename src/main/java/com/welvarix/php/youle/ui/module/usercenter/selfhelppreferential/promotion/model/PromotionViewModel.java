/*
 * Holds the display strings for one promotion row, plus a row type fixed at construction that a
 * multi-type list adapter reads through getItemType to choose the layout.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PromotionViewModel implements MultiItemEntity {
    public static final int PLATFORM = 1;
    public static final int TOTAL = 2;

    /**
     * Either PLATFORM or TOTAL as chosen by the mapper; there is no setter, so a row's type cannot
     * change after creation.
     */
    private int itemType;

    private String index;
    private String platform;
    private String betAmount;

    public PromotionViewModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }
}
