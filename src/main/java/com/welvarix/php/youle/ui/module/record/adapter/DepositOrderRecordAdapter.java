/*
 * Binds a flat, non-expandable list of deposit orders, one layout per row, with the last row given
 * a bottom background.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.record.model.DepositOrderRecordLv0Model;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

public class DepositOrderRecordAdapter
    extends BaseQuickAdapter<DepositOrderRecordLv0Model, BaseViewHolder> {

  public DepositOrderRecordAdapter(List<DepositOrderRecordLv0Model> data) {
    super(R.layout.fragment_reccord_deposit_order_lv0, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, DepositOrderRecordLv0Model lv0Model) {
    // The index number is turned into text by concatenation, and the deposit id is upper-cased.
    holder.setText(R.id.tv_index_no, ""+lv0Model.indexNo)
        .setText(R.id.tv_deposit_id, lv0Model.depositId.toUpperCase())
        .setText(R.id.tv_bank_name, lv0Model.bankname)
        .setText(R.id.tv_status, lv0Model.statusString)
        .setText(R.id.tv_temp_create_time, lv0Model.tempCreateTime.split(" ")[0]);

    // split(" ")[0] keeps the part before the first space, so "d t" shows "d" and a value with no
    // space shows whole.
    RowBackgrounds.set(holder.itemView, holder.getAdapterPosition() == getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);
  }
}
