/*
 * Binds a flat list of point records, one row per model, filling four text fields and giving only
 * the final row a bottom background.
 */
package com.welvarix.php.youle.ui.module.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.record.model.PointRecordModel;
import com.welvarix.youle.R;

import java.util.List;

public class PointRecordAdapter extends BaseQuickAdapter<PointRecordModel, BaseViewHolder> {
    public PointRecordAdapter(List<PointRecordModel> datas) {
        super(R.layout.fragment_reccord_point, datas);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PointRecordModel pointRecordModel) {
        baseViewHolder.setText(R.id.tv_index_no, pointRecordModel.indexNo)
                .setText(R.id.tv_point_value, pointRecordModel.points)
                .setText(R.id.tv_point_type, pointRecordModel.type)
                .setText(R.id.tv_point_time, pointRecordModel.createday);

        // The last row by adapter position gets the bottom drawable. Every other row gets resource
        // 0, which clears any background a recycled view kept from an earlier last-row bind.
        int pos = baseViewHolder.getAdapterPosition();
        if (pos == this.getItemCount() - 1) {
            baseViewHolder.itemView.setBackgroundResource(R.drawable.fragment_records_bottom_bg_lv0);
        } else {
            baseViewHolder.itemView.setBackgroundResource(0);
        }
    }
}
