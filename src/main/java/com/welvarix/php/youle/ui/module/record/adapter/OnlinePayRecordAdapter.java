/*
 * Shows online payment records as an expandable two-level list, with summary rows at level 0 and
 * detail rows at level 1. The constructor ties each level to its layout. convert casts the item by
 * view type and fills that layout's fields. It keeps the status text color correct on recycled
 * views and gives the last row a bottom background. Clicking a summary row toggles it, and opening
 * one also collapses the first other open summary row found, so row indices are read when the
 * click happens, not when the row was bound.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.record.model.OnlinePayRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.OnlinePayRecordLv1Model;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

public class OnlinePayRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0; //一级
    public static final int TYPE_LEVEL_1 = 1; //二级

    public OnlinePayRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 maps to the summary layout and type 1 to the detail layout, so the item models
        // must report these same values because convert casts by view type.
        addItemType(TYPE_LEVEL_0, R.layout.fragment_reccord_online_pay_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.fragment_reccord_online_pay_lv1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast assumes every level-0 item is an OnlinePayRecordLv0Model; any other
                // class reporting type 0 would throw ClassCastException here.
                OnlinePayRecordLv0Model lv0Model = (OnlinePayRecordLv0Model) item;
                // The highlighted icon shows only while the row is expanded, so the row has to be
                // rebound whenever another click collapses it.
                holder.setImageResource(R.id.iv_search_icon, lv0Model.isExpanded() ? R.drawable.icon_search_h : R.drawable.icon_search)
                        .setText(R.id.tv_serial_no, lv0Model.serialNo)
                        .setText(R.id.tv_pay_amount, lv0Model.payAmount)
                        .setText(R.id.tv_pay_status, lv0Model.statusStr)
                        .setText(R.id.tv_pay_date, lv0Model.date);

                TextView payStatus = (TextView) holder.itemView.findViewById(R.id.tv_pay_status);
                // On the first bind of this view, the layout's own text colors are saved in a tag
                // keyed by the view id. A recycled view keeps that tag, so later binds can restore
                // the original colors after a flag-2 row has overridden them.
                if (payStatus.getTag(R.id.tv_pay_status) == null) {
                    payStatus.setTag(R.id.tv_pay_status, payStatus.getTextColors());
                }
                // Only flag 2 gets the fixed color. Every other flag restores the saved colors, or
                // a recycled view would carry the override into an unrelated row.
                if (lv0Model.flag == 2){
                    payStatus.setTextColor(0xff4cb722);
                } else {
                    payStatus.setTextColor((ColorStateList) payStatus.getTag(R.id.tv_pay_status));
                }

                int position = holder.getAdapterPosition();
                // With 5 rows, only index 4 equals getItemCount() - 1, so only that row is flagged
                // as last.
                RowBackgrounds.set(holder.itemView, position == this.getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time because expanding or collapsing other
                        // rows shifts indices after this row was bound.
                        int pos = holder.getAdapterPosition();

                        if (lv0Model.isExpanded()) {
                            collapse(pos);
                        } else {
                            // Expanding inserts this row's children right after it and pushes
                            // later rows down, so the loop reads the data and positions afresh.
                            // Example: in [A, B, b1, C] with B open, clicking C at 3 expands it;
                            // the loop then finds B open at 1 and collapses it, removing b1, so C
                            // ends up at 2.
                            expand(pos,true);
                            List<MultiItemEntity> datas = OnlinePayRecordAdapter.this.getData();
                            for (int i = 0; i < datas.size(); i++) {
                                MultiItemEntity iEntity = datas.get(i);

                                if (iEntity instanceof OnlinePayRecordLv0Model) {
                                    int expandPosition = getParentPosition(iEntity);

                                    if (((OnlinePayRecordLv0Model) iEntity).isExpanded() && expandPosition != pos) {
                                        collapse(expandPosition);
                                        // Rebinding the former parent switches its icon back to
                                        // the closed variant.
                                        notifyItemChanged(expandPosition);
                                        // Only the first other open summary row is collapsed,
                                        // which relies on at most one having been open before the
                                        // click.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                OnlinePayRecordLv1Model lv1Model = (OnlinePayRecordLv1Model) item;
                holder.setText(R.id.tv_serial_no, "编号：" + lv1Model.serialNo)
                        .setText(R.id.tv_pay_amount, "金额：" + lv1Model.amount)
                        .setText(R.id.tv_pay_account, "账号：" + lv1Model.account);

                int pos1 = holder.getAdapterPosition();
                // Uses the same last-row test as the summary rows but passes the detail-row bottom
                // drawable.
                RowBackgrounds.set(holder.itemView, pos1 == this.getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv1);
                break;
        }
    }
}
