/*
 * Binds search results held as maps; only the first buddyCount rows are filled in, each with an
 * avatar, gender icon, follow icon and a nickname in which the search word is marked in red.
 * setData sets the list, the search word and that count together, then redraws. Taps on a row's
 * follow icon go to the listener from setViewClick, read at click time, with the row index as
 * position and id. Rows at or after buddyCount are returned without being bound.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvenix.R;

import java.util.List;
import java.util.Map;

import utils.Utils;

import view.RoundImageView;

public class SearchAdapter extends BaseAdapter {
	private Context mcContext;
	private List<Map<String, Object>> mList;
	private AdapterView.OnItemClickListener mListener;
	private int buddyCount;// 搜索列表中达人数量
	private String searchWord;// 搜索到的文字
	private int diveShopsCount;
	private int diveSitesCount;
	private int actCount;
	private int destnsCount;
	private int coachCount;
	private int countryCount;

	public SearchAdapter(Context mcContext, List<Map<String, Object>> mList) {
		this.mcContext = mcContext;
		this.mList = mList;
	}

	public void setViewClick(AdapterView.OnItemClickListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * counts becomes buddyCount; searchword must be non-null before any buddy row is bound,
	 * because setTitleText calls toLowerCase on it.
	 */
	public void setData(List<Map<String, Object>> mList, String searchword,
			int counts) {
		this.mList = mList;
		this.searchWord = searchword;
		this.buddyCount = counts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows, and getItem then returns null.
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewhoder h;
		if (convertView == null) {
			h = new Viewhoder();
			convertView = View.inflate(mcContext, R.layout.search_item, null);
			h.mLayoutUserInfo = (RelativeLayout) convertView
					.findViewById(R.id.layout_search_userdata);
			h.mImageViewHead = (RoundImageView) convertView
					.findViewById(R.id.imageview_search_head);
			h.mTextViewName = (TextView) convertView
					.findViewById(R.id.textview_search_username);
			h.mImageGender = (ImageView) convertView
					.findViewById(R.id.image_search_gender);
			h.mImageFollowed = (ImageView) convertView
					.findViewById(R.id.button_search_sendmsg);
			convertView.setTag(h);
		} else {
			h = (Viewhoder) convertView.getTag();
		}
		final Map<String, Object> map = mList.get(position);
		// For example, with buddyCount 3 and five maps, rows 0 to 2 are bound here and rows 3 and
		// 4 are not.
		if (buddyCount > 0 && position < buddyCount) {
			h.mImageViewHead.setTag((String) map.get("picPath"));
			Utils.DisplayIconImage((String) map.get("picPath"),
					h.mImageViewHead);
			// 性别
			String gender = (String) map.get("gender");
			// "0" shows the female icon and any other non-empty value the male icon; null or empty
			// hides the view.
			if (!TextUtils.isEmpty(gender)) {
				h.mImageGender.setVisibility(View.VISIBLE);
				if (gender.equals("0")) {
					h.mImageGender.setImageResource(R.drawable.my_woman);
				} else {
					h.mImageGender.setImageResource(R.drawable.my_man);
				}
			} else {
				h.mImageGender.setVisibility(View.GONE);
			}
			// 是否关注
			String followed = (String) map.get("followed"); // 0没有，1是已经达人
			// followed must be present, since equals is called on it; "1" picks the followed icon
			// and any other value the alternative.
			if (followed.equals("1")) {
				h.mImageFollowed.setImageResource(R.drawable.my_attentionone);
			} else {
				h.mImageFollowed.setImageResource(R.drawable.item_myfans_and);
			}

			setTitleText(h.mTextViewName, (String) map.get("nickname"));
			// Replaced on each bind; the tapped icon is passed as the view so the listener knows
			// the tap came from the follow icon.
			h.mImageFollowed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (mListener != null) {
						mListener.onItemClick(null, arg0, position, position);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Marks the first match of the search word in its all-lower-case form, or failing that its
	 * all-upper-case form; the match is case-sensitive. An empty str leaves the TextView
	 * unchanged.
	 */
	private void setTitleText(TextView v, String str) {
		if (!Utils.isEmpty(str)) {
			int index = str.indexOf(searchWord.toLowerCase());

			if (index == -1) {
				index = str.indexOf(searchWord.toUpperCase());
			}
			if (index != -1) {
				SpannableString ss = new SpannableString(str);
				// Three spans: black before the match, red over the search word's length, and
				// black to the end. For example, "bluewhale" with word "Whale" matches "whale" at
				// 4, giving black 0–4, red 4–9 and black 9–9.
				ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, index,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.RED), index,
						index + searchWord.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.BLACK), index
						+ searchWord.length(), str.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				v.setText(ss);

			} else {
				v.setText(str);
			}
		}
	}

	/**
	 * Views looked up once per inflated row and stored in its tag.
	 */
	private class Viewhoder {
		public RelativeLayout mLayoutUserInfo;
		public RoundImageView mImageViewHead;
		public TextView mTextViewName;
		public ImageView mImageGender;
		public ImageView mImageFollowed;
	}

}
