/*
 * Renders each tiger-machine boom bonus as a row. convert builds the title from the upper-cased
 * platform, shows the distribution date, and sets a status button whose text and background depend
 * on the status. It registers that button for child clicks, which the fragment's item-child
 * listener handles.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

public class TigerMachineBoomRvAdapter extends BaseQuickAdapter<TigerMachineBoomModel, BaseViewHolder> {
    public TigerMachineBoomRvAdapter(List<TigerMachineBoomModel> datas) {
        super(R.layout.fragment_tiger_machine_boom_rv_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, TigerMachineBoomModel model) {
        // getPlatform must return a non-null value here, since toUpperCase is called on it.
        holder.setText(R.id.tv_activity_gift_bonus, model.getPlatform().toUpperCase() + "大爆炸")
                .setText(R.id.tv_distribution_time, model.getDate());


        TextView tvActivityStatus = (TextView) holder.itemView.findViewById(R.id.tv_activity_status);
        int status = model.getStatus();
        // Only status 1 shows the claim label; any other value, including 2, shows the claimed
        // label.
        if (1 == status) {
            tvActivityStatus.setText("领取");
            tvActivityStatus.setBackgroundResource(R.drawable.fragment_tiger_machine_boom_tv_bg01);
        } else {
            tvActivityStatus.setText("已领取");
            tvActivityStatus.setBackgroundResource(R.drawable.fragment_tiger_machine_boom_tv_bg02);
        }

        holder.addOnClickListener(R.id.tv_activity_status);

        int adapterPosition = holder.getAdapterPosition();
        // The last row, where the adapter position equals getItemCount() - 1, gets true, and the
        // bottom-item background is passed along.
        RowBackgrounds.set(holder.itemView, adapterPosition == getItemCount() - 1, R.drawable.fragment_tiger_machine_boom_rv_bottom_item_bg);
    }
}
