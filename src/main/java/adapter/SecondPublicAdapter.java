/*
 * Backs a photo grid of up to nine entries that adds an "add" cell at the end while fewer than
 * nine are held. Each photo cell picks an image loader from its map's "status" value. Taps on a
 * cell's image and on its delete button both go to the single listener from setViewOnClick, with
 * the cell index as position and id; the listener tells them apart by the view passed in and
 * recognises the add cell by position equal to the list size.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvenix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.Utils;

public class SecondPublicAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * This initial list is replaced by the constructor argument.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	private AdapterView.OnItemClickListener mListener;

	public SecondPublicAdapter(Context mContext, List<Map<String, Object>> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int size;
		// Below nine photos an extra add cell is counted, e.g. 4 photos give 5 cells; at nine or
		// more the count equals the list size.
		if (mList.size() < 9) {
			size = mList.size() + 1;
		} else {
			size = mList.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Must not be called with the add cell's position, which equals mList.size() and lies past
		// the list's end.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_photo_public_secondhand, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);
			viewHolder.btn_delete = (Button) convertView
					.findViewById(R.id.btn_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The add cell: delete button hidden and the add drawable shown.
		if (position == mList.size()) {
			viewHolder.btn_delete.setVisibility(View.GONE);
			Utils.DisplayDrawableImage(R.drawable.img_add_public_second,
					viewHolder.imageView);
		} else {
			viewHolder.btn_delete.setVisibility(View.VISIBLE);
			Map<String, Object> map = mList.get(position);
			String status = (String) map.get("status");
			// "1" tags the view with the path and loads through DisplayResImage, "2" uses
			// DisplayLogDetailsImage, and any other value uses DisplayFileImage; a null status
			// loads nothing.
			if(status != null){
				if(status.equals("1")){
					String imgstr = (String) map.get("photoPath");
					 
					viewHolder.imageView.setTag(imgstr);
					Utils.DisplayResImage(imgstr, viewHolder.imageView);
		
				}else if(status.equals("2")){
					Utils.DisplayLogDetailsImage((String) map.get("photoPath"), viewHolder.imageView);
				}else{
					Utils.DisplayFileImage((String) map.get("photoPath"), viewHolder.imageView);
				}
			}
	
		}
		// Both listeners are replaced on each bind and capture this bind's position, so a recycled
		// view reports its current index.
		viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, position, position);
				}
			}

		});
		viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, position, position);
				}
			}

		});

		return convertView;
	}

	/**
	 * Views looked up once per inflated cell and stored in its tag.
	 */
	class ViewHolder {
		ImageView imageView;
		Button btn_delete;

	}

	/**
	 * Read at click time, so it applies to cells already on screen; null turns off forwarding.
	 */
	public void setViewOnClick(AdapterView.OnItemClickListener listener) {
		this.mListener = listener;
	}

}
