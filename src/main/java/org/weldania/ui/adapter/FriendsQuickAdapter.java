/*
 * Binds each CSFriend to a list row: nickname and signature text, a status area chosen from the
 * friend's type and status, and an avatar. The status area is hidden for workgroups and accepted
 * friends. Otherwise it shows a label whose text and background depend on which pending or
 * rejected state applies. Workgroup avatars load through Glide with a workgroup placeholder, while
 * other avatars use the shared Universal Image Loader instance.
 */
package org.weldania.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.weldania.lib.R;
import org.weldania.lib.utils.pojo.CSFriend;
import org.weldania.lib.xmpp.utils.CSXConst;

public class FriendsQuickAdapter extends BaseQuickAdapter<CSFriend, BaseViewHolder> {
    public FriendsQuickAdapter(List<CSFriend> csFriendList) {
        super(R.layout.chatsdk_fragment_third_item, csFriendList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CSFriend friend) {
        baseViewHolder.setText(R.id.chatsdk_vip_item_nickname, friend.getNickname())
                .setText(R.id.chatsdk_vip_item_signature, friend.getSignature());

        // Type and status must be non-null because equals is called on them. Rows are recycled, so
        // a status matching no branch leaves the previous row's visibility and label in place.
        if (friend.getType().equals("workgroup")
                || friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_FRIEND)) {
            baseViewHolder.getView(R.id.chatsdk_vip_item_status_linearlayout).setVisibility(View.GONE);
        } else if (friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_SELF_SEND_WAITING_FOR_ACCEPT)) {
            baseViewHolder.getView(R.id.chatsdk_vip_item_status_linearlayout).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.chatsdk_vip_item_status, "已发送");
            // Resource 0 clears the background, such as the green one a recycled row kept from the
            // accept state.
            baseViewHolder.getView(R.id.chatsdk_vip_item_status).setBackgroundResource(0);
        } else if (friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_OTHER_SEND_WAITING_FOR_ACCEPT)) {
            baseViewHolder.getView(R.id.chatsdk_vip_item_status_linearlayout).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.chatsdk_vip_item_status, "接受");
            // This is the only label given a colored background; every other label clears it.
            baseViewHolder.setBackgroundColor(R.id.chatsdk_vip_item_status, ContextCompat.getColor(mContext, R.color.chatsdk_green));
        } else if (friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_SELF_REJECT)) {
            baseViewHolder.getView(R.id.chatsdk_vip_item_status_linearlayout).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.chatsdk_vip_item_status, "已拒绝");
            baseViewHolder.getView(R.id.chatsdk_vip_item_status).setBackgroundResource(0);
        } else if (friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_BEEN_REJECT)) {
            baseViewHolder.getView(R.id.chatsdk_vip_item_status_linearlayout).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.chatsdk_vip_item_status, "被拒绝");
            baseViewHolder.getView(R.id.chatsdk_vip_item_status).setBackgroundResource(0);
        }

        if (friend.getType().equals("workgroup")) {
            // Cancels any Universal Image Loader request still pending on this recycled view.
            // Without this, a late result from an earlier non-workgroup row could overwrite the
            // Glide image.
            ImageLoader.getInstance().cancelDisplayTask((ImageView) baseViewHolder.getView(R.id.chatsdk_vip_item_avatar));
            Glide.with(mContext)
                    .load(friend.getAvatar())
                    .crossFade()
                    .placeholder(R.drawable.chatsdk_workgroup_avatar)
                    .into((ImageView) baseViewHolder.getView(R.id.chatsdk_vip_item_avatar));
        } else {
            ImageLoader.getInstance().displayImage(friend.getAvatar(), ((ImageView) baseViewHolder.getView(R.id.chatsdk_vip_item_avatar)));
        }
    }
}
