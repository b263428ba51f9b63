/*
 * Shows withdrawal records as an expandable two-level list. Both levels show a status whose text
 * color depends on the record's flag. convert fills the fields for the row's view type and sets
 * the last-row background. It then passes each status view through restoreStatusColor before
 * applying the flag-2 color. That order lets recycled views go back to their layout color.
 * Clicking a summary row toggles it, and opening one also collapses the first other open summary
 * row, with positions re-read after each change.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.record.model.WithdrawalRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.WithdrawalRecordLv1Model;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 取款记录适配器
 */
public class WithdrawalRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0; //一级
    public static final int TYPE_LEVEL_1 = 1; //二级

    private List<MultiItemEntity> datas;

    public WithdrawalRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.fragment_reccord_withdrawal_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.fragment_reccord_withdrawal_lv1);

        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:


                WithdrawalRecordLv0Model lv0Model = (WithdrawalRecordLv0Model) item;
                // The icon shows the highlighted variant while expanded and is only refreshed when
                // this row is rebound.
                holder.setImageResource(R.id.iv_search_icon, lv0Model.isExpanded() ? R.drawable.icon_search_h : R.drawable.icon_search)
                        .setText(R.id.tv_serial_no, lv0Model.serialNo)
                        .setText(R.id.tv_withdrawal_amount, lv0Model.amount)
                        .setText(R.id.tv_withdrawal_date, lv0Model.date);
                // The status view is fetched directly because its color is also changed below.
                TextView withdrawalStatusLv0 = (TextView) holder.itemView.findViewById(R.id.tv_withdrawal_status);
                withdrawalStatusLv0.setText(lv0Model.flagString);

                // The color is restored before the flag check; without this, a view that once
                // showed a flag-2 record would keep the fixed color after being recycled.
                restoreStatusColor(withdrawalStatusLv0);
                if (lv0Model.flag == 2){
                    withdrawalStatusLv0.setTextColor(0xff4cb722);
                }

                int position = holder.getAdapterPosition();
                // With 4 rows, only the row at index 3 is treated as last.
                RowBackgrounds.set(holder.itemView, position == this.getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //收缩之前展开的一级菜单
                        int pos = holder.getAdapterPosition();

                        if (lv0Model.isExpanded()) {
                            collapse(pos);
                        } else {
                            // Expanding inserts this row's children below it, so the loop searches
                            // the current data for another open summary row. Example: in [A, B
                            // open, b1, b2, C], clicking A at 0 expands it to add a1; B is then
                            // found at 2, not 1, and is collapsed.
                            expand(pos,true);
                            List<MultiItemEntity> datas = WithdrawalRecordAdapter.this.getData();
                            for (int i = 0; i < datas.size(); i++) {
                                MultiItemEntity iEntity = datas.get(i);

                                if (iEntity instanceof WithdrawalRecordLv0Model) {
                                    int expandPosition = getParentPosition(iEntity);

                                    if (((WithdrawalRecordLv0Model) iEntity).isExpanded() && expandPosition != pos) {
                                        collapse(expandPosition);
                                        // This refresh rebinds the collapsed row so its icon
                                        // changes back.
                                        notifyItemChanged(expandPosition);
                                        // Only one other open row is collapsed, on the assumption
                                        // that no more than one was open.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                WithdrawalRecordLv1Model lv1Model = (WithdrawalRecordLv1Model) item;
                holder.setText(R.id.tv_serial_no, "编号：" + lv1Model.serialNo)
                        .setText(R.id.tv_withdrawal_amount, "取款金额：" + lv1Model.amount)
                        .setText(R.id.tv_withdrawal_account, "账号：" + lv1Model.account);
                TextView withdrawalStatusLv1 = (TextView) holder.itemView.findViewById(R.id.tv_withdrawal_status);
                // The detail status is labelled and follows the same restore-then-override color
                // rule as the summary row.
                withdrawalStatusLv1.setText("状态：" + lv1Model.flagString);

                restoreStatusColor(withdrawalStatusLv1);
                if (lv1Model.flag == 2){
                    withdrawalStatusLv1.setTextColor(0xff4cb722);
                }

                int pos1 = holder.getAdapterPosition();
                // The detail rows use their own bottom drawable when last.
                RowBackgrounds.set(holder.itemView, pos1 == this.getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv1);
                break;
        }
    }

    /**
     * On the first call for a view, the layout's text colors are saved under a tag keyed by the
     * status view id; on every call, those saved colors are applied. Both levels' layouts use the
     * same id, but each view instance keeps its own tag.
     */
    private static void restoreStatusColor(TextView status) {
        Object original = status.getTag(R.id.tv_withdrawal_status);
        if (original == null) {
            original = status.getTextColors();
            status.setTag(R.id.tv_withdrawal_status, original);
        }
        status.setTextColor((ColorStateList) original);
    }
}
