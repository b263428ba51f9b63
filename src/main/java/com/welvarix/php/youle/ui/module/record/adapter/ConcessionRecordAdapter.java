/*
 * Shows concession records as a two-level expandable list. Each level-0 row summarises one record
 * and opens or closes its level-1 detail rows on a click. Opening a row also closes another open
 * one, so usually only one is expanded at a time.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.record.model.ConcessionRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.ConcessionRecordLv1Model;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

public class ConcessionRecordAdapter extends
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  public static final int TYPE_LEVEL_0 = 0;
  public static final int TYPE_LEVEL_1 = 1;

  public ConcessionRecordAdapter(List<MultiItemEntity> data) {
    super(data);
    addItemType(TYPE_LEVEL_0, R.layout.fragment_reccord_concession_lv0);
    addItemType(TYPE_LEVEL_1, R.layout.fragment_reccord_concession_lv1);
  }

  @Override
  protected void convert(BaseViewHolder holder, MultiItemEntity item) {
    // The view type comes from each item's getItemType and must be 0 or 1 to match the layouts
    // registered in the constructor.
    switch (holder.getItemViewType()) {
      case TYPE_LEVEL_0:
        final ConcessionRecordLv0Model lv0Model = (ConcessionRecordLv0Model) item;
        // The highlighted icon marks an open row; the notifyItemChanged call further down rebinds
        // a closed row so its icon reverts.
        holder.setImageResource(R.id.iv_search_icon,
            (lv0Model.isExpanded() ? R.drawable.icon_search_h : R.drawable.icon_search))
            .setText(R.id.tv_serial_no, lv0Model.serialNo)
            .setText(R.id.tv_concession_type, lv0Model.concessionType)
            .setText(R.id.tv_gift_amount, lv0Model.giftAmount)
            .setText(R.id.tv_create_date, lv0Model.createDate);

        // Only the final row passes true: with 5 items, position 4 gets the bottom background.
        RowBackgrounds.set(holder.itemView, holder.getAdapterPosition() == getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read at click time, not at bind time, because inserting and removing
            // child rows shifts parents after binding.
            int pos = holder.getAdapterPosition();
            if (lv0Model.isExpanded()) {
              collapse(pos);
            } else {
              expand(pos, true);

              List<MultiItemEntity> datas = ConcessionRecordAdapter.this.getData();
              for (int i = 0; i < datas.size(); i++) {
                MultiItemEntity multiItemEntity = datas.get(i);
                if (multiItemEntity instanceof ConcessionRecordLv0Model) {
                  // Positions are looked up again after expanding. With A open at 0 holding
                  // children at 1 and 2, clicking B at 3 inserts B's children, then A is found
                  // open at 0, not 3, and collapsed, so B moves to 1.
                  int parentPosition = getParentPosition(multiItemEntity);
                  if (((ConcessionRecordLv0Model) multiItemEntity).isExpanded()
                      && parentPosition != pos) {
                    collapse(parentPosition);
                    notifyItemChanged(parentPosition);
                    // Only the first other open row is closed, which is enough while at most one
                    // row was open before the click.
                    return;
                  }
                }
              }
            }
          }
        });
        break;
      case TYPE_LEVEL_1:
        ConcessionRecordLv1Model lv1Model = (ConcessionRecordLv1Model) item;
        // Labels are prefixed here because the level-1 layout shows bare values.
        holder.setText(R.id.tv_serial_no, "编号：" + lv1Model.serialNo)
            .setText(R.id.tv_account, "类型：" + lv1Model.account)
            .setText(R.id.tv_remark, "备注：" + lv1Model.remark);
        RowBackgrounds.set(holder.itemView, holder.getAdapterPosition() == getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv1);
        break;
    }
  }
}
