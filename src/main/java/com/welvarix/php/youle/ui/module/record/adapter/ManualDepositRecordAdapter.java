/*
 * Shows manual deposit records as a two-level expandable list. A level-0 row shows the amount,
 * date and a status worked out from flag; a click opens or closes its detail rows. Opening one row
 * closes another open one, keeping usually one open at a time.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.record.model.ManualDepositRecordLv0Model;
import com.welvarix.php.youle.ui.module.record.model.ManualDepositRecordLv1Model;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

public class ManualDepositRecordAdapter
    extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  public static final int TYPE_LEVEL_0 = 0;
  public static final int TYPE_LEVEL_1 = 1;

  public ManualDepositRecordAdapter(List<MultiItemEntity> data) {
    super(data);
    addItemType(TYPE_LEVEL_0, R.layout.fragment_reccord_manual_deposit_lv0);
    addItemType(TYPE_LEVEL_1, R.layout.fragment_reccord_manual_deposit_lv1);
  }

  @Override
  protected void convert(BaseViewHolder holder, MultiItemEntity item) {
    switch (holder.getItemViewType()) {
      case TYPE_LEVEL_0:
        final ManualDepositRecordLv0Model lv0Model = (ManualDepositRecordLv0Model) item;
        holder.setImageResource(R.id.iv_search_icon,
            (lv0Model.isExpanded() ? R.drawable.icon_search_h : R.drawable.icon_search))
            .setText(R.id.tv_deposit_amount, lv0Model.depositAmount)
            .setText(R.id.tv_deposit_date, lv0Model.depositDate);

        // The status view is looked up on every bind, and both branches set its text and colour so
        // a recycled row never keeps an older status.
        TextView depositStatus = (TextView) holder.itemView.findViewById(R.id.tv_deposit_status);
        // Only flag 2 counts as success (成功); 0 and every other value show cancelled (已取消) in the
        // second colour.
        if (lv0Model.flag==2){
          depositStatus.setTextColor(0xff47b722);
          depositStatus.setText("成功");
        }else {
          depositStatus.setTextColor(0xffd02c2c);
          depositStatus.setText("已取消");
        }

        // With 6 items only position 5 gets the bottom background.
        RowBackgrounds.set(holder.itemView, holder.getAdapterPosition() == getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The current position is read on click because child rows inserted or removed
            // elsewhere shift this parent.
            int pos = holder.getAdapterPosition();
            if (lv0Model.isExpanded()) {
              collapse(pos);
              
            } else {
              expand(pos, true);

              List<MultiItemEntity> datas = ManualDepositRecordAdapter.this.getData();
              for (int i = 0; i < datas.size(); i++) {
                MultiItemEntity multiItemEntity = datas.get(i);
                if (multiItemEntity instanceof ManualDepositRecordLv0Model) {
                  // After this row expands, each other parent's position is looked up fresh, since
                  // the inserted children moved the rows below it.
                  int parentPosition = getParentPosition(multiItemEntity);
                  if (((ManualDepositRecordLv0Model) multiItemEntity).isExpanded()
                      && parentPosition != pos) {
                    collapse(parentPosition);
                    // The collapsed parent is rebound so its icon returns to the plain search
                    // drawable.
                    notifyItemChanged(parentPosition);
                    // Only one other open row is closed, which holds while at most one was open
                    // before the click.
                    return;
                  }
                }
              }
            }
          }
        });
        break;
      case TYPE_LEVEL_1:
        ManualDepositRecordLv1Model lv1Model = (ManualDepositRecordLv1Model) item;
        // The detail layout gets labelled text, so each value is prefixed with its field name.
        holder.setText(R.id.tv_serial_no, "编号：" + lv1Model.serialNo)
            .setText(R.id.tv_amount, "金额：" + lv1Model.amount)
            .setText(R.id.tv_account, "账号：" + lv1Model.account);
        RowBackgrounds.set(holder.itemView, holder.getAdapterPosition() == getItemCount() - 1, R.drawable.fragment_records_bottom_bg_lv1);
        break;
    }
  }
}
