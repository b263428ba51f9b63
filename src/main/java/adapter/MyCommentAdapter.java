/*
 * Shows entries held as maps as rows with a nickname, an avatar and a follow-state icon, using the
 * keys nickname, headPicPath and isFollow. Data comes in through setmList, which also refreshes
 * the list. The icon is shown only when the type string given at construction is empty, and taps
 * on it are passed to the listener set with setViewClick.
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
import java.util.Map;

import utils.Utils;

public class MyCommentAdapter extends BaseAdapter{
	public List<Map<String, Object>> getmList() {
		return mList;
	}

	private List<Map<String, Object>> mList;
	private Context context;
	private AdapterView.OnItemClickListener mListener;      
	 private String type ;
	
	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	
	public MyCommentAdapter (Context context,String type){
		this.context = context;
		this.type = type;
	}
	
	public void setViewClick(AdapterView.OnItemClickListener listener) {
		this.mListener = listener;
	}
	
	@Override
	public int getCount() {
		// A list that was never set counts as empty, so the adapter can be attached before data is
		// loaded.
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
			holder.mAttentionImg = (ImageView) convertView.findViewById(R.id.item_myfans_andimg);
			holder.mNickNameTv = (TextView) convertView.findViewById(R.id.item_myfans_nicknametv);
			holder.mHeadImg = (ImageView) convertView.findViewById(R.id.item_myfans_headimg);
			holder.img_level = (ImageView) convertView.findViewById(R.id.imageView_logdetailslevel);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows keep their old background, so both colours are set explicitly: light grey
		// for odd positions and white for even ones.
		if(position%2!=0){
			convertView.setBackgroundColor(Color.LTGRAY);
		}else{
			convertView.setBackgroundColor(Color.WHITE);
		}
		// The nickname and headPicPath values are cast to String, so each map must hold strings
		// under these keys; any other type fails the cast.
		holder.mNickNameTv.setText((String)mList.get(position).get("nickname"));
		// Clears a level image that a reused row may still show; no new one is set here.
		holder.img_level.setImageDrawable(null);
		Utils.DisplayIconImage((String)mList.get(position).get("headPicPath"), holder.mHeadImg);
		// Only an empty type, as judged by Utils.isEmpty, shows the follow icon.
		if(Utils.isEmpty(type)){
			holder.mAttentionImg.setVisibility(View.VISIBLE);
		}else{
			holder.mAttentionImg.setVisibility(View.GONE);
		}
		
		// isFollow must be present in every map. A value equal to the string "1" picks
		// my_attentionone, and anything else picks item_myfans_and.
		if(mList.get(position).get("isFollow").equals("1")){
			
			holder.mAttentionImg.setImageResource(R.drawable.my_attentionone);
		}else{
			
			holder.mAttentionImg.setImageResource(R.drawable.item_myfans_and);
		}
		
		holder.mAttentionImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					// Sends a null parent and the bound position as both position and id, using
					// the final position captured for this bind.
					mListener.onItemClick(null, v, position, position);
				}
				
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
		TextView mNickNameTv;
		ImageView mAttentionImg,img_level;
		ImageView mHeadImg;
	}

}
