/*
 * List adapter that renders a moment's comments, with each row showing the commenter's avatar,
 * nickname, date and text. Rows are recycled through a ViewHolder stored in the view's tag.
 * addDatas appends comments to an internal list and refreshes the view. getDatas returns that same
 * list object, so callers can change it directly. Tapping an avatar opens MyMomentsActivity for
 * the comment's user id.
 */
package dynamic.ui.modules.funny.detail;

import activity.MyMomentsActivity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvenix.R;

import dynamic.data.entity.Comment;

import java.util.ArrayList;
import java.util.List;

import utils.Utils;

import view.RoundImageView;

public class FunnyDetailAdapter extends BaseAdapter {

    /**
     * This list is handed out by getDatas, so changes callers make to it only appear after
     * notifyDataSetChanged.
     */
    private List<Comment.CmtsBean> mDatas = new ArrayList<>();

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Comment.CmtsBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,final ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated and looked up only when no recycled row is offered; otherwise the
        // holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_logdetails, null);
            holder.img_logdetailsIcon = (RoundImageView) convertView.findViewById(R.id.img_logdetailsicon);
            holder.comment_name_tw = (TextView) convertView.findViewById(R.id.logdetails_comment_name_tw);
            holder.comment_time_tw = (TextView) convertView.findViewById(R.id.logdetails_comment_time_tw);
            holder.comment_msg_tw = (TextView) convertView.findViewById(R.id.logdetails_comment_msg_tw);
            holder.commentIv = (ImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Comment.CmtsBean cmtsBean = getItem(position);
        // Only the first row shows the icon. Other rows use INVISIBLE rather than GONE, so the
        // icon's space stays reserved and every row keeps the same layout.
        if (position == 0) {
            holder.commentIv.setVisibility(View.VISIBLE);
        } else {
            holder.commentIv.setVisibility(View.INVISIBLE);
        }
        holder.comment_time_tw.setText(cmtsBean.getCmtDate());
        holder.comment_msg_tw.setText(cmtsBean.getComments());
        // Both branches set the name and the avatar, because a recycled row may still hold the
        // previous comment's values.
        if (cmtsBean.getCmtUser() != null) {
            holder.comment_name_tw.setText(cmtsBean.getCmtUser().getNickname());
            Utils.DisplayIconImage(cmtsBean.getCmtUser().getHeadPicPath(), holder.img_logdetailsIcon);//显示评论者头像
        } else {
            holder.comment_name_tw.setText("");
            Utils.DisplayIconImage(null, holder.img_logdetailsIcon);
        }
        // For a reply, the plain text set above is replaced by 回复, the HTML-escaped nickname in
        // colour, a colon, and then the comment appended; nickname Tom gives 回复Tom: followed by
        // the text. With an empty nickname the plain text stays.
        if (cmtsBean.getReplyUser() != null) {
            String replyName = cmtsBean.getReplyUser().getNickname();
            if (!TextUtils.isEmpty(replyName)) {
                String content = "回复<font color=\"#16a8e1\">" + TextUtils.htmlEncode(replyName) + "</font>:";
                holder.comment_msg_tw.setText(Html.fromHtml(content));
                holder.comment_msg_tw.append(cmtsBean.getComments());
            }
        }
        // A new listener is set on every bind, so a recycled row opens the user of the comment it
        // now shows, not the previous one.
        holder.img_logdetailsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(parent.getContext(), MyMomentsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("userId", cmtsBean.getUserID());
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Appends rather than replaces, so the first page and later pages accumulate in one list; a
     * null argument makes addAll throw.
     */
    public void addDatas(List<Comment.CmtsBean> cmtList) {
        mDatas.addAll(cmtList);
        notifyDataSetChanged();
    }

    public List<Comment.CmtsBean> getDatas() {
        return mDatas;
    }

    public static class ViewHolder {
        RoundImageView img_logdetailsIcon;
        TextView comment_name_tw;
        TextView comment_time_tw;
        TextView comment_msg_tw;
        ImageView commentIv;
    }
}
