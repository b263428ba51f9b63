/*
 * Data holder for one row of the bank card list. The item type is fixed when the row is built and
 * returned to the multi-type adapter, and the card fields are filled through setters afterwards.
 * Only the bank number, bank name, icon and background image can be read back from this class.
 */
package com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the bank card list. Item type 2 is a bound card, item type 1 the "add card" row
 * (which leaves every card field unset).
 */
public class BankCardModel implements MultiItemEntity {
    /**
     * This is final, so a row never switches between the card layout and the add-card layout after
     * it is created.
     */
    private final int itemType;

    private String bankno;
    private String bankname;
    private String bankaddress;
    private String addtime;
    private String icon;
    private String bgImg;
    private String code;
    private String value;
    private int order;

    /**
     * The value is not checked. Whatever int is passed becomes the item type.
     */
    public BankCardModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBankaddress(String bankaddress) {
        this.bankaddress = bankaddress;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
