/*
 * Shows a list of CSVipMember rows and supplies the sticky section headers for it. The section of
 * a row is the first char of its sort letters, or '#' when they are null or empty. getHeaderId and
 * onBindHeaderViewHolder both use that char, so each run of rows with equal letters shares one
 * header, and getPositionForSection finds the first row of a run. Each row's holder fills in the
 * avatar, nickname and signature. A tap on a row goes through the holder to the adapter's listener
 * with the row's adapter position.
 */
package org.weldania.ui.vendor.indexrecyclerview.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.weldania.lib.R;
import org.weldania.lib.utils.pojo.CSVipMember;
import org.weldania.ui.listener.OnItemClickListener;
import org.weldania.ui.vendor.indexrecyclerview.adapter.expandRecyclerviewadapter.StickyRecyclerHeadersAdapter;
import org.weldania.ui.vendor.textdrawable.TextDrawable;
import org.weldania.ui.vendor.textdrawable.util.ColorGenerator;

/**
 * Member list grouped by section letter. The list must already be sorted by sort letter
 * (PinyinComparator); each run of equal letters gets one sticky header. The list is held by
 * reference, so changes to it need a notify call.
 */
public class VipsTabFragmentAdapter extends RecyclerView.Adapter<VipsTabFragmentAdapter.MemberViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private final List<CSVipMember> mVipMemberList;
    /**
     * May stay null; the holder's onClick checks it before calling it.
     */
    private OnItemClickListener mOnItemClickListener;

    public VipsTabFragmentAdapter(List<CSVipMember> vipMembers) {
        mVipMemberList = vipMembers;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Position of the first member whose section letter is section, or -1 if there is none.
     */
    public int getPositionForSection(char section) {
        // Linear scan that returns the first match, which on a sorted list is the start of the
        // run, e.g. letters A, A, B and section 'B' give 2.
        for (int i = 0; i < mVipMemberList.size(); i++) {
            if (sectionOf(i) == section) {
                return i;
            }
        }
        return -1;
    }

    private char sectionOf(int position) {
        String letters = mVipMemberList.get(position).getSortLetters();
        // Only the first char counts, so "Ab" falls in section 'A'; null or "" fall in '#'.
        return letters == null || letters.length() == 0 ? '#' : letters.charAt(0);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chatsdk_fragment_third_item, parent, false);
        return new MemberViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        holder.bindData(mVipMemberList.get(position));
    }

    @Override
    public int getItemCount() {
        return mVipMemberList.size();
    }

    /**
     * Members sharing a section letter share a header, identified by the letter.
     */
    @Override
    public long getHeaderId(int position) {
        // The char widens to its code, e.g. 'A' gives 65, so the id is never negative and every
        // row has a header in StickyRecyclerHeadersDecoration.
        return sectionOf(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        TextView header = new TextView(parent.getContext());
        // 16 dp in pixels, e.g. density 2 gives 32 px on the sides and 8 px above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                parent.getResources().getDisplayMetrics());
        header.setPadding(padding, padding / 4, padding, padding / 4);
        header.setBackgroundColor(0xFFF0F0F0);
        header.setTextColor(Color.DKGRAY);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the plain TextView.
        return new RecyclerView.ViewHolder(header) {
        };
    }

    /**
     * The header shows the section char of the row it is built for, e.g. "#" for rows without
     * letters.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(sectionOf(position)));
    }

    /**
     * Not static, so onClick can reach the adapter's listener.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mAvatarImageView;
        private TextView mNicknameTextView;
        private TextView mSignatureTextView;

        MemberViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mAvatarImageView = (ImageView) itemView.findViewById(R.id.chatsdk_vip_item_avatar);
            mNicknameTextView = (TextView) itemView.findViewById(R.id.chatsdk_vip_item_nickname);
            mSignatureTextView = (TextView) itemView.findViewById(R.id.chatsdk_vip_item_signature);
            // The layout may not have this view; the null check allows that.
            View status = itemView.findViewById(R.id.chatsdk_vip_item_status_linearlayout);
            if (status != null) {
                // Members have no friend status to show.
                status.setVisibility(View.GONE);
            }
        }

        void bindData(CSVipMember member) {
            // A non-empty avatar URL is loaded by ImageLoader instead of drawing a letter badge.
            if (member.getAvatar() != null && member.getAvatar().length() > 0) {
                ImageLoader.getInstance().displayImage(member.getAvatar(), mAvatarImageView);
            } else {
                String nickname = member.getNickname();
                // First char of the nickname, e.g. "Lin" gives "L"; a missing nickname gives "#".
                String letter = nickname != null && nickname.length() > 0 ? nickname.substring(0, 1) : "#";
                // A recycled holder may still have a load pending for an earlier URL; cancelling
                // it keeps that image from replacing the badge.
                ImageLoader.getInstance().cancelDisplayTask(mAvatarImageView);
                // The colour is keyed by the letter, so every "L" badge gets the same palette
                // colour.
                mAvatarImageView.setImageDrawable(TextDrawable.builder()
                        .buildRound(letter, ColorGenerator.MATERIAL.getColor(letter)));
            }
            mNicknameTextView.setText(member.getNickname());
            mSignatureTextView.setText(member.getSignature());
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back while the row is being removed or relaid out, and then the
            // tap is dropped.
            int position = getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(position);
            }
        }
    }
}
