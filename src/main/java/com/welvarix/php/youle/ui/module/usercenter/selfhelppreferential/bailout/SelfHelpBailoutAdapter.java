/*
 * Binds a two-level expandable list of bailout records. Level-0 rows show a record's index,
 * amount, time and claim status, and expand to show level-1 detail rows with pno, amount, time and
 * remark. Tapping a collapsed level-0 row expands it and collapses the first other open row found,
 * so one row stays open at a time. Each claim and cancel button carries its row model as a tag and
 * reports taps through the adapter's child-click callback.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.model.SelfHelpBailoutItemLv0ViewModel;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.model.SelfHelpBailoutItemLv1ViewModel;
import com.welvarix.youle.R;

import java.util.List;

/**
 *
 * Information:自助保底的适配器
 *
 */
public class SelfHelpBailoutAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must equal the item types the models report, because the constructor maps each
     * one to its layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Set true when a row tap expands a row and false when a tap collapses one.
     */
    private boolean hasItemExpanded;

    public SelfHelpBailoutAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.self_help_bailout_item_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.self_help_bailout_item_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {

            case TYPE_LEVEL_0:
                final SelfHelpBailoutItemLv0ViewModel lv0 = (SelfHelpBailoutItemLv0ViewModel) item;
                holder.setText(R.id.bailout_item_order_tv, lv0.getIndex())
                        .setText(R.id.bailout_item_amount_tv, lv0.getAmount())
                        .setText(R.id.bailout_item_time_tv, lv0.getTime());

                // Both buttons carry the row model, so a click handler can read the record
                // straight from the tapped view.
                holder.setTag(R.id.bailout_item_claim_btn, lv0);
                holder.setTag(R.id.bailout_item_cancel_btn, lv0);
                // UNCLAIMED shows the claim button group and hides the status text. CLAIMED and
                // CANCELED do the reverse and write that status's desc in its own colour.
                if (lv0.getStatus() == SelfHelpBailoutItemLv0ViewModel.Status.UNCLAIMED) {
                    holder.setVisible(R.id.bailout_item_claim_btn_root, true);
                    holder.setVisible(R.id.bailout_item_claim_text_tv, false);
                } else if (lv0.getStatus() == SelfHelpBailoutItemLv0ViewModel.Status.CLAIMED) {
                    holder.setVisible(R.id.bailout_item_claim_btn_root, false);
                    holder.setVisible(R.id.bailout_item_claim_text_tv, true);
                    holder.setText(R.id.bailout_item_claim_text_tv, SelfHelpBailoutItemLv0ViewModel.Status.CLAIMED.desc);
                    holder.setTextColor(R.id.bailout_item_claim_text_tv, Color.parseColor("#BDE5B7"));
                } else if (lv0.getStatus() == SelfHelpBailoutItemLv0ViewModel.Status.CANCELED) {
                    holder.setVisible(R.id.bailout_item_claim_btn_root, false);
                    holder.setVisible(R.id.bailout_item_claim_text_tv, true);
                    holder.setText(R.id.bailout_item_claim_text_tv, SelfHelpBailoutItemLv0ViewModel.Status.CANCELED.desc);
                    holder.setTextColor(R.id.bailout_item_claim_text_tv, Color.parseColor("#D7D7D7"));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not bind time, because expanding or
                        // collapsing rows shifts the positions of the rows after them.
                        int pos = holder.getAdapterPosition();
                        if(!lv0.isExpanded()){
                            //展开
                            expand(pos, true);

                            //一次只展开一个Item
                            List<MultiItemEntity> datas = SelfHelpBailoutAdapter.this.getData();
                            // After expanding, scan every entity for another expanded level-0 row.
                            // The clicked row is now expanded too, so comparing its position with
                            // pos is what skips it.
                            for(int i = 0; i < datas.size(); i++){
                                MultiItemEntity entity = datas.get(i);
                                if(entity instanceof SelfHelpBailoutItemLv0ViewModel){
                                    int  parentPosition = SelfHelpBailoutAdapter.this.getParentPosition(entity);

                                    if(((SelfHelpBailoutItemLv0ViewModel) entity).isExpanded() && parentPosition != pos){
                                        //只展开一个
                                        SelfHelpBailoutAdapter.this.collapse(parentPosition);
                                        // The collapsed row is refreshed so its own view shows the
                                        // closed state. For example, with A open at 0 (children at
                                        // 1 and 2) and B at 3, tapping B gives pos 3: B expands, A
                                        // is found open at 0, which is not 3, so A collapses and
                                        // row 0 is refreshed. The loop stops at the first match,
                                        // assuming earlier taps left at most one other row open.
                                        SelfHelpBailoutAdapter.this.notifyItemChanged(parentPosition);
                                        break;
                                    }
                                }
                            }

                            hasItemExpanded = true;
                        }else{
                            //收起
                            SelfHelpBailoutAdapter.this.collapse(pos);
                            // Tapping an open row only collapses it; no other rows are touched.
                            hasItemExpanded = false;
                        }
                    }
                });

                // Registers both buttons for the adapter's child-click callback, which receives
                // the tapped view whose tag holds lv0.
                holder.addOnClickListener(R.id.bailout_item_claim_btn).addOnClickListener(R.id.bailout_item_cancel_btn);
                break;

            case TYPE_LEVEL_1:
                final SelfHelpBailoutItemLv1ViewModel lv1 = (SelfHelpBailoutItemLv1ViewModel) item;

                // Level-1 rows only display text; no listeners are attached to them.
                holder.setText(R.id.bailout_item_1_no_tv, lv1.getPno())
                        .setText(R.id.bailout_item_1_amount_tv, lv1.getAmount())
                        .setText(R.id.bailout_item_1_time_tv, lv1.getTime())
                        .setText(R.id.bailout_item_1_remark_tv, lv1.getRemark());

                break;
        }

    }
}
