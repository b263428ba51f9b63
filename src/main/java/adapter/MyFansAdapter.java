/*
 * Lists AttentionBean entries as rows with a nickname, an avatar and a follow toggle icon that is
 * never hidden. The icon shows item_myfans_minus for entries already followed and item_myfans_and
 * otherwise. Data arrives through setmList, which refreshes the list, and taps on the icon go to
 * the listener set through setViewOnclick.
 */
package adapter;

import android.app.Activity;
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

public class MyFansAdapter extends BaseAdapter {
	private List<AttentionBean> mList;
	private AdapterView.OnItemClickListener mListener;
	private Activity context;

	public MyFansAdapter(Activity context) {
		this.context = context;
	}

	public List<AttentionBean> getmList() {
		return mList;
	}

	public void setmList(List<AttentionBean> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, as judged by Utils.isNullOrEmpty.
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when there is no data; getView reads mList directly,
		// relying on getCount keeping positions in range.
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setViewOnclick(AdapterView.OnItemClickListener onClick) {
		this.mListener = onClick;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myshare_comment, null);
			mHolder.mAttentionImg = (ImageView) convertView
					.findViewById(R.id.item_myfans_andimg);
			mHolder.mNickNameTv = (TextView) convertView
					.findViewById(R.id.item_myfans_nicknametv);
			mHolder.mHeadImg = (ImageView) convertView
					.findViewById(R.id.item_myfans_headimg);
			mHolder.img_level = (ImageView) convertView
					.findViewById(R.id.imageView_logdetailslevel);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Odd positions get light grey and even positions white; both are set because a recycled
		// row keeps its previous background.
		if (position % 2 != 0) {
			convertView.setBackgroundColor(Color.LTGRAY);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		// Clears any level image left over from an earlier use of this row.
		mHolder.img_level.setImageDrawable(null);
		mHolder.mNickNameTv.setText(mList.get(position).getNickname());
		// Stores the avatar path on the image view as its tag just before Utils.DisplayIconImage
		// loads it.
		mHolder.mHeadImg.setTag(mList.get(position).getHeadPicPath());
		Utils.DisplayIconImage(mList.get(position).getHeadPicPath(),
				mHolder.mHeadImg);
		// An isFollow value of "1" shows the minus icon and any other value shows the add icon;
		// getIsFollow must not be null.
		if (mList.get(position).getIsFollow().equals("1")) {
			mHolder.mAttentionImg
					.setImageResource(R.drawable.item_myfans_minus);
		} else {
			mHolder.mAttentionImg.setImageResource(R.drawable.item_myfans_and);
		}

		mHolder.mAttentionImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// Passes a null parent and the bound position as both position and id.
					mListener.onItemClick(null, v, position, position);
				}

			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView mNickNameTv;
		ImageView mAttentionImg, img_level;
		ImageView mHeadImg;
	}

}
