/*
 * Shows coupon records as a two-level expandable list. Each level-0 row summarises a coupon with
 * numbers turned into text, and a click opens or closes its level-1 detail rows. Opening one row
 * also closes another open one, so usually a single coupon is expanded.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.record.model.CouponRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.CouponRecordLv1Model;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

public class CouponRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  public static final int TYPE_LEVEL_0 = 0;
  public static final int TYPE_LEVEL_1 = 1;

  public CouponRecordAdapter(List<MultiItemEntity> data) {
    super(data);
    addItemType(TYPE_LEVEL_0, R.layout.fragment_reccord_coupon_lv0);
    addItemType(TYPE_LEVEL_1, R.layout.fragment_reccord_coupon_lv1);
  }

  @Override
  protected void convert(BaseViewHolder holder, MultiItemEntity item) {
    switch (holder.getItemViewType()) {
      case TYPE_LEVEL_0:
        final CouponRecordLv0Model lv0Model = (CouponRecordLv0Model) item;
        // Prefixing with an empty string turns the numeric fields into text, so setText gets a
        // CharSequence rather than a number.
        holder.setImageResource(R.id.iv_search_icon,
            (lv0Model.isExpanded() ? R.drawable.icon_search_h : R.drawable.icon_search))
            .setText(R.id.tv_index_no, "" + lv0Model.indexNo)
            .setText(R.id.tv_gift_amount, "" + lv0Model.giftAmount)
            .setText(R.id.tv_deposit_amount, "" + lv0Model.depositAmount);

        // Only the last row passes true: with 3 items, only position 2 gets the bottom background.
        RowBackgrounds.set(holder.itemView, holder.getAdapterPosition() == getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is taken when clicked, since expanding or collapsing other rows moves
            // this parent after it was bound.
            int pos = holder.getAdapterPosition();
            if (lv0Model.isExpanded()) {
              collapse(pos);
            } else {
              // Other open parents are found only after this expansion, so their positions reflect
              // the newly inserted child rows.
              expand(pos, true);

              List<MultiItemEntity> datas = CouponRecordAdapter.this.getData();
              for (int i = 0; i < datas.size(); i++) {
                MultiItemEntity multiItemEntity = datas.get(i);
                if (multiItemEntity instanceof CouponRecordLv0Model) {
                  // getParentPosition gives the current position; comparing it with pos skips the
                  // row just opened.
                  int parentPosition = getParentPosition(multiItemEntity);
                  if (((CouponRecordLv0Model) multiItemEntity).isExpanded()
                      && parentPosition != pos) {
                    collapse(parentPosition);
                    // The closed parent is rebound so its search icon returns to the plain
                    // drawable.
                    notifyItemChanged(parentPosition);
                    // Stopping after the first match assumes at most one other row was open before
                    // the click.
                    return;
                  }
                }
              }
            }
          }
        });
        break;
      case TYPE_LEVEL_1:
        CouponRecordLv1Model lv1Model = (CouponRecordLv1Model) item;
        // split(" ")[0] keeps the text before the first space, so "d t" shows as "d" and a value
        // without a space appears whole; the code is shown upper-cased.
        holder.setText(R.id.tv_pno, "编号：" + lv1Model.pno)
            .setText(R.id.tv_type, "类型：" + lv1Model.typeString)
            .setText(R.id.tv_transfer_amount, "转账金额：" + lv1Model.transferAmount)
            .setText(R.id.tv_betMultiples, "倍数：" + lv1Model.betMultiples)
            .setText(R.id.tv_code_num, "代码：" + lv1Model.codeNum.toUpperCase())
            .setText(R.id.tv_execution_time, "执行时间：" + lv1Model.tempCreateTime.split(" ")[0]);
        // The last row gets the bottom background, but only if it is a detail row of the final
        // expanded coupon.
        RowBackgrounds.set(holder.itemView, holder.getAdapterPosition() == getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv1);
        break;
    }
  }
}
