/*
 * Binds friend records as a flat list with three view types taken from each model's getItemType.
 * Type 0 shows a downline user and time; types 1 and 2 share one layout showing an account, amount
 * and type.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.record.model.FriendRecordModel;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

public class FriendRecordAdapter extends BaseMultiItemQuickAdapter<FriendRecordModel, BaseViewHolder> {

  public FriendRecordAdapter(List<FriendRecordModel> data) {
    super(data);
    // Types 1 and 2 map to the same layout, so the case below binds them together.
    addItemType(0, R.layout.fragment_reccord_friend_type0);
    addItemType(1, R.layout.fragment_reccord_friend_type1or2);
    addItemType(2, R.layout.fragment_reccord_friend_type1or2);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, FriendRecordModel friendRecordModel) {
    // An item type with no layout registered above falls through this switch without binding
    // anything.
    switch (baseViewHolder.getItemViewType()) {
      case 0:
        baseViewHolder
            .setText(R.id.tv_serial_no, friendRecordModel.serialNo)
            .setText(R.id.tv_downline_user, friendRecordModel.downlineuser)
            .setText(R.id.tv_time, friendRecordModel.tempCreateTime);
        // With 4 items only position 3 matches getItemCount() - 1 and gets the bottom background.
        int parentPosition0 = baseViewHolder.getAdapterPosition();
        RowBackgrounds.set(baseViewHolder.itemView, parentPosition0 == getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);
        break;
      case 1:
      case 2:
        baseViewHolder
            .setText(R.id.tv_index_no, friendRecordModel.indexNo)
            .setText(R.id.tv_player_account, friendRecordModel.playerAccount)
            .setText(R.id.tv_amount, friendRecordModel.amount)
            .setText(R.id.tv_type, friendRecordModel.type)
            .setText(R.id.tv_date, friendRecordModel.date);
        int parentPosition1or2 = baseViewHolder.getAdapterPosition();
        // All three types use the level-0 bottom drawable, as this list has no child rows.
        RowBackgrounds.set(baseViewHolder.itemView, parentPosition1or2 == getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);

        break;
    }
  }
}
