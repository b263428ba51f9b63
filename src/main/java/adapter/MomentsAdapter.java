/*
 * Turns a list of moment records, each a string-keyed map that holds strings and nested lists,
 * into rows of a ListView, and reuses each inflated row through a ViewHolder kept in the view's
 * tag. getView reads flags, counts, author data, pictures or the first video, praising users and
 * comments from the row map. It shows or hides views to match, and sets click handlers that open
 * detail, user, image or video screens, show a login prompt, or pass the click to the caller's
 * listener with the row position. setData supplies the current user's ID and avatar path, which
 * updatePraiseView and reversePraiseView use to add or remove that user's praise entry before they
 * rebuild the rows.
 */
package adapter;

import activity.ImagePagerActivity;
import activity.MomentsDetailsActivity;
import activity.MyMomentsActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.fenvenix.R;

import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.ui.modules.player.video.view.FixedTextureVideoView;
import dynamic.ui.modules.player.video.view.MyDialogFragment;
import dynamic.ui.modules.player.video.view.MyVideoView;
import dynamic.ui.modules.player.video.view.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.Utils;

import view.LinebreakLayout;
import view.LoginTipDialog;
import view.NoScrollGridView;
import view.NoScrollListView;
import view.RoundImageView;

/**
 * 动弹适配器
 *
 */
public class MomentsAdapter extends BaseAdapter {
    /**
     * VideoPlayerfull casts this to Activity to reach a fragment manager, so the adapter must be
     * built with an Activity context for video playback to work.
     */
    private Context context;
    /**
     * Receives the clicks that this adapter forwards. Argument two is the tapped view and argument
     * three is the row position. Argument four is the same row position, except for comment taps,
     * where it is the comment's index.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * May be null, and getCount then reports zero rows. The adapter writes into these maps
     * ("moreShowStatus", "isPraised", praise lists), so the caller's data is changed in place.
     */
    private List<Map<String, Object>> list;
    /**
     * 下载视频进度
     */
    public static final String DOWNLOAD_AUDIO_PROGRESS = "downloadAutioProgress";
    /**
     * Stays null until setData is called, so praise entries added before then carry a null avatar
     * path.
     */
    private String mHeadPicPath;//当前用户头像信息，用于梳理点击点赞后的数据改变
    /**
     * Used to find which praise entries belong to the current user. A null value matches only
     * entries whose "userID" is also null, because TextUtils.equals is used.
     */
    private String mUserID;
    /**
     * The outer list that holds these rows. It is scrolled back when a row's expanded comments are
     * collapsed.
     */
    private ListView listView;

    /**
     * Leaves the current user's ID and avatar path unset. setData has to run before the praise
     * update methods can tag entries with a real user.
     */
    public MomentsAdapter(Context context, List<Map<String, Object>> data, AdapterView.OnItemClickListener listener, ListView listview) {
        this.context = context;
        this.list = data;
        this.itemClickListener = listener;
        this.listView = listview;
    }

    /**
     * Replaces the whole backing list and the user info, then asks the ListView to rebind every
     * visible row.
     */
    public void setData(List<Map<String, Object>> data, String myHeadPicPath, String userID) {
        this.list = data;
        this.mHeadPicPath = myHeadPicPath;
        this.mUserID = userID;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check here. An index outside the list throws IndexOutOfBoundsException, which
        // is the exception some click handlers below catch.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder vh = null;
        // A null convertView means there is no recycled row, so the layout is inflated and every
        // child is looked up once. Recycled rows reuse the holder saved in their tag.
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_list_moments, null);
            vh.tv_top = (TextView) view.findViewById(R.id.tv_top);
            vh.ll_item_without_head_image= (LinearLayout) view.findViewById(R.id.ll_item_without_head_image);
            vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
            vh.tv_content = (TextView) view.findViewById(R.id.tv_content);
            vh.tv_all = (TextView) view.findViewById(R.id.tv_all);
            vh.tv_location = (TextView) view.findViewById(R.id.tv_location);
            vh.tv_date = (TextView) view.findViewById(R.id.tv_date);
            vh.img_icon = (RoundImageView) view.findViewById(R.id.img_icon);
            vh.layout_praise = (LinearLayout) view.findViewById(R.id.layout_praise);
            vh.img_comment = (ImageView) view.findViewById(R.id.img_comment);
            vh.rela_praise = (TextView) view.findViewById(R.id.rela_praise_tv);
            vh.rela_comment = (TextView) view.findViewById(R.id.rela_comment_tv);
            vh.rela_share = (TextView) view.findViewById(R.id.rela_share_tv);
            vh.gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
            vh.videoLayout = (FrameLayout) view.findViewById(R.id.videoLayout);
            vh.videoView = (MyVideoView) view.findViewById(R.id.videoView);
            vh.imageVideo = (ImageView) view.findViewById(R.id.imageVideo);
            vh.video_start = (ImageView) view.findViewById(R.id.video_start);
            vh.down_progress = (ProgressView) view.findViewById(R.id.down_progress);
            vh.linear_praise = (LinebreakLayout) view.findViewById(R.id.linear_praise);
            vh.listView = (NoScrollListView) view.findViewById(R.id.listView);
            vh.linear_comment_more = (LinearLayout) view.findViewById(R.id.linear_comment_more);
            vh.tv_comment_more_title = (TextView) view.findViewById(R.id.tv_comment_more_title);
            vh.iv_comment_more = (ImageView) view.findViewById(R.id.iv_comment_more);
            vh.tv_praise_more = (TextView) view.findViewById(R.id.tv_praise_more);
            vh.officialTv = (TextView)view.findViewById(R.id.official_tv);
            // Storing the holder in the tag is what lets the else branch skip the findViewById
            // calls on later binds.
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // These final copies exist so the anonymous listeners and the Runnable below can capture
        // this row's views and its root view.
        final ViewHolder holder = vh;
        final  View currentView = view;
        @SuppressWarnings("unchecked")
        final Map<String, Object> map = (Map<String, Object>) getItem(position);
        //官方标识

        if (map.get("official")!=null
                && map.get("official").equals("1")) {
            holder.officialTv.setVisibility(View.VISIBLE);
        } else {
            holder.officialTv.setVisibility(View.GONE);
        }
        //置顶弹吧
        int sort = Integer.parseInt((String) map.get("sort"));



        if (sort > 0) {
            holder.tv_top.setVisibility(View.VISIBLE);
        } else {
            holder.tv_top.setVisibility(View.GONE);
        }

        //点赞
        String movePraiseCount =(String) map.get("praiseCount");
        // The threshold is strict. With praiseCount "16" the "more praises" label shows the count
        // and opens the details screen, while "15" hides it.
        if (!StringUtils.isEmpty(movePraiseCount)) {
            int praiseCount = Integer.parseInt(movePraiseCount);
            if (praiseCount > 15) {
                holder.tv_praise_more.setText(String.format(context.getString(R.string.moments_prasie_more),movePraiseCount));
                holder.tv_praise_more.setVisibility(View.VISIBLE);
                holder.tv_praise_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            // Agent accounts only see a toast, and every other account opens the
                            // details screen for this moment's "id".
                            if(MomentCommonLocalDataSource.getInstance(context).isAgent()){
                                ToastUtils.show(context, "您好，代理账号不能操作。", Toast.LENGTH_SHORT);
                            }else{
                                Intent intent = new Intent(context, MomentsDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("diveCircleID", (String) map.get("id"));
                                context.startActivity(intent);
                            }
                        }catch (IndexOutOfBoundsException e){

                        }
                    }
                });
            }else{
                holder.tv_praise_more.setVisibility(View.GONE);
            }
        }


        //头像
        @SuppressWarnings("unchecked")
        Map<String, String> publishUser = (Map<String, String>) map.get("publishUser");
        // Assumes every record carries a "publishUser" map, because a missing one makes the get
        // call fail here.
        String headPicPath = publishUser.get("headPicPath");
        Utils.DisplayImage(headPicPath, holder.img_icon);
        //昵称
        String nickname = publishUser.get("nickname");
        holder.tv_name.setText(nickname);
        //动弹内容
        String content = (String) map.get("content");
        holder.tv_content.setText(content.trim());
        //加精变色
        int recommend = Integer.parseInt((String) map.get("recommend"));
        if (recommend == 1) {
            holder.tv_name.setTextColor(Color.parseColor("#fe6600"));
            holder.tv_content.setTextColor(Color.parseColor("#fe6600"));
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#637cc5"));
            holder.tv_content.setTextColor(Color.parseColor("#343434"));
        }

        //动弹内容显示全部处理
        holder.tv_content.post(new Runnable() {
            @Override
            public void run() {
                if (holder.tv_content.getLineCount() > 5) {
                    holder.tv_content.setTag(holder.tv_content.getLineCount());
                    holder.tv_content.setLines(5);
                    holder.tv_all.setText(context.getString(R.string.moments_all));
                    holder.tv_all.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_all.setVisibility(View.GONE);
                    holder.tv_content.setLines(holder.tv_content.getLineCount());
                }
            }
        });
        // The toggle reads its own current label to decide direction. Expanding restores the full
        // line count that the posted Runnable saved in the content view's tag.
        holder.tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.tv_all.getText().equals(context.getString(R.string.moments_all))) {
                    holder.tv_content.setLines((Integer) holder.tv_content.getTag());
                    holder.tv_all.setText(context.getString(R.string.moments_packup));
                } else {
                    holder.tv_content.setLines(5);
                    holder.tv_all.setText(context.getString(R.string.moments_all));
                }
            }
        });
        //视频，图片处理
        holder.down_progress.setTag(null);
        holder.videoView.setTag(null);
        holder.imageVideo.setTag(null);
        final List<Map<String, String>> pics = (List<Map<String, String>>) map.get("pics");
        final List<Map<String, String>> video = (List<Map<String, String>>) map.get("videos");
        // Pictures show only when there are pictures and no videos. Any record with a video, even
        // if it also has pictures, takes the video branch.
        if (pics.size() > 0 && video.size() == 0) {//图片
            holder.videoView.setVisibility(View.GONE);
            holder.imageVideo.setVisibility(View.GONE);
            holder.video_start.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);
            // Collects the "path" of each picture, in order, for the thumbnail grid.
            List<String> picUrl = new ArrayList<>();
            for (Map<String, String> pic : pics) {
                picUrl.add(pic.get("path"));
            }
            MomentsPicListAdapter picAdapter = new MomentsPicListAdapter(context, picUrl, false);
            holder.gridView.setAdapter(picAdapter);
            // A second list of the same paths in the same order. Its ArrayList type is what the
            // image pager extra takes, so a grid index maps straight to a URL.
            ArrayList<String> urls = new ArrayList<>();
            for (Map<String, String> maps : pics) {
                urls.add(maps.get("path"));
            }
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // pos is the tapped cell's index in the grid, so the pager opens at that
                    // picture.
                    imageBrower(context, pos, urls);
                }
            });
        } else {// 视频
            holder.gridView.setVisibility(View.GONE);
            // Only the first video is used, and only when its "path" is non-empty. Otherwise the
            // whole video area is hidden.
            if (video != null && video.size() > 0 && !TextUtils.isEmpty(video.get(0).get("path"))) {
                String videoUri = video.get(0).get("path");
                // The URI is stored on both views so that code reading these tags can match a view
                // to its video.
                holder.videoView.setTag(videoUri);
                holder.imageVideo.setTag(videoUri);
                // 加载图片
                if (!TextUtils.isEmpty(video.get(0).get("videoPicPath"))) {
                    Utils.DisplayImage(video.get(0).get("videoPicPath"), holder.imageVideo);
                }

                holder.imageVideo.setVisibility(View.VISIBLE);
                holder.imageVideo.setImageResource(R.drawable.moment_head_portrait_place_holder);
                holder.video_start.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.VISIBLE);
                // The progress bar is hidden only when the record has no stored download progress.
                // A record with that key keeps the visibility the view already had.
                if (map.get(DOWNLOAD_AUDIO_PROGRESS) == null) {
                    holder.down_progress.setVisibility(View.GONE);
                }
                // These tags, keyed by view IDs, link the start button, the progress bar, the
                // video view and the thumbnail to each other. Code holding any one of them can
                // then reach the others without the holder.
                holder.video_start.setTag(R.id.down_progress, holder.down_progress);
                holder.down_progress.setTag(R.id.videoView, holder.videoView);
                holder.videoView.setTag(R.id.video_start, holder.video_start);
                holder.videoView.clearFocus();
                holder.videoView.setTag(R.id.down_progress, holder.down_progress);
                holder.videoView.setTag(R.id.imageVideo, holder.imageVideo);
                holder.down_progress.setTag(videoUri);
                holder.down_progress.setMaxProgress(100);
                holder.videoView.setVisibility(View.GONE);
                holder.video_start.setOnClickListener(new View.OnClickListener() {
                    // This field initializer runs when the listener is built, so it holds the
                    // progress bar of the row being bound now.
                    final ProgressView down_progress = (ProgressView) holder.video_start.getTag(R.id.down_progress);

                    @Override
                    public void onClick(View v) {
                        FixedTextureVideoView videoView = (FixedTextureVideoView) down_progress.getTag(R.id.videoView);

                        // Makes the progress bar visible, then plays the first video in a
                        // full-screen dialog with its cover picture.
                        down_progress.setVisibility(View.VISIBLE);
                        if (video != null && video.size() > 0 && !TextUtils.isEmpty(video.get(0).get("path"))) {
                            VideoPlayerfull(videoUri, video.get(0).get("videoPicPath"));
                        }


                    }
                });
            } else {
                holder.videoLayout.setVisibility(View.GONE);
                holder.imageVideo.setVisibility(View.GONE);
                holder.video_start.setVisibility(View.GONE);
            }

        }
        //动弹位置
        String locationName = (String) map.get("locationName");
        holder.tv_location.setText(locationName);

        //动弹发表时间
        String publishTimeDes = (String) map.get("publishTimeDes");
        holder.tv_date.setText(publishTimeDes);
        //判断点赞状态
        if (((String) map.get("isPraised")).equals("1")) {
            holder.rela_praise.setText(context.getString(R.string.moments_cancel));
            holder.rela_praise.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.img_moments_comment_praise),
                    null, null, null);
        } else {
            holder.rela_praise.setText(R.string.moments_praise);
            holder.rela_praise.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.img_moments_comment_praise_unselect),
                    null, null, null);
        }
        //动弹点赞人的信息。
        @SuppressWarnings("unchecked")
        final List<Map<String, String>> praiseUsers = (List<Map<String, String>>) map.get("praiseUsers");
        // A recycled row still holds the avatars from its last record, so they are removed before
        // one avatar view is inflated and added for each praising user.
        if (praiseUsers.size() > 0) {
            holder.layout_praise.setVisibility(View.VISIBLE);
            holder.linear_praise.removeAllViews();

            for (int j = 0; j < praiseUsers.size(); j++) {
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_linebreak, null);
                RoundImageView image = (RoundImageView) view1.findViewById(R.id.img_sharevisibilty);
                final Map<String, String> praiseUser = praiseUsers.get(j);
                Utils.DisplayImage(praiseUsers.get(j).get("headPicPath"), image);
                holder.linear_praise.addView(view1);
                // Tapping an avatar opens the moments screen of that user's "userID", unless the
                // current account is an agent account.
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(MomentCommonLocalDataSource.getInstance(context).isAgent()){
                            ToastUtils.show(context, "您好，代理账号不能操作。", Toast.LENGTH_SHORT);
                        }else{
                            String userId = praiseUser.get("userID");
                            Intent intent = new Intent(context, MyMomentsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("userId", userId);
                            context.startActivity(intent);
                        }


                    }
                });
            }


        } else {
            holder.layout_praise.setVisibility(View.GONE);
        }
        //判断评论
        final List<Map<String, Object>> cmtUsers = (List<Map<String, Object>>) map.get("cmtUsers");
        // "cmtCount" must be a numeric string. It decides whether comments show, independent of
        // how many entries cmtUsers holds.
        final int cmtCount = Integer.parseInt((String) map.get("cmtCount"));
        if (cmtCount > 0) {
            holder.listView.setVisibility(View.VISIBLE);
            // The expand state is stored in the row map, not the view, so it survives scrolling
            // and recycling. It starts as "0", which means collapsed.
            if (map.get("moreShowStatus") == null) {
                map.put("moreShowStatus", "0");
            }
            // The more/collapse bar appears only above 10 comments. For example, 11 shows it and
            // 10 hides it.
            if (cmtCount > 10) {
                holder.linear_comment_more.setVisibility(View.VISIBLE);
            } else {
                holder.linear_comment_more.setVisibility(View.GONE);
            }
            // A value of "0" builds the comment adapter with false, and any other value builds it
            // with true. A new adapter is made on every bind.
            if ("0".equals(map.get("moreShowStatus"))) {
                final MomentsCommentsListAdapter adapter = new MomentsCommentsListAdapter(context, cmtUsers, false);
                holder.listView.setAdapter(adapter);
            } else {
                final MomentsCommentsListAdapter adapter = new MomentsCommentsListAdapter(context, cmtUsers, true);
                holder.listView.setAdapter(adapter);
            }
            // 设置评论的点击的监听。
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    //动弹回复，未登录就不能回复了。
                    boolean result = MomentCommonLocalDataSource.getInstance(context.getApplicationContext()).isLogin();
                    if (result) {
                        // Passes the moment's row position as the position and the tapped
                        // comment's index as the id, so the caller can tell which comment to reply
                        // to.
                        itemClickListener.onItemClick(null, view, position, i);
                    } else {
                        LoginTipDialog.getInstance(context, context.getString(R.string.tip_login)).showDialog();
                    }
                }
            });
            // 设置展示更多按钮的点击的监听。
            holder.linear_comment_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bar's current label selects the action. The collapse label rebuilds the
                    // short list, resets the stored state to "0" and scrolls the outer list. The
                    // details label opens the details screen, and any other label does nothing.
                    if (holder.tv_comment_more_title.getText().equals(context.getString(R.string.moments_comment_putaway))) {
                        final MomentsCommentsListAdapter adapter = new MomentsCommentsListAdapter(context, cmtUsers, false);
                        holder.listView.setAdapter(adapter);
                        holder.tv_comment_more_title.setText(context.getString(R.string.moments_comment_more));
                        holder.iv_comment_more.setBackgroundResource(R.drawable.img_moments_comment_more);
                        map.put("moreShowStatus", "0");
                            // ListView.scrollTo shifts the list's content by this row's top
                            // offset.
                            listView.scrollTo(0,currentView.getTop());
                    } else if(holder.tv_comment_more_title.getText().equals(context.getString(R.string.moments_comment_detail))) {

                        if(MomentCommonLocalDataSource.getInstance(context).isAgent()){
                            ToastUtils.show(context, "您好，代理账号不能操作。", Toast.LENGTH_SHORT);
                        }else{
                            try{
                                Intent intent = new Intent(context, MomentsDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("diveCircleID", (String) map.get("id"));
                                context.startActivity(intent);
                            }catch (IndexOutOfBoundsException e){

                            }
                        }

                    }
                }
            });
        } else {
            holder.listView.setVisibility(View.GONE);
            holder.linear_comment_more.setVisibility(View.GONE);
        }
        //监听动弹详情
        holder.ll_item_without_head_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MomentCommonLocalDataSource.getInstance(context).isAgent()){
                    ToastUtils.show(context, "您好，代理账号不能操作。", Toast.LENGTH_SHORT);
                }else{
                    try{
                        Intent intent = new Intent(context, MomentsDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("diveCircleID", (String) map.get("id"));
                        context.startActivity(intent);
                    }catch (IndexOutOfBoundsException e){

                    }
                }
            }
        });
        //头像点击
        holder.img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps go to the caller without a login check, and the row position fills
                // both position and id.
                itemClickListener.onItemClick(null, v, position, position);
            }
        });
        //监听点赞回复
        holder.rela_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = MomentCommonLocalDataSource.getInstance(context.getApplicationContext()).isLogin();
                if (result) {
                    itemClickListener.onItemClick(null, view, position, position);
                } else {
                    LoginTipDialog.getInstance(context, context.getString(R.string.tip_login)).showDialog();
                }
            }
        });
        //监听评论回复
        holder.rela_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = MomentCommonLocalDataSource.getInstance(context.getApplicationContext()).isLogin();
                if (result) {
                    itemClickListener.onItemClick(null, view, position, position);
                } else {
                    LoginTipDialog.getInstance(context, context.getString(R.string.tip_login)).showDialog();
                }
            }
        });
        //监听分享
        holder.rela_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = MomentCommonLocalDataSource.getInstance(context.getApplicationContext()).isLogin();
                if (result) {
                    itemClickListener.onItemClick(null, view, position, position);
                } else {
                    LoginTipDialog.getInstance(context, context.getString(R.string.tip_login)).showDialog();
                }
            }
        });
        // Location taps skip both the login check and the agent check.
        holder.tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(null, view, position, position);
            }
        });
        return view;
    }

    /**
     * Opens the video in a dialog fragment on the Activity's fragment manager under an empty tag.
     * A context that is not an Activity throws ClassCastException here.
     */
    private void VideoPlayerfull(String url,String imageUrl) {
        MyDialogFragment dialog = MyDialogFragment.newInstance(context, url,imageUrl);
        dialog.show(((Activity) context).getFragmentManager(), "");
    }

    /**
     * 刷新点赞信息（增加或取消）
     *
     * @param pos
     * @param isPraised
     */
    public void updatePraiseView(int pos, boolean isPraised) {
        Map<String, Object> dataMap = (Map<String, Object>) getItem(pos);
        List<Map<String, String>> praiseUserList = (List<Map<String, String>>) dataMap.get("praiseUsers");
        if (isPraised) {
            Map<String, String> map = new HashMap<>();
            map.put("userID", mUserID);
            map.put("headPicPath", mHeadPicPath);
            praiseUserList.add(map);
            dataMap.put("isPraised", "1");
            notifyDataSetChanged();
        } else {
            if (praiseUserList != null) {
                dataMap.put("isPraised", "0");
                for (int i = praiseUserList.size() - 1; i >= 0; i--) {
                    String userID = praiseUserList.get(i).get("userID");
                    if (TextUtils.equals(userID, mUserID)) {
                        praiseUserList.remove(i);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 反转点赞状态
     *
     * @param pos
     */
    public void reversePraiseView(int pos) {
        // Flips the state stored in the record, so "isPraised" must be present. From "1" it sets
        // "0" and removes every entry with the current user's ID. From any other value it sets "1"
        // and adds the user, but only when the praise list exists, otherwise nothing changes.
        Map<String, Object> dataMap = (Map<String, Object>) getItem(pos);
        List<Map<String, String>> praiseUserList = (List<Map<String, String>>) dataMap.get("praiseUsers");
        boolean isPraised = dataMap.get("isPraised").equals("1");
        if (isPraised) {
            dataMap.put("isPraised", "0");
            if (praiseUserList != null) {
                for (int i = praiseUserList.size() - 1; i >= 0; i--) {
                    String userID = praiseUserList.get(i).get("userID");
                    if (TextUtils.equals(userID, mUserID)) {
                        praiseUserList.remove(i);
                    }
                }
            }
        } else {
            if (praiseUserList != null) {
                dataMap.put("isPraised", "1");
                Map<String, String> map = new HashMap<>();
                map.put("userID", mUserID);
                map.put("headPicPath", mHeadPicPath);
                praiseUserList.add(map);
            }
        }
        // Unlike updatePraiseView, this notifies in every case, including when no change was made.
        notifyDataSetChanged();
    }

    /**
     * 图片点击事件
     *
     * @param context
     * @param position
     * @param imageUrls
     */
    protected void imageBrower(Context context, int position, ArrayList<String> imageUrls) {
        // Starts the full-screen image pager with all URLs and the start index. The extras are
        // named "image_urls" and "image_index".
        Intent intent = new Intent(context, ImagePagerActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * Holds one row's child views, found once when the row is inflated. getView stores it in the
     * row's tag and reads it back when the row is recycled.
     */
    private class ViewHolder {
        private TextView tv_all, tv_name, tv_content, tv_location, tv_date, rela_praise, rela_comment, rela_share, tv_top;
        private RoundImageView img_icon;
        private ImageView img_comment;
        private LinearLayout ll_item_without_head_image,layout_praise, linear_comment_more;
        private NoScrollGridView gridView;
        private MyVideoView videoView;
        private ImageView imageVideo, video_start, iv_comment_more;
        private FrameLayout videoLayout;
        private ProgressView down_progress;
        private LinebreakLayout linear_praise;
        private NoScrollListView listView;
        private TextView tv_comment_more_title, tv_praise_more;
        private TextView officialTv;
    }
}
