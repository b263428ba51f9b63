/*
 * Shows AttentionBean entries as rows with a nickname, an avatar and a follow-state icon. The
 * entries are supplied through setmList, which also refreshes the list. The type string given at
 * construction decides whether the icon is shown. Taps on the icon are passed to a listener
 * registered with setViewClick.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvenix.R;

import java.util.List;

import model.AttentionBean;

import utils.Utils;

public class MyAttentiontAdapter extends BaseAdapter {
	private List<AttentionBean> mList;
	private Context context;
	private AdapterView.OnItemClickListener mListener;
	private String type;
	
	public List<AttentionBean> getmList() {
		return mList;
	}

	public void setmList(List<AttentionBean> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public MyAttentiontAdapter(Context context, String type) {
		this.context = context;
		this.type = type;
	}

	public void setViewClick(AdapterView.OnItemClickListener listener) {
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so the adapter can be attached before any
		// data arrives.
		return (mList != null) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myshare_comment, null);
			holder.mAttentionImg = (ImageView) convertView
					.findViewById(R.id.item_myfans_andimg);
			holder.mNickNameTv = (TextView) convertView
					.findViewById(R.id.item_myfans_nicknametv);
			holder.mHeadImg = (ImageView) convertView
					.findViewById(R.id.item_myfans_headimg);
			holder.img_level = (ImageView) convertView
					.findViewById(R.id.imageView_logdetailslevel);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches are needed because recycled rows keep their old background: odd positions
		// get light grey and even positions white.
		if (position % 2 != 0) {
			convertView.setBackgroundColor(Color.LTGRAY);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		holder.mNickNameTv.setText(mList.get(position).getNickname());
		// Clears any level image left on a recycled row; nothing in this method sets a new one.
		holder.img_level.setImageDrawable(null);
		Utils.DisplayIconImage(mList.get(position).getHeadPicPath(),
				holder.mHeadImg);
		// The follow icon is visible only when Utils.isEmpty reports the type as empty, and it is
		// removed from layout otherwise.
		if (Utils.isEmpty(type)) {
			holder.mAttentionImg.setVisibility(View.VISIBLE);
		} else {
			holder.mAttentionImg.setVisibility(View.GONE);
		}
		// An isFollow value of "1" selects my_attentionone, and any other value selects
		// item_myfans_and. getIsFollow must not return null.
		if (mList.get(position).getIsFollow().equals("1")) {

			holder.mAttentionImg
					.setImageResource(R.drawable.my_attentionone);
		} else {

			holder.mAttentionImg
					.setImageResource(R.drawable.item_myfans_and);
		}
		

		// A fresh listener is attached on every bind, so a recycled icon always reports the row it
		// currently shows.
		holder.mAttentionImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// The listener receives a null parent and the row position as both position
					// and id; position is the final value captured when the row was bound.
					mListener.onItemClick(null, v, position, position);
				}

			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView mNickNameTv;
		ImageView mAttentionImg;
		ImageView mHeadImg, img_level;
	}

}
