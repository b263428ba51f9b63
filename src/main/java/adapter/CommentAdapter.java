/*
 * Binds comment and praise notification rows, each a map, to a list item layout. A row with
 * "cmtUser" is shown as a comment, with a reply button and its text converted through
 * FaceConversionUtil. A row with "praiseUser" is shown as a praise with no reply button. The
 * "type" value "4" shows the moments label in both cases. The reply button opens CommentActivity
 * with the user, resource ID and type of that row.
 */
package adapter;

import activity.CommentActivity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenvenix.R;

import java.util.List;
import java.util.Map;

import utils.FaceConversionUtil;
import utils.Utils;

import view.RoundImageView;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> mList;

	public CommentAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
		this.mList = list;
	}

	public void setData(List<Map<String, Object>> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list passed in must be non-null, because its size is read directly.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_comment, null);
			holder.img_icon = (RoundImageView) convertView.findViewById(R.id.img_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_moments = (TextView) convertView.findViewById(R.id.tv_moments);
			holder.btn_reply = (Button) convertView.findViewById(R.id.btn_reply);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = mList.get(position);
		final String type = (String)map.get("type");
		Map<String, Object> userInfo = null;
		// In comment rows, only type "4" shows the moments label, and types "1" to "3" hide it.
		if (map.containsKey("cmtUser")) {
			holder.btn_reply.setVisibility(View.VISIBLE);
			userInfo = (Map<String, Object>) map.get("cmtUser");
			SpannableString msg = FaceConversionUtil.getInstace(context).
					getExpressionString(context, (String) map.get("comments"));
			holder.tv_content.setText(msg);
			if (type.equals("1")) {
				holder.tv_moments.setVisibility(View.GONE);
			} else if (type.equals("2")) {
				holder.tv_moments.setVisibility(View.GONE);
			} else if (type.equals("3")) {
				holder.tv_moments.setVisibility(View.GONE);
			} else if (type.equals("4")) {
				holder.tv_moments.setVisibility(View.VISIBLE);
			}
		} else if (map.containsKey("praiseUser")){
			holder.btn_reply.setVisibility(View.GONE);
			userInfo = (Map<String, Object>) map.get("praiseUser");
			// For praise rows, type "4" shows the label and a fixed praise string. Any other type
			// clears the text so a recycled view shows none.
			holder.tv_moments.setVisibility(type.equals("4") ? View.VISIBLE : View.GONE);
			if (type.equals("4")) {
				holder.tv_content.setText(context.getString(R.string.msg_praise_moments));
			} else {
				holder.tv_content.setText("");
			}
		}
		
		if (userInfo != null) {
			holder.tv_name.setText((String) userInfo.get("nickname"));
			Utils.DisplayImage((String) userInfo.get("headPicPath"), holder.img_icon);
		}
		// These values are copied into finals for the click listener, and stay null when the row
		// has neither user key.
		final String nickName = userInfo != null ? (String)userInfo.get("nickname") : null;
		final String userID = userInfo != null ? (String)userInfo.get("userID") : null;
		final String resID = (String)map.get("resID");
		// A new listener is set on each bind so the button always carries the current row's
		// values.
		holder.btn_reply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommentActivity.class);
				intent.putExtra("nickname", nickName);
				intent.putExtra("userID", userID);
				intent.putExtra("resID", resID);
				intent.putExtra("type", type);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		private RoundImageView img_icon;
		private TextView tv_name;
		private TextView tv_content;
		private TextView tv_moments;
		private Button btn_reply;
	}

}
