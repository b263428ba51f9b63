/*
 * Shows CSVipMember items in a RecyclerView, inflating the same row layout that
 * FriendsQuickAdapter uses. Each holder draws a round letter avatar from the nickname and shows
 * the nickname and signature. A tap reports the adapter position to an optional
 * OnItemClickListener. The holder registers itself as the row's click listener when created, and
 * the adapter copies its listener into the holder on each bind. The member list is held as given,
 * not copied.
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
import org.weldania.lib.utils.pojo.CSVipMember;
import org.weldania.ui.listener.OnItemClickListener;
import org.weldania.ui.vendor.textdrawable.TextDrawable;
import org.weldania.ui.vendor.textdrawable.util.ColorGenerator;

public class VipMemberFragmentAdapter extends RecyclerView.Adapter<VipMemberFragmentAdapter.MemberViewHolder> {


    public class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        public ImageView mAvatarImageView;
        public TextView mNicknameTextView;
        public TextView mSignatureTextView;
        public TextView mDeleteTextView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // The ids match the chatsdk_fragment_third_item layout inflated in onCreateViewHolder.
            mAvatarImageView = (ImageView) itemView.findViewById(R.id.chatsdk_vip_item_avatar);
            mNicknameTextView = (TextView) itemView.findViewById(R.id.chatsdk_vip_item_nickname);
            mSignatureTextView = (TextView) itemView.findViewById(R.id.chatsdk_vip_item_signature);
            mDeleteTextView = (TextView) itemView.findViewById(R.id.chatsdk_vip_item_delete);
        }

        public void bindData(CSVipMember vipMember) {
            // The nickname must be non-empty, or substring throws. For example, "Lee" gives "L",
            // which sets both the drawn letter and its color.
            String letter = vipMember.getNickname().substring(0, 1);
            TextDrawable textDrawable = TextDrawable.builder().buildRound(letter, ColorGenerator.MATERIAL.getColor(letter));
            mAvatarImageView.setImageDrawable(textDrawable);
            mNicknameTextView.setText(vipMember.getNickname());
            mSignatureTextView.setText(vipMember.getSignature());
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Can pass RecyclerView.NO_POSITION (-1) while the row is being removed.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    private List<CSVipMember> mVipMemberList;

    public VipMemberFragmentAdapter(List<CSVipMember> vipMembers) {
        this.mVipMemberList = vipMembers;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatsdk_fragment_third_item, parent, false);
        MemberViewHolder holder = new MemberViewHolder(v);

        return holder;
    }

    /**
     * Read on every bind and null until setOnItemClickListener is called. Holders bound before it
     * was set keep no listener until they are rebound.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        holder.bindData(mVipMemberList.get(position));
        // A null listener leaves whatever the holder already had, so a listener, once given, stays
        // on recycled holders.
        if (mOnItemClickListener != null) {
            holder.setOnItemClickListener(mOnItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mVipMemberList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

}
