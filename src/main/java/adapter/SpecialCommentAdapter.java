/*
 * Binds a list of comment records, each a string-keyed map, to rows inflated from the
 * item_logdetails layout. setData swaps in the whole list and triggers a redraw. getView reuses
 * row views through a ViewHolder kept in each view's tag and fills in the time, the message with
 * expression images, the commenter's name and avatar, and an optional reply prefix. A tap on the
 * avatar opens MyMomentsActivity for the row's userID, and a tap on the whole row goes to the
 * listener given to setViewOnclick, if one is set. The isSecond flag, chosen at construction,
 * decides which image helper loads the avatars.
 */
package adapter;

import activity.MyMomentsActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvenix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.FaceConversionUtil;
import utils.Utils;

import view.RoundImageView;

public class SpecialCommentAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setData is called; if setData is later passed
     * null, getCount also reports 0.
     */
    private List<Map<String, Object>> mList = new ArrayList<>();

    private Context mContext;

    private AdapterView.OnItemClickListener mListener;
    /**
     * Fixed at construction: true loads avatars through Utils.DisplayImage and false through
     * Utils.DisplayIconImage.
     */
    private boolean isSecond;


    public SpecialCommentAdapter(Context context,boolean isSecond) {
    	mContext = context;
        this.isSecond= isSecond;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Stores the caller's list reference itself, then asks attached views to redraw from it.
     */
    public void setData(List<Map<String, Object>> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        // Final copy of position, so the click listeners created below can capture it.
        final int index=position;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_logdetails,null);
            viewHolder.img_logdetailsIcon = (RoundImageView)convertView.findViewById(R.id.img_logdetailsicon);
            // This tag is overwritten further down on every bind, with either the avatar path or
            // the position.
            viewHolder.img_logdetailsIcon.setTag(position);
            viewHolder.comment_name_tw = (TextView)convertView.findViewById(R.id.logdetails_comment_name_tw);
            viewHolder.comment_time_tw = (TextView)convertView.findViewById(R.id.logdetails_comment_time_tw);
            viewHolder.comment_msg_tw = (TextView)convertView.findViewById(R.id.logdetails_comment_msg_tw);
            viewHolder.commentIv= (ImageView)convertView.findViewById(R.id.img_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Map<String, Object> infos = mList.get(index);
        viewHolder.comment_time_tw.setText((String) infos.get("dateDes"));
        // Only the first row shows commentIv; INVISIBLE rather than GONE keeps the icon's space in
        // the other rows.
        if(position==0){
            viewHolder.commentIv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.commentIv.setVisibility(View.INVISIBLE);
        }
        // Turns expression codes in the comment text into images; the reply branch below may
        // replace this text with a prefixed version.
        SpannableString msg = FaceConversionUtil.getInstace(mContext).getExpressionString(mContext, infos.get("comments").toString());
        viewHolder.comment_msg_tw.setText(msg);
        Map<String,Object> userMap = (Map<String, Object>) infos.get("cmtUser");
        // Name and avatar are reset when cmtUser is missing or empty, so a recycled row does not
        // keep the previous row's values.
        if(!Utils.isNullOrEmpty(userMap)){
            viewHolder.comment_name_tw.setText((String) userMap.get("nickname"));
            String iconStr= (String)userMap.get("headPicPath");
            viewHolder.img_logdetailsIcon.setTag(iconStr);
            if(isSecond){
            	Utils.DisplayImage(iconStr,viewHolder.img_logdetailsIcon);//显示头像
            }else{
            	Utils.DisplayIconImage(iconStr,viewHolder.img_logdetailsIcon);//显示头像
            }
        }else{
            viewHolder.comment_name_tw.setText("");
            viewHolder.img_logdetailsIcon.setTag(position);
            Utils.DisplayIconImage(null, viewHolder.img_logdetailsIcon);
        }
        Map<String,Object> replyUser = (Map<String, Object>) infos.get("replyUser");
        //回复部分
        if(!Utils.isNullOrEmpty(replyUser)){
            String replyName = (String) replyUser.get("nickname");
            if(!TextUtils.isEmpty(replyName)){
                 msg = FaceConversionUtil.getInstace(mContext).getExpressionString(mContext, (String) infos.get("comments"));
                 // The reply nickname is HTML-escaped before it is wrapped in a coloured font tag,
                 // so markup characters show as plain text; for the nickname Tom, the prefix shows
                 // Tom in #637cc5, followed by a colon.
                 String content = "回复<font color=\"#637cc5\">"+TextUtils.htmlEncode(replyName)+"</font>:";
                 viewHolder.comment_msg_tw.setText(Html.fromHtml(content));
                 // Appending keeps the Html-styled prefix and the expression spans together in one
                 // styled text.
                 viewHolder.comment_msg_tw.append(msg);
            }
        }


        // Set on every bind rather than only at inflation, because infos changes whenever the row
        // is recycled.
        viewHolder.img_logdetailsIcon.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent intent = new Intent(mContext, MyMomentsActivity.class);
                 intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                 intent.putExtra("userId", (String) infos.get("userID"));
                 mContext.startActivity(intent);
             }
        });
        
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   if(mListener !=null){
                        // Passes the same position as both position and id, which matches
                        // getItemId; no parent view is given.
                        mListener.onItemClick(null,v,index,index);
                   }
            }
        });
        return convertView;
    }



    /**
     * On click, clears any selection in the clicked TextView's text and shows the span's text in a
     * short toast; it draws in blue with alpha 50 out of 255.
     */
    private class CustomizedClickableSpan extends ClickableSpan {

        String text;

        public CustomizedClickableSpan(String text) {
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setAlpha(50);
        }

        @Override
        public void onClick(View widget) {
            Spannable spannable = (Spannable) ((TextView) widget).getText();
            Selection.removeSelection(spannable);

            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Holds the row's child views, so recycled rows skip repeated findViewById lookups.
     */
    class  ViewHolder{
        RoundImageView img_logdetailsIcon;
        TextView comment_name_tw;
        TextView comment_time_tw;
        TextView comment_msg_tw;
        ImageView commentIv;
    }

    /**
     * Replaces any earlier listener; because the row click handlers read the field when tapped,
     * rows that are already bound use the new listener too.
     */
    public void setViewOnclick(AdapterView.OnItemClickListener listener){
            mListener = listener;
    }
}
