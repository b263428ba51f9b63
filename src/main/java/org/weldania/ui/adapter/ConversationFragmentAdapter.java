package org.weldania.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import org.weldania.lib.R;
import org.weldania.lib.utils.pojo.CSConversation;
import org.weldania.lib.utils.utils.CSTimeUtils;
import org.weldania.ui.listener.OnItemClickListener;
import org.weldania.ui.vendor.textdrawable.TextDrawable;
import org.weldania.ui.vendor.textdrawable.util.ColorGenerator;

/**
 * Conversation list adapter with swipe menus. The list is held by reference, so code that changes
 * it must notify the adapter.
 */
public class ConversationFragmentAdapter extends SwipeMenuAdapter<ConversationFragmentAdapter.DefaultViewHolder> {

    /**
     * Row view types, read from each conversation's getViewType().
     */
    public static final int VIEW_TYPE_MENU_NONE = 1;
    public static final int VIEW_TYPE_MENU_RIGHT = 2;
    public static final int VIEW_TYPE_MENU_LEFT = 3;
    public static final int VIEW_TYPE_MENU_BOTH = 4;

    private Context mContext;

    private List<CSConversation> mConversationEntityList;

    private OnItemClickListener mOnItemClickListener;

    public ConversationFragmentAdapter(List<CSConversation> conversationEntityList, Context context) {
        mConversationEntityList = conversationEntityList;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mConversationEntityList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Other methods read the list directly, which works because
        // RecyclerView only asks for positions below this count.
        return mConversationEntityList == null ? 0 : mConversationEntityList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View itemView;
        // All four view types inflate the same row layout, so the type does not change the content
        // view.
        switch (viewType) {
            case VIEW_TYPE_MENU_RIGHT: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatsdk_fragment_first_item, parent, false);
                break;
            }
            case VIEW_TYPE_MENU_LEFT: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatsdk_fragment_first_item, parent, false);
                break;
            }
            case VIEW_TYPE_MENU_BOTH: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatsdk_fragment_first_item, parent, false);
                break;
            }
            default: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatsdk_fragment_first_item, parent, false);
                break;
            }
        }
        return itemView;
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        CSConversation conversationEntity = mConversationEntityList.get(position);
        holder.setData(conversationEntity);
        // This is set on every bind, so a recycled holder always carries the adapter's current
        // listener, including null.
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageViewAvatar;
        TextView tvNickname;
        TextView tvUnreadnum;
        TextView tvContent;
        TextView tvTimestamp;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageViewAvatar = (ImageView) itemView.findViewById(R.id.chatsdk_imageview_avatar);
            tvNickname = (TextView) itemView.findViewById(R.id.chatsdk_textview_firstitem_nickname);
            tvUnreadnum = (TextView) itemView.findViewById(R.id.chatsdk_textview_unreadnum);
            tvContent = (TextView) itemView.findViewById(R.id.chatsdk_textview_content);
            tvTimestamp = (TextView) itemView.findViewById(R.id.chatsdk_textview_timestamp);
        }

        OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;

        }

        /**
         * Fills one row. getType() must not be null, because equals is called on it.
         */
        public void setData(CSConversation conversationEntity) {
            //设置头像
            String nickname = conversationEntity.getNickname();
            ImageLoader.getInstance().cancelDisplayTask(imageViewAvatar);

            if (conversationEntity.getType().equals("groupchat")) {
                //如果是群聊
                imageViewAvatar.setImageResource(R.drawable.appkefu_vip64);
            } else if (conversationEntity.getType().equals("workgroup")) {
                //如果是工作组
                imageViewAvatar.setImageResource(R.drawable.chatsdk_workgroup_avatar);
            } else {
                //如果有头像，就显示头像
                if (conversationEntity.getAvatarurl() != null && conversationEntity.getAvatarurl().length() > 0) {
                    ImageLoader.getInstance().displayImage(conversationEntity.getAvatarurl(), imageViewAvatar);
                } else {
                    //如果没有头像显示昵称第一字符
                    String letter = "昵称";
                    // When the nickname is null or empty, the whole placeholder text is used.
                    // Otherwise the first UTF-16 char is used, e.g. "Tom" gives "T".
                    if (nickname != null && nickname.length() > 0) {
                        letter = nickname.substring(0, 1);
                    }
                    // The colour is keyed on the letter, so rows with the same letter share a
                    // colour.
                    TextDrawable textDrawable = TextDrawable.builder().buildRound(letter, ColorGenerator.MATERIAL.getColor(letter));
                    imageViewAvatar.setImageDrawable(textDrawable);
                }

            }

            //设置昵称
            tvNickname.setText(conversationEntity.getNickname());
            //未读消息数
            if (conversationEntity.getUnreadnum() == 0) {
                // Zero hides the badge. Any other count, including a negative one, is shown as
                // text.
                tvUnreadnum.setVisibility(View.GONE);
            } else {
                tvUnreadnum.setVisibility(View.VISIBLE);
                tvUnreadnum.setText("" + conversationEntity.getUnreadnum());
            }
            //信息内容
            tvContent.setText(conversationEntity.getContent());
            //显示时间
            tvTimestamp.setText(CSTimeUtils.friendlyTime(conversationEntity.getTimestamp(), mContext));


        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while an update is
                // waiting for layout. It is passed on unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
