/*
 * Holds one display row of win/loss data for either list type, with every value kept as a
 * ready-to-show string, and reports its type to the multi-type adapter.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.winningorlosing;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 输赢/实时显示model
 *
 */

public class WinningOrLosingModel implements MultiItemEntity {
    /**
     * Item types returned by getItemType; the adapter registers one layout for each value.
     */
    public static final int PLATFORM = 0;
    public static final int REALTIME = 1;
    // 序号
    public String indexNo;
    // 会员账号
    public String memberAccount;
    // 平台
    public String platform;
    // 总投注
    public String totalBetting;
    // 输赢/实时输赢额度
    public String winningOrLosingAmount;
    // 创建时间
    public String creataTime;
    // 开始时间
    public String startTime;
    // 结束时间
    public String endTime;

    /**
     * Set only by the constructors and never changed afterwards; the caller chooses it, so it has
     * to match the constructor used.
     */
    private int itemType;

    // 输赢
    public WinningOrLosingModel(String indexNo, String memberAccount, String platform, String totalBetting, String winningOrLosingAmount, String creataTime, int itemType) {
        // Leaves startTime and endTime null; the PLATFORM layout shows creataTime instead.
        this.indexNo = indexNo;
        this.memberAccount = memberAccount;
        this.platform = platform;
        this.totalBetting = totalBetting;
        this.winningOrLosingAmount = winningOrLosingAmount;
        this.creataTime = creataTime;
        this.itemType = itemType;
    }

    // 实时输赢
    public WinningOrLosingModel(String indexNo, String memberAccount, String platform, String totalBetting, String winningOrLosingAmount, String startTime, String endTime, int itemType) {
        // Leaves creataTime null, since the REALTIME row shows the start and end times.
        this.indexNo = indexNo;
        this.memberAccount = memberAccount;
        this.platform = platform;
        this.totalBetting = totalBetting;
        this.winningOrLosingAmount = winningOrLosingAmount;
        this.startTime = startTime;
        this.endTime = endTime;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
