/*
 * Drives a two-level expandable RecyclerView list. Level-0 rows are group headers that expand or
 * collapse their children when tapped. Level-1 rows show one of three sections: a message title,
 * an avatar with status badges, or a nickname. The section is chosen by the child's type constant.
 * The status code given at construction decides which badges each avatar row shows, and taps on
 * the avatar are reported through the library's child-click mechanism.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvenix.R;

import java.util.List;

import model.MyMomentMainItemLv0;
import model.MyMomentMainItemLv1;

import utils.Utils;

public class MyMomentMainAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Row kinds for level-1 items, matched against MyMomentMainItemLv1.getType() in convert.
     */
    public static final byte COMMENT_TYPE = 0;
    public static final byte ZAN = 1;
    public static final byte AVATAR = 2;
    public static final byte NICK_NAME = 3;
    /**
     * View types registered in the constructor, each mapped to its own item layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Status code assigned only in the constructor and applied to every AVATAR row through
     * headStatusOption.
     */
    private String headStatus;

    public MyMomentMainAdapter(List<MultiItemEntity> data, String headStatus) {
        super(data);
        this.headStatus = headStatus;
        // Both layouts must be registered before binding, because the adapter picks a layout from
        // each item's type.
        addItemType(TYPE_LEVEL_0, R.layout.my_moment_main_item_0);
        addItemType(TYPE_LEVEL_1, R.layout.my_moment_main_item_1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // The holder's view type follows the item's type, so the casts below assume level-0 items
        // are MyMomentMainItemLv0 and level-1 items are MyMomentMainItemLv1.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MyMomentMainItemLv0 lv0 = (MyMomentMainItemLv0) item;
                holder.setText(R.id.my_moment_message_tv, lv0.getTitle());
                holder.setImageResource(R.id.my_moment_title_iv, lv0.getIconResId());
                // The arrow shows the current expansion state: i_arrow_down when expanded and
                // arrow_right when collapsed.
                holder.setImageResource(R.id.my_moment_flag_iv, lv0.isExpanded() ? R.drawable.i_arrow_down : R.drawable.arrow_right);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time instead of being captured at bind
                        // time, because expanding or collapsing a group above shifts the rows
                        // below it.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                MyMomentMainItemLv1 lv1 = (MyMomentMainItemLv1) item;
                switch (lv1.getType()) {
                    case COMMENT_TYPE:
                        // setGone with true makes a section visible and with false removes it.
                        // Each case leaves exactly one of the three roots visible, which matters
                        // because holders are reused across row kinds.
                        holder.setGone(R.id.my_setting_message_root, true);
                        holder.setGone(R.id.my_setting_head_image_root, false);
                        holder.setGone(R.id.my_setting_nickname_root, false);
                        holder.setText(R.id.my_setting_message_title_tv, lv1.getTitle());
                        holder.itemView.setTag(lv1);
                        break;
                    // Likes use the same message section as comments and differ only in their
                    // title text.
                    case ZAN:
                        holder.setGone(R.id.my_setting_message_root, true);
                        holder.setGone(R.id.my_setting_head_image_root, false);
                        holder.setGone(R.id.my_setting_nickname_root, false);
                        holder.setText(R.id.my_setting_message_title_tv, lv1.getTitle());
                        holder.itemView.setTag(lv1);
                        break;
                    case AVATAR:
                        holder.setGone(R.id.my_setting_head_image_root, true);
                        holder.setGone(R.id.my_setting_message_root, false);
                        holder.setGone(R.id.my_setting_nickname_root, false);
                        // Loads the avatar and then sets the badges from headStatus, so every
                        // avatar row shows the same status.
                        Utils.DisplayIconImage(lv1.getHeadPicUrl(), holder.getView(R.id.personal_headimage));
                        updateHeaderStatusView(headStatus, holder);
                        holder.itemView.setTag(lv1);
                        break;
                    case NICK_NAME:
                        holder.setGone(R.id.my_setting_nickname_root, true);
                        holder.setGone(R.id.my_setting_message_root, false);
                        holder.setGone(R.id.my_setting_head_image_root, false);
                        holder.setText(R.id.my_setting_nickname_value_tv, lv1.getNickName());
                        holder.itemView.setTag(lv1);
                        break;
                }
                // Registered for every level-1 row, so taps on personal_headimage reach the
                // adapter's child-click listener whichever section is showing.
                holder.addOnClickListener(R.id.personal_headimage);
                break;
        }
    }

    /**
     * 更新头像的状态
     */
    private void updateHeaderStatusView(String repCode, BaseViewHolder baseHolder) {
        headStatusOption(repCode, baseHolder);
    }

    /**
     * 当用户被禁言或被封杀是需要显示相应的图标
     */
    private void headStatusOption(String repCode, BaseViewHolder baseHolder) {
        // The codes 9400, 9403 and 9404 show only the muted badge, 9401 hides both badges, and
        // 9402 shows only the banned badge. An empty or unlisted code changes nothing, so a reused
        // holder keeps whatever badges it had.
        if (!TextUtils.isEmpty(repCode) && repCode.equals("9400")) {         //用户被禁言
            showNoSpeakView(baseHolder);
            hideNoPassView(baseHolder);
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9401")) {         //没有被禁言或者是没有被封杀
            hideNoSpeakView(baseHolder);
            hideNoPassView(baseHolder);
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9402")) {         //用户账号已被封
            hideNoSpeakView(baseHolder);
            showNoPassView(baseHolder);
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9403")) {
            showNoSpeakView(baseHolder);
            hideNoPassView(baseHolder);
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9404")) {         //被禁言
            showNoSpeakView(baseHolder);
            hideNoPassView(baseHolder);
        }
    }

    //显示禁言标志
    private void showNoSpeakView(BaseViewHolder baseViewHolder) {
        // Acts only when the badge is GONE, and an INVISIBLE badge is left as it is.
        if (baseViewHolder.getView(R.id.img_no_speak).getVisibility() == View.GONE) {
            baseViewHolder.setGone(R.id.img_no_speak, true);
        }
    }

    //隐藏禁言标志
    private void hideNoSpeakView(BaseViewHolder baseViewHolder) {
        // Changes only a VISIBLE badge, so a badge that is already GONE or INVISIBLE stays that
        // way.
        if (baseViewHolder.getView(R.id.img_no_speak).getVisibility() == View.VISIBLE) {
            baseViewHolder.setGone(R.id.img_no_speak, false);
        }
    }

    //显示封杀标志
    private void showNoPassView(BaseViewHolder baseViewHolder) {
        // Makes the banned badge visible only when it is GONE.
        if (baseViewHolder.getView(R.id.img_no_pass).getVisibility() == View.GONE) {
            baseViewHolder.setGone(R.id.img_no_pass, true);
        }
    }

    //隐藏封杀标志
    private void hideNoPassView(BaseViewHolder baseViewHolder) {
        // Removes the banned badge only when it is VISIBLE.
        if (baseViewHolder.getView(R.id.img_no_pass).getVisibility() == View.VISIBLE) {
            baseViewHolder.setGone(R.id.img_no_pass, false);
        }
    }
}
