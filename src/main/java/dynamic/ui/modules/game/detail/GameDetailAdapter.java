/*
 * Fills a list view with comment rows, reusing each inflated row through a ViewHolder stored in
 * the view's tag. Each row shows the author's nickname and avatar, the time and the text. A
 * comment that replies to another user gets a coloured reply prefix with that user's name. Tapping
 * the avatar opens the moments screen for the comment's user id. Rows come only from addDatas,
 * which appends to the list and refreshes the view.
 */
package dynamic.ui.modules.game.detail;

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

public class GameDetailAdapter extends BaseAdapter {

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
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_logdetails, null);
            viewHolder = new ViewHolder();
            viewHolder.img_logdetailsIcon = (RoundImageView) convertView
                    .findViewById(R.id.img_logdetailsicon);
            viewHolder.comment_name_tw = (TextView) convertView
                    .findViewById(R.id.logdetails_comment_name_tw);
            viewHolder.comment_time_tw = (TextView) convertView
                    .findViewById(R.id.logdetails_comment_time_tw);
            viewHolder.comment_msg_tw = (TextView) convertView
                    .findViewById(R.id.logdetails_comment_msg_tw);
            viewHolder.commentIv = (ImageView) convertView.findViewById(R.id.img_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Comment.CmtsBean cmtsBean = getItem(position);
        // Only the first row shows the icon. Rows are recycled, so both branches must set the
        // visibility. INVISIBLE keeps the icon's space in the layout.
        if (position == 0) {
            viewHolder.commentIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentIv.setVisibility(View.INVISIBLE);
        }

        viewHolder.comment_time_tw.setText(cmtsBean.getCmtDate());
        viewHolder.comment_msg_tw.setText(cmtsBean.getComments());

        if (cmtsBean.getCmtUser() != null) {
            viewHolder.comment_name_tw.setText(cmtsBean.getCmtUser().getNickname());
            Utils.DisplayIconImage(cmtsBean.getCmtUser().getHeadPicPath(),
                    viewHolder.img_logdetailsIcon);
        } else {
            // A missing author still resets the name and avatar, so a recycled row does not keep
            // the previous comment's values.
            viewHolder.comment_name_tw.setText("");
            Utils.DisplayIconImage(null, viewHolder.img_logdetailsIcon);
        }

        if (cmtsBean.getReplyUser() != null) {
            String replyName = cmtsBean.getReplyUser().getNickname();
            if (!TextUtils.isEmpty(replyName)) {
                // htmlEncode escapes the nickname, so characters such as < or & show as text and
                // are not read as markup by Html.fromHtml. The comment is then appended as plain
                // text. If the reply name is empty, the plain text set earlier stays.
                String content = "回复<font color=\"#16a8e1\">" + TextUtils.htmlEncode(replyName) + "</font>:";
                viewHolder.comment_msg_tw.setText(Html.fromHtml(content));
                viewHolder.comment_msg_tw.append(cmtsBean.getComments());
            }
        }

        // A new listener is set on every bind, so a click uses this row's comment and not one left
        // over from the row's earlier use.
        viewHolder.img_logdetailsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), MyMomentsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("userId", cmtsBean.getUserID());
                parent.getContext().startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Appends to the existing rows and does not replace them. A null list makes ArrayList.addAll
     * throw NullPointerException.
     */
    public void addDatas(List<Comment.CmtsBean> cmtList) {
        mDatas.addAll(cmtList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Direct changes to it show only after
     * notifyDataSetChanged.
     */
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
