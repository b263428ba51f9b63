/*
 * Binds a list of moment maps to rows that show location, publish time and text, followed by one
 * media block. A row with any pictures shows a picture grid; a row without pictures but with a
 * usable first video shows a cover image and a play button; any other row hides all media. Picture
 * taps open ImagePagerActivity at the tapped index, and the play button opens MyDialogFragment,
 * which needs the context to be an Activity. Whole-row taps go to the listener set through
 * setViewOnclick, which is read at click time.
 */
package adapter;

import activity.ImagePagerActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.fenvenix.R;

import dynamic.ui.modules.player.video.view.FixedTextureVideoView;
import dynamic.ui.modules.player.video.view.MyDialogFragment;
import dynamic.ui.modules.player.video.view.MyVideoView;
import dynamic.ui.modules.player.video.view.ProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.Utils;

import view.NoScrollGridView;

public class MyMomentsAdapter extends BaseAdapter {
	private List<Map<String, Object>> list;
	private Context context;
	private ListView mlistView;
	private AdapterView.OnItemClickListener mListener;
	private String videoUri;
	/**
	 * Row-map key: when a row's map holds no value under it, getView hides that row's download
	 * progress view; otherwise the view keeps its current visibility.
	 */
	public static final String DOWNLOAD_AUDIO_PROGRESS = "downloadAutioProgress";
	/**
	 * The list is kept by reference, not copied; getCount calls size() on it, so it must be
	 * non-null.
	 */
	public MyMomentsAdapter(Context context, List<Map<String, Object>> list, ListView listView) {
		this.context = context;
		this.list = list;
		this.mlistView = listView;
	}

	/**
	 * Swaps the backing list and redraws; the same non-null rule applies to the new list.
	 */
	public void setData(List<Map<String, Object>> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Final copy of the row index for the row click listener; inside the grid listener the
		// name position refers to the tapped cell instead.
		final int rowPosition = position;
		final ViewHolder holder;
		// Inflates and looks up child views only for a new row; recycled rows reuse the holder
		// stored in the tag, so every visibility below must be set again on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_mymoments, null);
			holder.tv_location = (TextView) convertView
					.findViewById(R.id.tv_location);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_num_pic = (TextView) convertView.findViewById(R.id.tv_num_pic);
			holder.tv_moments = (TextView) convertView.findViewById(R.id.tv_moments);
			holder.tv_destination = (TextView) convertView.findViewById(R.id.tv_destination);
			holder.tv_content_destination = (TextView) convertView.findViewById(R.id.tv_content_destination);
			holder.tv_num_destination = (TextView) convertView.findViewById(R.id.tv_num_destination);
			holder.tv_num_visit = (TextView) convertView.findViewById(R.id.tv_num_visit);
			holder.tv_num_comment = (TextView) convertView.findViewById(R.id.tv_num_comment);
			holder.tv_num_praise = (TextView) convertView.findViewById(R.id.tv_num_praise);
			holder.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);
			holder.linear_comment = (LinearLayout) convertView.findViewById(R.id.linear_comment);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.star_destination = (RatingBar) convertView.findViewById(R.id.star_destination);
			holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
			holder.videoView = (MyVideoView) convertView.findViewById(R.id.videoView);
			holder.video_layout = (FrameLayout) convertView.findViewById(R.id.video_layout);
			holder.imageVideo=(ImageView)convertView.findViewById(R.id.imageVideo);
			holder.video_start = (ImageView) convertView.findViewById(R.id.video_start);
			holder.down_progress = (ProgressView) convertView.findViewById(R.id.down_progress);
			holder.rela_praise = (RelativeLayout) convertView.findViewById(R.id.rela_praise);
			holder.rela_comment = (RelativeLayout) convertView.findViewById(R.id.rela_comment);
			holder.rela_retransmission = (RelativeLayout) convertView.findViewById(R.id.rela_retransmission);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads String values for locationName, publishTimeDes, content, cmtCount and praiseCount,
		// plus lists of String maps under pics and videos; a value of another type throws
		// ClassCastException. pics must be present, because its size is read with no null check.
		Map<String, Object> map = (Map<String, Object>) getItem(position);
 
		String locationName = (String) map.get("locationName");
		holder.tv_location.setText(locationName);

		String publishTimeDes = (String) map.get("publishTimeDes");
		holder.tv_date.setText(publishTimeDes);

		String content = (String) map.get("content");
		final List<Map<String, String>> pics = (List<Map<String, String>>) map.get("pics");
		final List<Map<String, String>> video =(List<Map<String,String>>)map.get("videos");
		 // Reset on every bind: the moments label is always hidden and the content text always
		 // shown, so recycled rows do not keep earlier state.
		 holder.tv_moments.setVisibility(View.GONE);
		 holder.tv_content.setVisibility(View.VISIBLE);
		 holder.tv_content.setText(content);	
		
		 
		 
		// Pictures take precedence: when the row has at least one, the video block is hidden even
		// if videos is also filled.
		if (0 < pics.size()) {
			holder.gridView.setVisibility(View.VISIBLE);
			holder.videoView.setVisibility(View.GONE);
			// The count label appears only above three pictures, e.g. 5 pictures give "共5张", while
			// 3 pictures hide it.
			if (3 < pics.size()) {
				holder.tv_num_pic.setVisibility(View.VISIBLE);
				holder.tv_num_pic.setText("共" + pics.size() + "张");
			} else {
				holder.tv_num_pic.setVisibility(View.GONE);
			}

			// Cell URLs come from each picture's "path" value in list order, and a new grid
			// adapter is made on every bind.
			List<String> picUrls = new ArrayList<String>();
			for (Map<String, String> pic : pics) {
				picUrls.add(pic.get("path"));
			}
			MomentsPicListAdapter picAdapter = new MomentsPicListAdapter(context, picUrls,true);
			holder.gridView.setAdapter(picAdapter);
			// A second copy as an ArrayList, captured by the cell listener and put into the intent
			// by imageBrower.
			final ArrayList<String> imageUrls = new ArrayList<String>();
			for (Map<String, String> maps : pics) {
				imageUrls.add(maps.get("path"));
			}

			holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position here is the tapped grid cell, so the pager opens at that picture.
					imageBrower(context,position, imageUrls);
				}
			});
			// Hides the video frame a recycled view may still show from an earlier video row.
			holder.video_layout.setVisibility(View.GONE);
		} else {
			holder.tv_num_pic.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.GONE);

			// Only the first video is used, and only when its "path" is non-empty; anything else
			// falls to the branch that hides all media.
			if (video!=null&&video.size()>0&& !TextUtils.isEmpty(video.get(0).get("path"))) {
				final String videoUri=video.get(0).get("path");
				holder.down_progress.setTag(videoUri);
				holder.videoView.setTag(videoUri);
				holder.imageVideo.setTag(videoUri);

				// The cover is requested only when videoPicPath is non-empty.
				if(!TextUtils.isEmpty(video.get(0).get("videoPicPath"))){
					Utils.DisplayImage(video.get(0).get("videoPicPath"), holder.imageVideo);
				}
				
				holder.imageVideo.setVisibility(View.VISIBLE);
				holder.imageVideo.setImageResource(R.drawable.moment_top_bg);
				holder.video_start.setVisibility(View.VISIBLE);
				holder.video_layout.setVisibility(View.VISIBLE);
				if(map.get(DOWNLOAD_AUDIO_PROGRESS)==null){
					holder.down_progress.setVisibility(View.GONE);
				}
				// Links the views through resource-id tag keys so each can be reached from
				// another: play button to progress view, progress view to video view, and video
				// view to the button, progress and cover.
				holder.video_start.setTag(R.id.down_progress, holder.down_progress);
				holder.down_progress.setTag(R.id.videoView, holder.videoView);
				holder.videoView.setTag(R.id.video_start, holder.video_start);
				holder.videoView.setTag(R.id.down_progress, holder.down_progress);
				holder.videoView.setTag(R.id.imageVideo, holder.imageVideo);
				
				holder.down_progress.setTag(videoUri);
				// Stops whatever a recycled video view was doing before it is hidden; playback
				// happens in the dialog, not in the row.
				holder.videoView.clearFocus();
				holder.videoView.suspend();
				
				// The progress view is set to a scale of 100.
				holder.down_progress.setMaxProgress(100);
				holder.videoView.setVisibility(View.GONE);
				holder.video_start.setOnClickListener(new View.OnClickListener() {
					// The field initializer runs when the listener is built, so it reads the tag
					// set on the play button a few lines above for this bind.
					final ProgressView down_progress=(ProgressView) holder.video_start.getTag(R.id.down_progress);
					@Override
					public void onClick(View arg0) {
						FixedTextureVideoView videoView=(FixedTextureVideoView) down_progress.getTag(R.id.videoView);
						 // Shows the progress view, then rechecks the first video's path before
						 // opening the full-screen dialog with the URI and cover path.
						 down_progress.setVisibility(View.VISIBLE);
						 if (video!=null&&video.size()>0&& !TextUtils.isEmpty(video.get(0).get("path"))) {
								 VideoPlayerfull(videoUri,video.get(0).get("videoPicPath"));
							}
					}
				});
			} else {
				// Neither pictures nor a usable video: every media view is hidden.
				holder.gridView.setVisibility(View.GONE);
				holder.imageVideo.setVisibility(View.GONE);
				holder.video_layout.setVisibility(View.GONE);
			}
		}
		String cmtCount = (String) map.get("cmtCount");
		// Falls back to "0" when StringUtils.isEmpty reports the count as empty; praiseCount below
		// works the same way.
		holder.tv_num_comment.setText(StringUtils.isEmpty(cmtCount) ? "0" : cmtCount);
		
		String praiseCount = (String) map.get("praiseCount");
		holder.tv_num_praise.setText(StringUtils.isEmpty(praiseCount) ? "0" : praiseCount);

		// Replaced on each bind and reads mListener when tapped, so setViewOnclick also affects
		// rows already on screen; the listener gets a null parent and uses the row index as both
		// position and id.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					mListener.onItemClick(null, v, rowPosition, rowPosition);
				}
				
			}
		});
		
		return convertView;
	}

	/**
	 * Casts the context to Activity to reach its fragment manager, so a non-Activity context
	 * throws ClassCastException; the dialog is shown with an empty tag.
	 */
	private void VideoPlayerfull(String videoUri,String imageUri) {
		MyDialogFragment videoDialog = MyDialogFragment.newInstance(context,videoUri,imageUri);
		videoDialog.show(((Activity)context).getFragmentManager(), "");
	}
	
	/** 进入图片浏览界面 */
	protected void imageBrower(Context mcContext, int position,
			ArrayList<String> imageUrls) {
		// SINGLE_TOP intent carrying the full URL list as "image_urls" and the start index as
		// "image_index".
		Intent intent = new Intent(mcContext, ImagePagerActivity.class)
		.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", position);
		mcContext.startActivity(intent);
	}

	/**
	 * Views looked up once per inflated row and reached again through the row's tag.
	 */
	private class ViewHolder {
		private TextView tv_location;
		private TextView tv_date;
		private TextView tv_content;
		private ImageView img_comment, imageView,imageVideo;
		private LinearLayout linear_comment;
		private TextView tv_num_pic;
		private TextView tv_moments;
		private TextView tv_destination;
		private TextView tv_content_destination;
		private TextView tv_num_destination;
		private RatingBar star_destination;
		private NoScrollGridView gridView;
		private TextView tv_num_visit, tv_num_comment, tv_num_praise;
		private MyVideoView videoView;
		private FrameLayout video_layout;
		private ImageView video_start;
		private ProgressView down_progress;
		private RelativeLayout rela_praise, rela_comment, rela_retransmission;
	}
	
	/**
	 * 设置item每项监听事件
	 * 
	 * @param mListener
	 */
	public void setViewOnclick(AdapterView.OnItemClickListener mListener) {
		// A null listener turns off forwarding of row taps.
		this.mListener = mListener;
	}

}
