/*
 * Shows a two-level expandable list: level-0 items are headers with a title, a date and an arrow
 * that reflects their expanded state, and level-1 items are content rows. Tapping a header toggles
 * it. Expanding one header also collapses another header that was open, so at most one stays open
 * while every expansion goes through this handler.
 */
package com.welvarix.php.youle.ui.module.home.instantdynamic;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

public class InstantDynamicAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public InstantDynamicAdapter( ArrayList<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.instant_dynamic_item_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.instant_dynamic_item_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // The view type decides the cast, so type 0 items must be InstantDynamicLv0Model and type
        // 1 items InstantDynamicLv1Model, or the cast throws.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final InstantDynamicLv0Model lv0Model = (InstantDynamicLv0Model) item;
                holder.setImageResource(com.fenvenix.R.id.iv,lv0Model.isExpanded() ? R.drawable.arrow_down_msg : R.drawable.arrow_right_msg);
                holder.setText(R.id.tv_title, lv0Model.getTitle())
                        .setText(R.id.tv_date,lv0Model.getDate());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time because expanding or collapsing earlier
                        // headers shifts later rows.
                        int pos = holder.getAdapterPosition();
                        if (lv0Model.isExpanded()) {
                            collapse(pos);
                        } else {
                            // 展开当前item后，判断其他item是否展开，如果已经展开，则将其收缩
                            expand(pos, true);
                            List<MultiItemEntity> datas = getData();
                            // Each header's position is looked up inside the loop because the
                            // expand above has just inserted child rows; the loop stops after the
                            // first other open header.
                            for (int i=0;i<datas.size();i++){
                                MultiItemEntity multiItemEntity = datas.get(i);
                               if (multiItemEntity instanceof InstantDynamicLv0Model){
                                 int parentPosition=  getParentPosition(multiItemEntity);
                                   if (((InstantDynamicLv0Model) multiItemEntity).isExpanded()&&parentPosition!=pos){
                                       collapse(parentPosition);
                                       // Rebinds the collapsed header so convert switches its
                                       // arrow back to the right-pointing icon.
                                       notifyItemChanged(parentPosition);
                                       break;
                                   }
                               }
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                InstantDynamicLv1Model lv1Model = (InstantDynamicLv1Model) item;
                holder.setText(R.id.tv_content, lv1Model.getContent());
                break;
        }
    }
}
