/*
 * Backs a list of SortModel entries grouped by the first letter of their sort letters. The first
 * row of each group shows that letter as a header. Each row shows name, head icon, gender, level
 * and follow state. Follow-button taps are forwarded to the listener set by setViewOnclick, with
 * the row position.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvenix.R;

import java.util.List;

import utils.Utils;

import view.RoundImageView;
import view.sortlistview.SortModel;

public class AddBuddyAdapter extends BaseAdapter {
	private List<SortModel> dataList;
	private AdapterView.OnItemClickListener mListener;
	private Context context;

	public AddBuddyAdapter(Context context, List<SortModel> datalist) {
		super();
		this.context = context;
		this.dataList = datalist;
	}

	public void setData(List<SortModel> datalist) {
		this.dataList = datalist;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, and getItem returns null for it.
		return !Utils.isNullOrEmpty(dataList) ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(dataList) ? dataList.get(position) : null;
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
			convertView = View.inflate(context, R.layout.item_addbuddy, null);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.tw_addbuddyName);
			holder.mImageView = (ImageView) convertView.findViewById(R.id.img_addbuddySex);
			holder.headImageView = (RoundImageView) convertView.findViewById(R.id.imageview_addbuddyhead);
			holder.mButton = (ImageView) convertView.findViewById(R.id.btn_addbuddy);
			holder.mTextView = (TextView) convertView.findViewById(R.id.tw_first_alpha);
			holder.img_level = (ImageView) convertView.findViewById(R.id.imageView_logdetailslevel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows may still carry another user's level icon, so it is cleared before
		// binding.
		holder.img_level.setImageDrawable(null);
		if (!Utils.isNullOrEmpty(dataList)) {
			SortModel sortModel = dataList.get(position);
			if (!Utils.isNullOrEmpty(sortModel)) {
				// The header letter shows only on the first row of each group. For example, with
				// sort letters A, A, B, row 1 has section 'A' (65) and getPositionForSection(65)
				// returns 0, so its header is hidden.
				int section = getSectionForPosition(position); 
				if (position == getPositionForSection(section)) { 
					holder.mTextView.setVisibility(View.VISIBLE); 
					holder.mTextView.setText(sortModel.getSortLetters()); 
				} else { 
					holder.mTextView.setVisibility(View.GONE);
				}
				String userLevel = sortModel.getLevel();
				if (!TextUtils.isEmpty(userLevel)) {
					holder.img_level.setVisibility(View.VISIBLE);
					// Level "1" and "2" pick distinct icons. Any other non-empty level leaves the
					// view visible with no image.
					if (userLevel.equals("1")) {
						holder.img_level.setImageResource(R.drawable.img_level_diver);
					} else if (userLevel.equals("2")) {
						holder.img_level.setImageResource(R.drawable.img_level_coach);
					}
				} else {
					holder.img_level.setVisibility(View.GONE);
				}
				holder.nameTextView.setText(sortModel.getName());
				String isFollow = sortModel.getIsFllow();
				String gender = sortModel.getGender();
				Utils.DisplayIconImage(sortModel.getIconUrl(), holder.headImageView);
				// A follow flag of "1" shows the followed icon, and anything else shows the add
				// icon. Gender "1" likewise selects the male icon, and anything else the female
				// icon.
				if (isFollow.equals("1")) {
					holder.mButton.setImageResource(R.drawable.my_attentionone);
				} else {
					holder.mButton.setImageResource(R.drawable.item_myfans_and);
				}
				if (gender.equals("1")) {
					holder.mImageView.setImageResource(R.drawable.gender_man_3x);
				} else {
					holder.mImageView.setImageResource(R.drawable.gender_woman_3x);
				}
			}
		}
		// The listener is rebound on each bind so a recycled view reports its current position.
		// The tap is reported with a null parent and the position as both position and id.
		holder.mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, position, position);
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView nameTextView;
		RoundImageView headImageView;
		ImageView mButton;
		TextView mTextView;
		ImageView mImageView,img_level;
	}

	/**
	 * The section is the character code of the first sort letter, as it is stored.
	 */
	public int getSectionForPosition(int position) { 
		return dataList.get(position).getSortLetters().charAt(0); 
	} 

	/**
	 * Scans rows in order and returns the first whose upper-cased first letter equals the section,
	 * or -1 if none matches.
	 */
	public int getPositionForSection(int section) { 
		for (int i = 0; i < getCount(); i++) { 
			String sortStr = dataList.get(i).getSortLetters(); 
			char firstChar = sortStr.toUpperCase().charAt(0); 
			if (firstChar == section) { 
				return i; 
			} 
		} 
		return -1; 
	} 

	public void setViewOnclick(AdapterView.OnItemClickListener listener) {
		this.mListener = listener;
	}
}
