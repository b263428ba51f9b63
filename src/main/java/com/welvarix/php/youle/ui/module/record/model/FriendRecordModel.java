/*
 * One row of a referral record list whose layout is picked per instance: the caller passes an item
 * type and getItemType returns it unchanged. Each constructor fills a different field group,
 * leaving the rest null.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FriendRecordModel implements MultiItemEntity {
    private int itemType;

    public static final int REGISTER_SUCCESS_PLAYER = 0;//注册成功的推广会员
    public static final int BONUS_INCOME = 1;//当天进账的推广分红
    public static final int BONUS_EXPENSES = 2;//当天已派出的推广分红

    public String indexNo;
    public String playerAccount;
    public String amount;
    public String type;
    public String date;

    public String serialNo;
    public String downlineuser;
    public String tempCreateTime;

    /**
     * Fills serial number, downline user and time; the other five strings stay null.
     */
    public FriendRecordModel(int itemType, String serialNo, String downlineuser, String tempCreateTime) {
        this.itemType = itemType;
        this.serialNo = serialNo;
        this.downlineuser = downlineuser;
        this.tempCreateTime = tempCreateTime;
    }

    /**
     * For example, passing BONUS_INCOME gives a row whose getItemType returns 1, with serialNo,
     * downlineuser and tempCreateTime left null.
     */
    public FriendRecordModel(int itemType, String indexNo, String playerAccount, String amount, String type, String date) {
        this.itemType = itemType;
        this.indexNo = indexNo;
        this.playerAccount = playerAccount;
        this.amount = amount;
        this.type = type;
        this.date = date;

    }

    /**
     * Sets only the type, leaving every string field null.
     */
    public FriendRecordModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
