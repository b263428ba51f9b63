/*
 * Renders the inbox as a two-level expandable list. Each top-level row shows a message's title,
 * time, unread dot and arrow, and its single child row shows the body text. Tapping a top-level
 * row collapses it if it is open. Otherwise the tap expands it and then scans the data to collapse
 * one other open header, so that one message stays open.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.inbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv0ViewModel;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv1ViewModel;
import com.welvarix.youle.R;

import java.util.List;

public class MessageInboxAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type for message header rows, mapped to a layout in the constructor. Item models report
     * one of these two constants as their item type, and convert switches on the same values.
     */
    public static final int TYPE_LEVEL_0 = 0;

    public static final int TYPE_LEVEL_1 = 1;

    public MessageInboxAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.message_inbox_item_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.message_inbox_item_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MessageInboxItemLv0ViewModel lv0 = (MessageInboxItemLv0ViewModel) multiItemEntity;
                // The arrow points down while the message is expanded and right while it is
                // collapsed.
                holder.setImageResource(R.id.message_inbox_item_lv0_flag_iv, lv0.isExpanded() ? R.drawable.arrow_down_msg : R.drawable.arrow_right_msg);
                holder.setText(R.id.message_inbox_item_lv0_title_tv, lv0.getTitle())
                        .setText(R.id.message_inbox_item_lv0_create_time_tv, lv0.getCreateTime());
                holder.setVisible(R.id.iv_unread_dot, !lv0.isRead()); // 是否已读
                // The listener is replaced on every bind and captures this holder and model. The
                // position is read at click time because rows shift whenever a child row is
                // inserted or removed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        // NO_POSITION means the holder is no longer tied to adapter data, so the
                        // click is ignored.
                        if (pos != RecyclerView.NO_POSITION) {
                            if (lv0.isExpanded()) {
                                collapse(pos);
                            } else {
                                // Expanding inserts the child row right after pos, shifting later
                                // rows down by one.
                                expand(pos, true);

                                // only one message stays expanded: collapse the other open one
                                List<MultiItemEntity> datas = getData();
                                // Example: header A is at 0 and expanded with its child at 1, and
                                // B is at 2. Tapping B puts B's child at 3. The scan finds A
                                // expanded at 0, which differs from 2, so it collapses A and stops
                                // at the first match.
                                for (int i = 0; i < datas.size(); i++) {
                                    MultiItemEntity multiItemEntity = datas.get(i);
                                    if (multiItemEntity instanceof MessageInboxItemLv0ViewModel) {
                                        int parentPosition = getParentPosition(multiItemEntity);
                                        if (((MessageInboxItemLv0ViewModel) multiItemEntity).isExpanded() && parentPosition != pos) {
                                            collapse(parentPosition);
                                            // Rebinds the collapsed header so its arrow turns back
                                            // to the right.
                                            notifyItemChanged(parentPosition);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Child rows only show the body text and have no click handling here.
                MessageInboxItemLv1ViewModel lv1 = (MessageInboxItemLv1ViewModel) multiItemEntity;
                holder.setText(R.id.message_inbox_item_lv1_content_tv, lv1.getContent());
                break;
        }
    }
}
