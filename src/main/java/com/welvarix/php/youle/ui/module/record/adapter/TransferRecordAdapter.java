/*
 * Shows transfer records as an expandable two-level list. convert fills summary rows with id,
 * amount and time, and fills detail rows with labelled id, amount, account, remark and transfer
 * type. Each row tells RowBackgrounds whether it is the last row of the list. Clicking a summary
 * row collapses it if open; otherwise it expands the row and then collapses the first other open
 * summary row it finds, using positions read after the expansion.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.record.model.TransferRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.TransferRecordLv1Model;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 转账记录适配器
 */
public class TransferRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0; //一级
    public static final int TYPE_LEVEL_1 = 1; //二级

    public TransferRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        // These constants must match what the transfer models report as their item type, because
        // convert casts by view type.
        addItemType(TYPE_LEVEL_0, R.layout.fragment_reccord_transfer_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.fragment_reccord_transfer_lv1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                TransferRecordLv0Model lv0Model = (TransferRecordLv0Model) item;
                // The icon tracks the expanded state, so rows collapsed by another row's click
                // need a rebind to update it.
                holder.setImageResource(R.id.iv_search_icon, lv0Model.isExpanded() ? R.drawable.icon_search_h : R.drawable.icon_search)
                        .setText(R.id.tv_id, lv0Model.id)
                        .setText(R.id.tv_transfer_amount, lv0Model.remit + "")
                        .setText(R.id.tv_transfer_time, lv0Model.tempCreateTime);

                int position = holder.getAdapterPosition();
                // A row counts as last when its position equals getItemCount() - 1; with 3 rows,
                // that is index 2.
                RowBackgrounds.set(holder.itemView, position == this.getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //收缩之前展开的一级菜单
                        int pos = holder.getAdapterPosition();

                        if (lv0Model.isExpanded()) {
                            collapse(pos);
                        } else {
                            // After this expansion, positions below are stale, so each summary
                            // item's index is looked up again. Example: in [A open, a1, B],
                            // clicking B at 2 expands it; the loop finds A open at 0, which
                            // differs from 2, and collapses it, so B moves to 1.
                            expand(pos,true);
                            List<MultiItemEntity> datas = TransferRecordAdapter.this.getData();
                            for (int i = 0; i < datas.size(); i++) {
                                MultiItemEntity iEntity = datas.get(i);

                                if (iEntity instanceof TransferRecordLv0Model) {
                                    int expandPosition = getParentPosition(iEntity);

                                    if (((TransferRecordLv0Model) iEntity).isExpanded() && expandPosition != pos) {
                                        collapse(expandPosition);
                                        // This refresh redraws the collapsed row so its icon
                                        // returns to the closed variant.
                                        notifyItemChanged(expandPosition);
                                        // Stopping at the first match assumes only one other
                                        // summary row was open.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                TransferRecordLv1Model lv1Model = (TransferRecordLv1Model) item;
                // Each detail value except remark is shown behind a label.
                holder.setText(R.id.tv_id, "编号：" + lv1Model.id)
                        .setText(R.id.tv_transfer_amount, "转账金额：" + lv1Model.remit)
                        .setText(R.id.tv_account, "账户：" + lv1Model.loginname)
                        .setText(R.id.tv_status, lv1Model.remark)
                        .setText(R.id.tv_transfer_type, "转账类型：" + lv1Model.transferType);

                int pos1 = holder.getAdapterPosition();
                RowBackgrounds.set(holder.itemView, pos1 == this.getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv1);
                break;
        }
    }
}
