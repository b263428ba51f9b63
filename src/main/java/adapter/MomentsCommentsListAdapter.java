/*
 * Binds a list of comment maps to rows holding a single TextView, and shows at most ten rows
 * unless it was built with isMore set. Each row's text starts as the comment converted by
 * FaceConversionUtil into a SpannableString. When the map carries a non-null replyUser entry, the
 * text is rebuilt as a coloured author prefix, which may also name the reply target, followed by
 * that same converted comment. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package adapter;

import android.content.Context;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvenix.R;

import java.util.List;
import java.util.Map;

import utils.FaceConversionUtil;

public class MomentsCommentsListAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> list;
    private boolean isMore;

    public MomentsCommentsListAdapter(Context context, List<Map<String, Object>> list, boolean isMore) {
        this.context = context;
        this.list = list;
        this.isMore = isMore;
    }

    @Override
    public int getCount() {
        int count;
        if (!isMore) {
            // Collapsed mode caps the count at ten. A 25-item list reports 10 and a 4-item list
            // reports 4, so the list view does not request rows past the tenth.
            count = list.size() <= 10 ? list.size() : 10;
        } else {
            count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_moments_comment, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> infos = (Map<String, Object>) getItem(position);
        // The comment is converted once and reused below, so both reply branches append the same
        // face spans after their prefix. Without a replyUser entry this is the whole row text, and
        // no author name is shown.
        SpannableString msg = FaceConversionUtil.getInstace(context).getExpressionString(context, infos.get("comments").toString());
        holder.tv_content.setText(msg);

        Map<String, Object> userInfo = (Map<String, Object>) infos.get("cmtUser");
        String nickname;
        // A missing cmtUser gives an empty author name instead of failing, which leaves only the
        // coloured ":" prefix.
        if (userInfo == null) {
            nickname = "";
        } else {
            nickname = userInfo.get("nickname").toString();
        }

        if (infos.containsKey("replyUser")) {
            Map<String, Object> replyInfo = (Map<String, Object>) infos.get("replyUser");
            if (replyInfo != null) {
                String replyName = (String) replyInfo.get("nickname");
                String userID = (String) replyInfo.get("userID");
                // An empty reply name or a userID of "0" counts as having no reply target, so only
                // the author is named. Otherwise the prefix reads author, 回复, reply name, with
                // both names in the highlight colour.
                if (replyName.isEmpty() || "0".equals(userID)) {
                    // htmlEncode escapes the nickname so that characters such as < or & in it show
                    // literally instead of being parsed by Html.fromHtml.
                    String content = "<font color=\"#637cc5\">" + TextUtils.htmlEncode(nickname) + "</font>:" ;
                    holder.tv_content.setText(Html.fromHtml(content));
                    // append keeps the spans of msg, so the face images survive after the plain
                    // HTML prefix replaces the earlier text.
                    holder.tv_content.append(msg);
                } else {
                    String content = "<font color=\"#637cc5\">" + TextUtils.htmlEncode(nickname) + "</font>回复<font color=\"#637cc5\">" + TextUtils.htmlEncode(replyName) + "</font>:" ;
                    holder.tv_content.setText(Html.fromHtml(content));
                    holder.tv_content.append(msg);
                }
            }
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name, tv_content;
    }

    /**
     * This click span draws its text in the c_576b95 colour. On click it clears any selection in
     * the TextView's text and shows its stored string as a short toast. Because updateDrawState
     * only sets the colour and does not call super, the text is drawn without ClickableSpan's
     * default underline.
     */
    private class CustomizedClickableSpan extends ClickableSpan {
        String text;

        public CustomizedClickableSpan(String s) {
            text = s;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.c_576b95));
        }

        @Override
        public void onClick(View widget) {
            Spannable spannable = (Spannable) ((TextView) widget).getText();
            Selection.removeSelection(spannable);
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
