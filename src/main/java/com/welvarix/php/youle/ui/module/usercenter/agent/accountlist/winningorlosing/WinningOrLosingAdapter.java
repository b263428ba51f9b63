/*
 * Binds WinningOrLosingModel rows into a RecyclerView list that has two layouts, one per item
 * type, so one adapter serves both the platform list and the realtime list. Each model's item type
 * picks both the layout and the branch in convert. That branch fills the text fields, colours the
 * amount by its sign and flags the final row for a distinct background.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.winningorlosing;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 输赢/实时输赢适配器
 *
 */

public class WinningOrLosingAdapter extends BaseMultiItemQuickAdapter<WinningOrLosingModel, BaseViewHolder> {


    /**
     * Maps PLATFORM (0) to the layout with a creation-time column and REALTIME (1) to the layout
     * with start and end times; each layout must hold every view ID that its convert branch looks
     * up.
     */
    public WinningOrLosingAdapter(List<WinningOrLosingModel> data) {
        super(data);
        addItemType(WinningOrLosingModel.PLATFORM, R.layout.fragment_platform_winning_or_losing_item01);
        addItemType(WinningOrLosingModel.REALTIME, R.layout.fragment_platform_winning_or_losing_item02);
    }

    /**
     * The view type comes from the holder, which the base adapter takes from the model's
     * getItemType, so a model's type must match the constructor that built it or its time columns
     * stay empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, WinningOrLosingModel item) {
        switch (helper.getItemViewType()) {
            case WinningOrLosingModel.PLATFORM:
                helper.setText(R.id.tv_index_no, item.indexNo)
                        .setText(R.id.tv_member_account, item.memberAccount)
                        .setText(R.id.tv_platform, item.platform)
                        .setText(R.id.tv_total_betting, item.totalBetting)
                        .setText(R.id.tv_winning_or_losing_amount, item.winningOrLosingAmount)
                        .setText(R.id.tv_create_time, item.creataTime);
                TextView tvPlatform = helper.itemView.findViewById(R.id.tv_platform);
                tvPlatform.setTextColor(0xffff4d4d);
                TextView tvPlatformWinningOrLosingAmount = helper.itemView.findViewById(R.id.tv_winning_or_losing_amount);
                // The amount string is parsed as a float: "12.5" turns green, while "0" and "-3"
                // both turn red, so a zero result gets the loss colour.
                if (Float.parseFloat(item.winningOrLosingAmount) > 0){
                    tvPlatformWinningOrLosingAmount.setTextColor(0xff58c660);
                } else {
                    tvPlatformWinningOrLosingAmount.setTextColor(0xffff4d4d);
                }
                // Passes true only for the row at the final adapter position (position 9 of 10
                // items), together with the bottom-edge drawable, for RowBackgrounds to apply.
                RowBackgrounds.set(helper.itemView, helper.getAdapterPosition() == getItemCount() - 1, R.drawable.agent_account_list_records_bottom_bg);
                break;
            case WinningOrLosingModel.REALTIME:
                helper.setText(R.id.tv_index_no, item.indexNo)
                        .setText(R.id.tv_member_account, item.memberAccount)
                        .setText(R.id.tv_platform, item.platform)
                        .setText(R.id.tv_total_betting, item.totalBetting)
                        .setText(R.id.tv_winning_or_losing_amount, item.winningOrLosingAmount)
                        .setText(R.id.tv_start_time, item.startTime)
                        .setText(R.id.tv_end_time, item.endTime);
                TextView tvRealTimePlatform = helper.itemView.findViewById(R.id.tv_platform);
                tvRealTimePlatform.setTextColor(0xffff4d4d);
                TextView tvRealtimeWinningOrLosingAmount = helper.itemView.findViewById(R.id.tv_winning_or_losing_amount);
                if (Float.parseFloat(item.winningOrLosingAmount) > 0){
                    tvRealtimeWinningOrLosingAmount.setTextColor(0xff58c660);
                } else {
                    tvRealtimeWinningOrLosingAmount.setTextColor(0xffff4d4d);
                }
                RowBackgrounds.set(helper.itemView, helper.getAdapterPosition() == getItemCount() - 1, R.drawable.agent_account_list_records_bottom_bg);
                break;
        }
    }

}
