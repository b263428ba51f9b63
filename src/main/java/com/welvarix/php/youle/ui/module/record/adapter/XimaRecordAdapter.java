/*
 * Shows wash-code records as an expandable two-level list. Summary rows show index, effective
 * betting, settlement amount and status, and detail rows show labelled serial number, type, rate
 * and period. Each row tells RowBackgrounds whether it is last in the list. Clicking a summary row
 * collapses it when open; otherwise it expands the row and then collapses the first other open
 * summary row, with positions read after the expansion.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.record.model.XimaRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.XimaRecordLv1Model;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 洗码记录
 */
public class XimaRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0; //一级
    public static final int TYPE_LEVEL_1 = 1; //二级

    public XimaRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        // Models must report 0 or 1 as their item type to match these layouts, because convert
        // casts by view type.
        addItemType(TYPE_LEVEL_0, R.layout.fragment_reccord_xima_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.fragment_reccord_xima_lv1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                XimaRecordLv0Model lv0Model = (XimaRecordLv0Model) item;
                // The icon depends on the expanded state at bind time, so an expand or collapse
                // elsewhere needs a rebind to update it.
                holder.setImageResource(R.id.iv_search_icon, lv0Model.isExpanded() ? R.drawable.icon_search_h : R.drawable.icon_search)
                        .setText(R.id.tv_index_no, lv0Model.indexNo)
                        .setText(R.id.tv_effective_betting, lv0Model.effectiveBetting)
                        .setText(R.id.tv_settlement_amount, lv0Model.settlementAmount)
                        .setText(R.id.tv_xima_status, lv0Model.ximaStatus);

                int position = holder.getAdapterPosition();
                // Only the row at getItemCount() - 1 is passed as last; with 6 rows, that is index
                // 5.
                RowBackgrounds.set(holder.itemView, position == this.getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //收缩之前展开的一级菜单
                        int pos = holder.getAdapterPosition();

                        if (lv0Model.isExpanded()) {
                            collapse(pos);
                        } else {
                            // Expanding shifts every later row, so the search below reads fresh
                            // indices. Example: in [A, B open, b1, C], clicking A at 0 adds a1, so
                            // B is found at 2 and collapsed, and C moves from 4 to 3.
                            expand(pos,true);
                            List<MultiItemEntity> datas = XimaRecordAdapter.this.getData();
                            for (int i = 0; i < datas.size(); i++) {
                                MultiItemEntity iEntity = datas.get(i);

                                if (iEntity instanceof XimaRecordLv0Model) {
                                    int expandPosition = getParentPosition(iEntity);

                                    if (((XimaRecordLv0Model) iEntity).isExpanded() && expandPosition != pos) {
                                        collapse(expandPosition);
                                        // Rebinding the collapsed row resets its icon to the
                                        // closed variant.
                                        notifyItemChanged(expandPosition);
                                        // The loop stops after the first match, expecting at most
                                        // one other open summary row.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                XimaRecordLv1Model lv1Model = (XimaRecordLv1Model) item;
                holder.setText(R.id.tv_serial_no, "编号：" + lv1Model.serialNo)
                        .setText(R.id.tv_xima_type, "洗码类型：" + lv1Model.ximaType)
                        .setText(R.id.tv_xima_rate, "洗码率：" + lv1Model.ximaRate)
                        .setText(R.id.tv_xima_period, "统计时间段：" + lv1Model.ximaPeriod);

                int pos1 = holder.getAdapterPosition();
                // Detail rows pass their own bottom drawable for the last-row case.
                RowBackgrounds.set(holder.itemView, pos1 == this.getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv1);
                break;
        }
    }

}
