/*
 * Shows CSNotification items in a RecyclerView and forwards row taps to an optional
 * OnItemClickListener. Each holder makes itself its row's click listener once, when created. The
 * adapter hands its listener to the holder on each bind, and the holder reports the tapped adapter
 * position. The adapter holds the list it was given, so it displays whatever that list currently
 * contains.
 */
package org.weldania.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.weldania.lib.R;
import org.weldania.lib.utils.pojo.CSNotification;
import org.weldania.ui.listener.OnItemClickListener;
import org.weldania.ui.vendor.textdrawable.TextDrawable;
import org.weldania.ui.vendor.textdrawable.util.ColorGenerator;

public class NotificationFragmentAdapter extends RecyclerView.Adapter<NotificationFragmentAdapter.NotificationViewHolder> {

    /**
     * Null until setOnItemClickListener is called; only holders bound after that receive it.
     */
    private OnItemClickListener onItemClickListener;

    public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        public ImageView mAvatarImageView;
        public TextView mNicknameTextView;
        public TextView mSignatureTextView;
        public TextView mDeleteTextView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            // Registered once per holder; the target listener is swapped later in bind, not here.
            itemView.setOnClickListener(this);
            mAvatarImageView = (ImageView) itemView.findViewById(R.id.chatsdk_notification_item_avatar);
            mNicknameTextView = (TextView) itemView.findViewById(R.id.chatsdk_notification_item_nickname);
            mSignatureTextView = (TextView) itemView.findViewById(R.id.chatsdk_notification_item_signature);
            mDeleteTextView = (TextView) itemView.findViewById(R.id.chatsdk_notification_item_delete);

        }

        public void bindData(CSNotification notification) {
            // The avatar letter is the title's first character, so "Alert" gives "A". An empty or
            // null title makes this line throw.
            String letter = notification.getTitle().substring(0, 1);
            TextDrawable textDrawable = TextDrawable.builder().buildRound(letter, ColorGenerator.MATERIAL.getColor(letter));
            mAvatarImageView.setImageDrawable(textDrawable);
            // The nickname slot shows the sender and the signature slot shows the description.
            mNicknameTextView.setText(notification.getFrom());
            mSignatureTextView.setText(notification.getDescription());
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
                // removed or laid out, and that value is passed through.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    private List<CSNotification> mNotificationList;

    public NotificationFragmentAdapter(List<CSNotification> notificationList) {
        this.mNotificationList = notificationList;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatsdk_fragment_notification_item, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        CSNotification notification = mNotificationList.get(position);
        holder.bindData(notification);
        // With no listener set, the holder keeps any listener it got from an earlier bind.
        if (onItemClickListener != null) {
            holder.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

}
