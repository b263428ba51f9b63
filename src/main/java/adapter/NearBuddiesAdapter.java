/*
 * Binds NearbyBuddyBean rows that show avatar, personal description, gender icon, nickname and
 * distance. The distance is the bean's own string when it has one; otherwise it is worked out from
 * the location in GlobalCache through MapMath.distance and shown in km with one decimal. setType
 * only changes whether the avatar view is tagged with its URL, and setViewOnclick forwards row
 * taps for rows bound after it is set. GetDistance is a separate static haversine helper, also
 * measured from the cached location.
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

import java.text.DecimalFormat;
import java.util.List;

import model.NearbyBuddyBean;

import utils.GlobalCache;
import utils.MapMath;
import utils.Utils;

public class NearBuddiesAdapter extends BaseAdapter {
	/**
	 * Earth's equatorial radius in meters, used by GetDistance.
	 */
	private static final double EARTH_RADIUS = 6378137.0;
	private Context mcContext;
	private List<NearbyBuddyBean> mList;
	/**
	 * One decimal with at least one integer digit, e.g. 1.2345 is formatted as "1.2".
	 */
	private DecimalFormat df = new DecimalFormat("#0.0");
	private AdapterView.OnItemClickListener mListener;
	/**
	 * Null or empty means the avatar view is tagged with its URL before the image is loaded.
	 */
	private String type = null;

	public NearBuddiesAdapter(Context mcContext, List<NearbyBuddyBean> mList) {
		this.mcContext = mcContext;
		this.mList = mList;
	}

	public List<NearbyBuddyBean> getmList() {
		return mList;
	}

	public void setmList(List<NearbyBuddyBean> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public void setType(String type) {
		this.type = type;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so getView is never asked for a row in that
		// case.
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewhoder h;
		if (convertView == null) {
			h = new Viewhoder();
			convertView = View.inflate(mcContext,
					R.layout.item_nearbybuddies, null);
			h.mImageView = (ImageView) convertView
					.findViewById(R.id.imageview_head);
			h.mImageViewGender = (ImageView) convertView
					.findViewById(R.id.image_gender);
			h.mTextViewNickName = (TextView) convertView
					.findViewById(R.id.textview_username);
			h.mTextViewLevel = (TextView) convertView
					.findViewById(R.id.textview_rz);
			h.mTextViewLicenseName = (TextView) convertView
					.findViewById(R.id.textview_residentname);
			h.mTextViewDistance = (TextView) convertView
					.findViewById(R.id.textView_distance);
			h.img_level = (ImageView) convertView
					.findViewById(R.id.imageView_logdetailslevel);
			convertView.setTag(h);
		} else {
			h = (Viewhoder) convertView.getTag();
		}
		final NearbyBuddyBean info = mList.get(position);
		// 设置图片
		h.img_level.setImageDrawable(null);
		// Both branches load the avatar; the only difference is the URL tag set when type is
		// empty.
		if (Utils.isEmpty(type)) {
			h.mImageView.setTag(info.getHeadPicPath());
			Utils.DisplayImage(info.getHeadPicPath(), h.mImageView);
		} else {
			Utils.DisplayImage(info.getHeadPicPath(), h.mImageView);
		}
		// 证照名字
		String aptitudeName = info.getPersonalDes().toString();
		if(TextUtils.isEmpty(aptitudeName)){
			h.mTextViewLicenseName.setVisibility(View.GONE);
		}else{
			h.mTextViewLicenseName.setVisibility(View.VISIBLE);
			h.mTextViewLicenseName.setText(aptitudeName);
		}

		// 性别
		final Integer gender = info.getGender();
		// 1 shows the male icon and 0 the female icon; null or any other value hides the gender
		// view.
		if (gender != null && gender == 1) {
			h.mImageViewGender.setVisibility(View.VISIBLE);
			h.mImageViewGender.setImageResource(R.drawable.gender_man_3x);
		} else if (gender != null && gender == 0) {
			h.mImageViewGender.setVisibility(View.VISIBLE);
			h.mImageViewGender.setImageResource(R.drawable.gender_woman_3x);
		} else {
			h.mImageViewGender.setVisibility(View.GONE);
		}

		h.mTextViewNickName.setText(info.getNickname());
		// 距离
		String distance = info.getDistance();
		// A non-empty distance from the bean is shown as it is, with no unit added.
		if (!TextUtils.isEmpty(distance)) {
			h.mTextViewDistance.setText(distance);
		} else {
			// A cached coordinate of exactly 0.0 counts as "no location". In that case the
			// distance text is cleared.
			if (GlobalCache.getInstance().getLongitude() != 0.0
					&& GlobalCache.getInstance().getLatitude() != 0.0) {
				// 经度
				Double lng = info.getLng();
				// 纬度
				Double lat = info.getLat();
				// getLng and getLat must be non-null, since the Double values are unboxed here.
				// The result is divided by 1000 and labelled km, e.g. 1234.5 becomes "1.2km".
				double d = MapMath.distance(GlobalCache.getInstance()
						.getLongitude(), GlobalCache.getInstance()
						.getLatitude(), lng, lat);
				h.mTextViewDistance.setText(df.format(d / 1000.0) + "km");
			} else {
				h.mTextViewDistance.setText("");
			}
		}
		// Rows forward to the listener from setViewOnclick, with a null parent and id equal to
		// position. Without one, taps stay with the list's own item click listener.
		if (mListener != null) {
			final int rowPosition = position;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onItemClick(null, v, rowPosition, rowPosition);
				}
			});
		}
		return convertView;
	}

	/**
	 * Views looked up once per inflated row and stored in its tag.
	 */
	private class Viewhoder {
		public ImageView mImageView;
		public ImageView mImageViewGender;
		public TextView mTextViewNickName;
		public TextView mTextViewLevel;
		public TextView mTextViewLicenseName;
		public TextView mTextViewDistance;
		ImageView img_level;
	}

	/**
	 * 设置item每项监听事件
	 * 
	 * @param mListener
	 */
	public void setViewOnclick(AdapterView.OnItemClickListener mListener) {
		// Rows get a click listener only if this was set when they were bound, so call it before
		// data is shown or call notifyDataSetChanged after it.
		this.mListener = mListener;
	}

	// Great-circle distance in meters from the cached location
	public static double GetDistance(double lng2, double lat2) {
		// The origin is read from GlobalCache on every call; a result is only meaningful once the
		// cache holds a location.
		final double lat1 = GlobalCache.getInstance().getLatitude();
		final double lng1 = GlobalCache.getInstance().getLongitude();
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		// a is the latitude difference and b the longitude difference, both in radians.
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		// Haversine central angle: 2·asin(√(sin²(a/2) + cos φ1·cos φ2·sin²(b/2))).
		double s = 2 * Math
				.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
						+ Math.cos(radLat1) * Math.cos(radLat2)
						* Math.pow(Math.sin(b / 2), 2)));
		// Multiplying the angle by the radius gives meters.
		s = s * EARTH_RADIUS;
		// Rounds to four decimal places, e.g. 1234.567891 becomes 12345678.91, which rounds to
		// 12345679, giving 1234.5679.
		s = Math.round(s * 10000) / 10000.0;
		return s;
	}

	/**
	 * Degrees to radians, e.g. 180 gives π.
	 */
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

}
