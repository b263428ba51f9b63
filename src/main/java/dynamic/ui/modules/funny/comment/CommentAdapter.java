/*
 * BaseAdapter over a list of Comment.CmtsBean, with rows recycled through a ViewHolder stored in
 * each row's tag. getView binds the time, author name and head, and the text. When the comment has
 * a reply nickname, the text becomes a styled prefix followed by the comment. addDatas appends a
 * page and refreshes, and getDatas returns the same list object the adapter reads from.
 */
package dynamic.ui.modules.funny.comment;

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

/**
 * Comment rows of a funny-circle post: author head and name, time and text; a reply shows
 * "回复" and the replied user's name before the text. Tapping the head opens that user's moments.
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * Never null after construction, so getCount and addDatas need no null check.
     */
    private final List<Comment.CmtsBean> mDatas;

    /**
     * Keeps cmts itself (not a copy); null starts empty.
     */
    public CommentAdapter(List<Comment.CmtsBean> cmts) {
        mDatas = cmts == null ? new ArrayList<Comment.CmtsBean>() : cmts;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Comment.CmtsBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // Views are looked up once per new row and cached in the tag. Every value set below is
        // therefore set on each path, or a recycled row would keep a previous comment's data.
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
        // Only the first row shows the comment icon; INVISIBLE keeps the rows aligned.
        holder.commentIv.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.comment_time_tw.setText(cmtsBean.getCmtDate());
        // Plain text first; the reply branch below replaces it, so non-reply rows end up with this
        // value.
        holder.comment_msg_tw.setText(cmtsBean.getComments());
        if (cmtsBean.getCmtUser() != null) {
            holder.comment_name_tw.setText(cmtsBean.getCmtUser().getNickname());
            Utils.DisplayIconImage(cmtsBean.getCmtUser().getHeadPicPath(), holder.img_logdetailsIcon);
        } else {
            // Cleared explicitly so a recycled row does not show the previous author.
            holder.comment_name_tw.setText(null);
            Utils.DisplayIconImage(null, holder.img_logdetailsIcon);
        }
        if (cmtsBean.getReplyUser() != null && !TextUtils.isEmpty(cmtsBean.getReplyUser().getNickname())) {
            // htmlEncode keeps characters such as < or & in a nickname from being read as markup.
            // For example, a nickname of "a<b" becomes "a&lt;b" and shows as typed, in blue,
            // before the colon.
            String content = "回复<font color=\"#16a8e1\">" + TextUtils.htmlEncode(cmtsBean.getReplyUser().getNickname()) + "</font>:";
            holder.comment_msg_tw.setText(Html.fromHtml(content));
            // Appended as raw text after the styled prefix, so the comment itself is never parsed
            // as HTML.
            holder.comment_msg_tw.append(cmtsBean.getComments());
        }
        // Set again on each bind so a recycled row opens the current comment's user. The extra
        // "userId" comes from the comment bean's getUserID.
        holder.img_logdetailsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(parent.getContext(), MyMomentsActivity.class);
                // SINGLE_TOP reuses a MyMomentsActivity that is already on top of the task instead
                // of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("userId", cmtsBean.getUserID());
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Appends a page of comments; null is ignored.
     */
    public void addDatas(List<Comment.CmtsBean> cmts) {
        // An empty list still passes this check and triggers a refresh.
        if (cmts != null) {
            mDatas.addAll(cmts);
            notifyDataSetChanged();
        }
    }

    /**
     * The live list; changes made through it need notifyDataSetChanged.
     */
    public List<Comment.CmtsBean> getDatas() {
        return mDatas;
    }

    static class ViewHolder {
        RoundImageView img_logdetailsIcon;
        TextView comment_name_tw;
        TextView comment_time_tw;
        TextView comment_msg_tw;
        ImageView commentIv;
    }
}
