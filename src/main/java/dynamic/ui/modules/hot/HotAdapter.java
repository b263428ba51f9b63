/*
 * Drives a ListView that shows a mixed feed of three row kinds, PLAYER, GAME and FUNNY, each with
 * its own layout and view holder, picked by the item's circle type. getView inflates a row only
 * when no recycled view is passed and caches its child views in a holder stored as the row's tag.
 * It then rebinds every shown field from the item's view model, because a recycled row still
 * carries the last item's text, visibility and listeners. Clicks in a row open an image pager, a
 * user's moments screen, a full-screen video dialog or activity, or a ShareSDK share panel built
 * by the two shared overloads. updatePraiseView edits a player model's praise list in place and
 * then calls notifyDataSetChanged so the list redraws.
 */
package dynamic.ui.modules.hot;

import activity.ImagePagerActivity;
import activity.MyMomentsActivity;

import adapter.MomentsPicListAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.util.Pair;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bumptech.glide.Glide;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.fenvenix.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.ui.modules.funny.FunnyItemViewModel;
import dynamic.ui.modules.funny.VideoFullActivity;
import dynamic.ui.modules.game.GameItemViewModel;
import dynamic.ui.modules.player.video.view.FixedTextureVideoView;
import dynamic.ui.modules.player.video.view.MyDialogFragment;
import dynamic.ui.modules.player.video.view.MyVideoView;
import dynamic.ui.modules.player.video.view.ProgressView;
import dynamic.ui.utils.UiScaleConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.Utils;
import utils.constant.HttpConstant;

import view.LinebreakLayout;
import view.NoScrollGridView;
import view.NoScrollListView;
import view.RoundImageView;

public class HotAdapter extends BaseAdapter {

    /**
     * Context used for the agent check, toasts, the video dialog and the share panel; it is
     * whatever Context the caller passes in.
     */
    private Context mApplication;
    /**
     * Held by reference: addDatas appends to this same list object, so the caller's list grows
     * with it.
     */
    private List<HotViewModel> mHotViewModels;
    /**
     * Key into an item's map; when no value is stored under it, the row's download progress view
     * is hidden on bind.
     */
    public static final String DOWNLOAD_AUDIO_PROGRESS = "downloadAutioProgress";
    public static final String AUDIO_LOCAL_PATH = "audioLocalPath";
    private ListView mListView;
    private PlayerListener mPlayerListener;
    /**
     * Set only by the four-argument constructor; videoPlayerfull takes its fragment manager from
     * this field.
     */
    private Activity activity;

    /**
     * Leaves activity unset, and videoPlayerfull reads its fragment manager from activity, so the
     * PLAYER video button relies on the four-argument constructor.
     */
    public HotAdapter(Context application, List<HotViewModel> hotViewModels, ListView listView) {
        mApplication = application;
        mHotViewModels = hotViewModels;
        mListView = listView;
    }

    public HotAdapter(Activity activity, Context application, List<HotViewModel> hotViewModels, ListView listView) {
        this.activity = activity;
        mApplication = application;
        mHotViewModels = hotViewModels;
        mListView = listView;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty feed, so the ListView shows no rows instead of calling
        // size on null.
        return mHotViewModels == null ? 0 : mHotViewModels.size();
    }

    @Override
    public HotViewModel getItem(int position) {
        return mHotViewModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; addDatas only appends, so rows already in the list keep
        // their ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // The type comes from the item's circle type and picks both the layout to inflate and the
        // holder class to cast the recycled tag to; the ListView only hands back a convertView of
        // the same type.
        int type = getItemViewType(position);
        switch (type) {
            case HotViewModel.PLAYER: {
                PlayerViewHolder playerVh;
                // Child lookups run once per inflated row; a recycled row skips them and reads the
                // cached holder from its tag.
                if (convertView == null) {
                    playerVh = new PlayerViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_moments, null);
                    playerVh.tv_top = (TextView) convertView.findViewById(R.id.tv_top);
                    playerVh.officialTv =(TextView)convertView.findViewById(R.id.official_tv);
                    playerVh.circleTypeTv = (TextView) convertView.findViewById(R.id.circle_type_tv);
                    // Every PLAYER row in this adapter shows the circle type label, so it is made
                    // visible once when the row is created and is not touched again.
                    playerVh.circleTypeTv.setVisibility(View.VISIBLE);
                    playerVh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    playerVh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                    playerVh.tv_all = (TextView) convertView.findViewById(R.id.tv_all);
                    playerVh.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
                    playerVh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                    playerVh.img_icon = (RoundImageView) convertView.findViewById(R.id.img_icon);
                    playerVh.layout_praise = (LinearLayout) convertView.findViewById(R.id.layout_praise);
                    playerVh.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);
                    playerVh.tv_praise = (TextView) convertView.findViewById(R.id.rela_praise_tv);
                    playerVh.rela_comment = (TextView) convertView.findViewById(R.id.rela_comment_tv);
                    playerVh.rela_share = (TextView) convertView.findViewById(R.id.rela_share_tv);
                    playerVh.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
                    playerVh.linear_praise = (LinebreakLayout) convertView.findViewById(R.id.linear_praise);
                    playerVh.listView = (NoScrollListView) convertView.findViewById(R.id.listView);
                    playerVh.linear_comment_more = (LinearLayout) convertView.findViewById(R.id.linear_comment_more);
                    playerVh.tv_comment_more_title = (TextView) convertView.findViewById(R.id.tv_comment_more_title);
                    playerVh.iv_comment_more = (ImageView) convertView.findViewById(R.id.iv_comment_more);
                    playerVh.tv_praise_more = (TextView) convertView.findViewById(R.id.tv_praise_more);
                    //video
                    playerVh.videoLayout = (FrameLayout) convertView.findViewById(R.id.videoLayout);
                    playerVh.videoView = (MyVideoView) convertView.findViewById(R.id.videoView);
                    playerVh.imageVideo = (ImageView) convertView.findViewById(R.id.imageVideo);
                    playerVh.video_start = (ImageView) convertView.findViewById(R.id.video_start);
                    playerVh.down_progress = (ProgressView) convertView.findViewById(R.id.down_progress);
                    // The holder is stored as the tag so the else branch can cast it back on
                    // reuse.
                    convertView.setTag(playerVh);
                }else{
                    playerVh = (PlayerViewHolder)convertView.getTag();
                }

                // From here on every field is rebound on each call, since a recycled row still
                // holds the previous item's state.
                PlayerViewModel playerVm = getItem(position).getPlayerViewModel();
                playerVh.tv_top.setVisibility(playerVm.isTop() ? View.VISIBLE : View.GONE);
                playerVh.officialTv.setVisibility(playerVm.isOfficial()?View.VISIBLE:View.GONE);
                if (playerVm.isTop()) {
                    playerVh.tv_top.setVisibility(View.VISIBLE);
                } else {
                    playerVh.tv_top.setVisibility(View.GONE);
                }

                // PLAYER rows in this list never show the extra praise line, so it is hidden on
                // every bind.
                playerVh.tv_praise_more.setVisibility(View.GONE);

                String head = playerVm.getPublishUserHeadPicUrl();
                Utils.DisplayImage(  head , playerVh.img_icon );

                playerVh.tv_name.setText(playerVm.getPublishUserNickname());
                playerVh.tv_content.setText(playerVm.getContent());

                // Recommended posts draw name and content in orange; other posts reset both
                // colors, so a recycled row never keeps the orange.
                if (playerVm.isRecommend()) {
                    playerVh.tv_name.setTextColor(Color.parseColor("#fe6600"));
                    playerVh.tv_content.setTextColor(Color.parseColor("#fe6600"));
                }else{
                    playerVh.tv_name.setTextColor(Color.parseColor("#637cc5"));
                    playerVh.tv_content.setTextColor(Color.parseColor("#343434"));
                }

                // Collapse long content to 5 lines once it has been laid out
                final PlayerViewHolder holder =playerVh;
                // The toggle label is reset to the collapsed text on each bind, so a row recycled
                // while expanded starts in the collapsed state.
                playerVh.tv_all.setText(parent.getContext().getString(R.string.moments_all));
                // The line count is only known after layout, so the check runs in a Runnable
                // posted to the view's queue rather than inline.
                playerVh.tv_content.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.tv_content.getLineCount() > 5) {
                            // The full line count is saved as the tag for the toggle to restore.
                            // Example: 8 laid-out lines gives tag 8 and 5 shown lines; one tap
                            // shows 8 and swaps the label, a second tap goes back to 5. With 5
                            // lines or fewer no tag is set, but the toggle is hidden then.
                            holder.tv_content.setTag(holder.tv_content.getLineCount());
                            holder.tv_content.setLines(5);
                            holder.tv_all.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_all.setVisibility(View.GONE);
                            holder.tv_content.setLines(holder.tv_content.getLineCount());
                        }
                    }
                });

                playerVh.tv_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current label text is the only expanded/collapsed state, so the
                        // comparison has to use the same string resource that was set on bind.
                        if (holder.tv_all.getText().equals(parent.getContext().getString(R.string
                                .moments_all))) {
                            holder.tv_content.setLines((Integer) holder.tv_content.getTag());
                            holder.tv_all.setText(parent.getContext().getString(R.string.moments_packup));
                        } else {
                            holder.tv_content.setLines(5);
                            holder.tv_all.setText(parent.getContext().getString(R
                                    .string.moments_all));
                        }
                    }
                });
                // A post shows either its picture grid or its video, never both; when it has
                // neither, both areas are hidden.
                if (playerVm.getPicUrls() != null && !playerVm.getPicUrls().isEmpty()) {
                    // image grid
                    playerVh.gridView.setVisibility(View.VISIBLE);
                    // A new picture adapter is made on each bind, so a recycled grid always shows
                    // the current item's URLs.
                    MomentsPicListAdapter picAdapter = new MomentsPicListAdapter(parent.getContext(), playerVm.getPicUrls(), false);
                    playerVh.gridView.setAdapter(picAdapter);
                    playerVh. gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Here parent is the grid and position is the index of the tapped
                            // picture, which the pager gets as its start index.
                            imageBrower(parent.getContext(), position, playerVm.getPicUrls());
                        }
                    });

                    // The video area is hidden explicitly, because a recycled row may have shown a
                    // video before.
                    playerVh.videoLayout.setVisibility(View.GONE);
                } else {
                    playerVh. gridView.setVisibility(View.GONE);

                    String videoUri = playerVm.getVideoUrl();
                    if (!TextUtils.isEmpty(videoUri)) {

                        // Set up video view size.
                        playerVh.down_progress.setTag(videoUri);
                        // The video URL is the default tag on the progress, video and cover views,
                        // while the keyed tags below hold cross-links between them.
                        playerVh.videoView.setTag(videoUri);
                        playerVh.imageVideo.setTag(videoUri);
                        int imageWidth = DensityUtil.getScreenW(parent.getContext());
                        // The height is a fixed fraction of the screen width; for example, a
                        // 1080-pixel-wide screen gives 1080 * 0.4347826 = 469.56, which is cut to
                        // 469 pixels.
                        int imageHeight = (int) (imageWidth * 0.4347826f);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                        playerVh.imageVideo.setLayoutParams(lp);
                        playerVh.down_progress.setLayoutParams(lp);
                        // Set video to display.
                        playerVh.imageVideo.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(playerVm.getVideoPicPath())) {
                            Utils.DisplayImage(  playerVm.getVideoPicPath() , playerVh.imageVideo );
                        }

                        playerVh.imageVideo.setImageResource(R.drawable.moment_head_portrait_place_holder);
                        playerVh.video_start.setVisibility(View.VISIBLE);
                        playerVh.videoLayout.setVisibility(View.VISIBLE);

                        // The inline video view stays hidden; playing happens in the full-screen
                        // dialog opened by the start button.
                        playerVh.videoView.setVisibility(View.GONE);
                        // The progress view is hidden only when the item has no download progress
                        // recorded under the map key.
                        if (playerVm.map.get(DOWNLOAD_AUDIO_PROGRESS) == null) {
                            playerVh.down_progress.setVisibility(View.GONE);
                        }
                        // Keyed tags link start button to progress view, progress view to video
                        // view, and video view back to start button, progress view and cover, so a
                        // listener can walk from one to the others.
                        playerVh.video_start.setTag(R.id.down_progress, playerVh.down_progress);
                        playerVh.down_progress.setTag(R.id.videoView, playerVh.videoView);
                        playerVh.videoView.setTag(R.id.video_start, playerVh.video_start);
                        playerVh.videoView.setTag(R.id.down_progress, playerVh.down_progress);
                        playerVh.videoView.setTag(R.id.imageVideo, playerVh.imageVideo);
                        playerVh.down_progress.setTag(videoUri);
                        // Progress runs on a 0 to 100 scale.
                        playerVh.down_progress.setMaxProgress(100);
                        playerVh.video_start.setOnClickListener(new View.OnClickListener() {
                            // This field is set when the listener is created during this bind, so
                            // it holds this row's progress view and not whatever the row shows
                            // after it is recycled.
                            final ProgressView down_progress = (ProgressView)holder.video_start.getTag(R.id.down_progress);
                            @Override
                            public void onClick(View view) {
                                FixedTextureVideoView video = (FixedTextureVideoView) down_progress.getTag(R.id.videoView);
                                ImageView imageview = (ImageView) video.getTag(R.id.video_start);
                                // The progress view is shown before the empty-URL check, so a tap
                                // always shows it, even when the method then returns.
                                down_progress.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(videoUri)) {
                                    return;
                                }

                                // Plays the video with its cover picture in a dialog fragment
                                // rather than inside the row.
                                videoPlayerfull(videoUri,playerVm.getVideoPicPath());
                            }
                        });
                    } else {
                        // 由于ListView重用的机制，gridView 和 playerLayout 只需要有一个显示或者两个都不显示
                        playerVh. gridView.setVisibility(View.GONE);
                        playerVh.imageVideo.setVisibility(View.GONE);
                        playerVh.videoLayout.setVisibility(View.GONE);
                    }
                }

                // Date, praise area, comment list and the more-comments strip are all hidden for
                // PLAYER rows in this list.
                playerVh.tv_date.setVisibility(View.GONE);

                playerVh.layout_praise.setVisibility(View.GONE);

                // listView
                playerVh.listView.setVisibility(View.GONE);

                playerVh.linear_comment_more.setVisibility(View.GONE);

                // A new listener is set on every bind, replacing the one left over from the row's
                // previous item.
                playerVh.img_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agent accounts only get a toast and never open the profile screen.
                        boolean isAgent = MomentCommonLocalDataSource.getInstance(mApplication).isAgent();
                        if (isAgent) {
                            ToastUtils.showShort(mApplication, "\u60a8\u597d\uff0c\u4ee3\u7406\u8d26\u53f7\u4e0d\u80fd\u64cd\u4f5c\u3002");
                        } else {
                            // The item is looked up by the position captured at bind time, when
                            // the tap happens.
                            String userId = getItem(position).getPlayerViewModel().getUserId();
                            Intent intent = new Intent(v.getContext(), MyMomentsActivity.class);
                            // SINGLE_TOP reuses a moments screen already on top of the task
                            // instead of stacking a second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("userId", userId);
                            v.getContext().startActivity(intent);
                        }
                    }
                });

                playerVh.tv_praise.setVisibility(View.GONE);

                playerVh.rela_comment.setVisibility(View.GONE);


                playerVh. rela_share.setVisibility(View.GONE);
                // Every PLAYER row gets the same fixed label text.
                playerVh.circleTypeTv.setText("\u5b9e\u65f6");
                return convertView;
            }
            // GAME rows show a title, counts, a row of images and a share button.
            case HotViewModel.GAME: {
                GameViewHolder gameVh;

                if (convertView == null) {
                    gameVh = new GameViewHolder();
                    convertView = View.inflate(parent.getContext(), R.layout.game_item, null);

                    gameVh.topTv   =(TextView)convertView.findViewById(R.id.top_tv );
                    // The read count area is hidden for every game row in this list, so this is
                    // only done at creation.
                    gameVh.readCountRoot= convertView.findViewById(R.id.read_count_root);

                    gameVh.gameTypeRoot = convertView.findViewById(R.id.game_type_root);
                    gameVh.gameTypeRoot.setVisibility(View.VISIBLE);
                    gameVh.shareIv = (ImageView) convertView.findViewById(R.id.share_2_iv);
                    gameVh.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
                    gameVh.readCountTv = (TextView) convertView.findViewById(R.id.read_count_tv);
                    gameVh.commentCountTv = (TextView) convertView.findViewById(R.id.comment_iv);
                    gameVh.imageRoot = (LinearLayout) convertView.findViewById(R.id.image_root);
                    gameVh.circleTypeTv = (TextView) convertView.findViewById(R.id.game_circle_type_tv);
                    gameVh.circleTypeTv.setVisibility(View.VISIBLE);
                    gameVh.readCountRoot.setVisibility(View.GONE);
                    convertView.setTag(gameVh);

                } else {
                    gameVh = (GameViewHolder) convertView.getTag();
                }

                GameItemViewModel gameItemVm = getItem(position).getGameViewModel();
                gameVh.topTv.setVisibility(gameItemVm.isTop() ? View.VISIBLE : View.GONE);
                // Recommended titles use the recommend color resource; others use the no_recommend
                // color, so recycled rows always get a color set.
                gameVh.titleTv.setTextColor( gameItemVm.isRecommend()?parent.getContext().getResources().getColor(R.color.recommend):parent.getContext().getResources().getColor(R.color.no_recommend) );
                gameVh.titleTv.setText( gameItemVm.getTitle() );
                gameVh.readCountTv.setText( gameItemVm.getReadCount() );
                gameVh.commentCountTv.setText( gameItemVm.getCommentCount() );

                // The image strip is cleared before the check, so an item with no images doesn't
                // keep the previous item's pictures.
                gameVh.imageRoot.removeAllViews();
                if (gameItemVm.getImageUrls() != null && !gameItemVm.getImageUrls().isEmpty()) {

                    // The width left after a fixed 20dp is split evenly across the images.
                    // Example: a 1080-pixel screen at density 3 loses 60 pixels, and three images
                    // get (1080 - 60) / 3 = 340 pixels each, with the height scaled by
                    // GAME_LIST_SCALE.
                    int imageWidth = (DensityUtil.getScreenW(parent.getContext()) - DensityUtil.dip2px(parent.getContext(), 20)) / gameItemVm.getImageUrls().size();
                    int imageHeight= ( int ) ( imageWidth * UiScaleConstant.GAME_LIST_SCALE );
                    gameVh.imageRoot.removeAllViews();
                    for ( int i = 0, count = gameItemVm.getImageUrls().size(); i < count; i ++ ){
                        ImageView iv = new ImageView( parent.getContext() );
                        // Weight 1.0 on every image lets the LinearLayout share out any space the
                        // fixed widths and margins leave over.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( imageWidth, imageHeight,1.0f );
                        // The first image gets a 3dp right margin. The last image gets a 3dp left
                        // margin only when there are three or more images; with two images the
                        // second gets no margin.
                        if ( i == 0 ){
                            lp.rightMargin = DensityUtil.dip2px( parent.getContext(), 3);
                        }else if ( ( i == count -1 ) && ( i != 1 ) ){
                            lp.leftMargin = DensityUtil.dip2px( parent.getContext(), 3 );
                        }
                        iv.setLayoutParams( lp );
                        iv.setScaleType( ImageView.ScaleType.CENTER_CROP );
                        Utils.DisplayImage(  gameItemVm.getImageUrls().get(i) , iv );
                        gameVh.imageRoot.addView( iv );
                    }
                }

               // Sharing goes through the GAME overload, which takes its picture from the first
               // image URL.
               gameVh.shareIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shared( gameItemVm );
                    }
                });

                return convertView;
            }
            // FUNNY rows show text that can fold, a share button, and a video, an image or
            // nothing, chosen by the item's content mode.
            case HotViewModel.FUNNY: {
                FunnyViewHolder funnyVh;

                if (convertView == null) {
                    funnyVh = new FunnyViewHolder();
                    convertView = View.inflate(parent.getContext(), R.layout.funny_item, null);
                    funnyVh.topTv = (TextView) convertView.findViewById(R.id.funny_top_tv);
                    funnyVh.readCountRoot = convertView.findViewById(R.id.read_count_root);
                    funnyVh.readCountRoot.setVisibility(View.GONE);
                    funnyVh.typeRoot = convertView.findViewById(R.id.funny_type_root);
                    funnyVh.typeRoot.setVisibility(View.VISIBLE);
                    funnyVh.shareIv = (ImageView) convertView.findViewById(R.id.funny_hot_share_iv);
                    funnyVh.allTv = (TextView) convertView.findViewById(R.id.all_tv);
                    funnyVh.commentCountTv = (TextView) convertView.findViewById(R.id.funny_comment_iv);
                    funnyVh.picOrViewRoot = (FrameLayout) convertView.findViewById(R.id.funny_pic_or_video_root);
                    funnyVh.contentTv = (TextView) convertView.findViewById(R.id.funny_content_tv);
                    funnyVh.circleTypeTv = (TextView) convertView.findViewById(R.id.funny_circle_type_tv);
                    funnyVh.circleTypeTv.setVisibility(View.VISIBLE);

                    // readCountRoot was already hidden a few lines above; both calls leave it
                    // hidden.
                    funnyVh.readCountRoot.setVisibility(View.GONE);
                    //video
                    funnyVh.videoLayout = (FrameLayout) convertView.findViewById(R.id.videoLayout);
                    funnyVh.videoView = (FixedTextureVideoView) convertView.findViewById(R.id.videoView);
                    funnyVh.imageVideo = (ImageView) convertView.findViewById(R.id.imageVideo);
                    funnyVh.video_start = (ImageView) convertView.findViewById(R.id.video_start);
                    funnyVh.down_progress = (ProgressView) convertView.findViewById(R.id.down_progress);

                    convertView.setTag(funnyVh);
                } else {
                    funnyVh = (FunnyViewHolder) convertView.getTag();
                }

                final FunnyItemViewModel funnyItem = getItem(position).getFunnyViewModel();

                funnyVh.commentCountTv.setText(funnyItem.getCommentCount());
                funnyVh.topTv.setVisibility(funnyItem.isTop() ? View.VISIBLE : View.GONE);
                funnyVh.contentTv.setText(funnyItem.getContentText());

                // Collapse long content to 5 lines once it has been laid out
                final FunnyViewHolder holder = funnyVh;
                // Same fold-to-5-lines scheme as the PLAYER row: the label is reset here, the
                // posted Runnable measures, and the click toggles by comparing the label text.
                funnyVh.allTv.setText(parent.getContext().getString(R.string.moments_all));
                funnyVh.contentTv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.contentTv.getLineCount() > 5) {
                            holder.allTv.setVisibility(View.VISIBLE);
                            holder.contentTv.setTag(holder.contentTv.getLineCount());
                            holder.contentTv.setLines(5);
                        } else {
                            holder.allTv.setVisibility(View.GONE);
                            holder.contentTv.setLines(holder.contentTv.getLineCount());
                        }
                    }
                });

                funnyVh.allTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.allTv.getText().equals(parent.getContext().getString(R.string.moments_all))) {
                            holder.contentTv.setLines((Integer) holder.contentTv.getTag());
                            holder.allTv.setText(parent.getContext().getString(R.string.moments_packup));
                        } else {
                            holder.contentTv.setLines(5);
                            holder.allTv.setText(parent.getContext().getString(R
                                    .string.moments_all));
                        }
                    }
                });

                funnyVh.shareIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shared(funnyItem);
                    }
                });

                // Every branch returns straight away; TEXT and any unknown mode share the branch
                // that hides all media.
                switch (funnyItem.getContentMode()) {
                    case FunnyItemViewModel.VIDEO:
                        // video
                        funnyVh.picOrViewRoot.setVisibility(View.GONE);

                        String videoUri = funnyItem.getMediaUrl();
                        if (!TextUtils.isEmpty(videoUri)) {

                            funnyVh.down_progress.setTag(videoUri);
                            funnyVh.videoView.setTag(videoUri);
                            funnyVh.imageVideo.setTag(videoUri);
                            int imageWidth = DensityUtil.getScreenW(parent.getContext());
                            // The height is the full screen width times FUNNCY_LIST_SCALE; the
                            // IMAGE branch below uses the screen width minus 20dp.
                            int imageHeight = (int) (imageWidth * UiScaleConstant.FUNNCY_LIST_SCALE);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                            funnyVh.imageVideo.setLayoutParams(lp);
                            funnyVh.down_progress.setLayoutParams(lp);
                            // The recycled video view has clearFocus and suspend called on it
                            // before this item's cover and button are bound.
                            funnyVh.videoView.clearFocus();
                            funnyVh.videoView.suspend();
                            funnyVh.imageVideo.setVisibility(View.VISIBLE);
                            funnyVh.imageVideo.setImageResource(R.drawable.moment_head_portrait_place_holder);
                            funnyVh.video_start.setVisibility(View.VISIBLE);
                            funnyVh.videoLayout.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(funnyItem.getVideoPicPath())) {
                                Utils.DisplayImage(  funnyItem.getVideoPicPath() , funnyVh.imageVideo );
                            }

                            // As for PLAYER rows, the progress view is hidden only when the item's
                            // map has no download progress value.
                            if (funnyItem.map.get(DOWNLOAD_AUDIO_PROGRESS) == null) {
                                funnyVh.down_progress.setVisibility(View.GONE);
                            }

                            // Same keyed cross-links as in the PLAYER row, so the start listener
                            // reaches the progress view through the button's tag.
                            funnyVh.video_start.setTag(R.id.down_progress, funnyVh.down_progress);
                            funnyVh.down_progress.setTag(R.id.videoView, funnyVh.videoView);
                            funnyVh.videoView.setTag(R.id.video_start, funnyVh.video_start);
                            funnyVh.videoView.setTag(R.id.down_progress, funnyVh.down_progress);
                            funnyVh.videoView.setTag(R.id.imageVideo, funnyVh.imageVideo);
                            funnyVh.down_progress.setTag(videoUri);

                            funnyVh.videoView.setVisibility(View.GONE);

                            funnyVh.down_progress.setMaxProgress(100);

                            funnyVh.video_start.setOnClickListener(new View.OnClickListener() {
                                final ProgressView down_progress = (ProgressView) holder.video_start.getTag(R.id.down_progress);

                                @Override
                                public void onClick(View v) {
                                    FixedTextureVideoView video = (FixedTextureVideoView) down_progress.getTag(R.id.videoView);

                                    down_progress.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(videoUri)) {
                                        // FUNNY videos open in a separate activity built from the
                                        // cover path and video URL, not in the dialog the PLAYER
                                        // rows use.
                                        Intent intent = VideoFullActivity.getCallingIntent(parent.getContext(), funnyItem.getVideoPicPath(),
                                                videoUri);
                                        parent.getContext().startActivity(intent);
                                    }
                                }
                            });
                        }
                        return convertView;
                    // Image mode shows the media URL as one picture in the frame and hides the
                    // video views left by a recycled video row.
                    case FunnyItemViewModel.IMAGE:
                        funnyVh.picOrViewRoot.setVisibility(View.VISIBLE);
                        funnyVh.imageVideo.setVisibility(View.GONE);
                        funnyVh.videoLayout.setVisibility(View.GONE);

                        // The picture fills the screen width minus 20dp. Example: 1080 pixels at
                        // density 3 gives 1020 wide, and the height is that width times
                        // FUNNCY_LIST_SCALE.
                        int imageWidth = DensityUtil.getScreenW(parent.getContext()) - DensityUtil.dip2px(parent.getContext(), 20);
                        int imageHeight = (int) (imageWidth * UiScaleConstant.FUNNCY_LIST_SCALE);
                        ImageView iv = new ImageView(parent.getContext());
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                        iv.setLayoutParams(lp);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The frame is cleared before the new ImageView is added, so it always
                        // holds exactly one picture even though a new view is made on each bind.
                        funnyVh.picOrViewRoot.removeAllViews();
                        funnyVh.picOrViewRoot.addView(iv);

                        // Glide shows the same placeholder while loading and when loading fails.
                        Glide.with( parent.getContext() )
                                .load(funnyItem.getMediaUrl())
                                .placeholder(R.drawable.moment_head_portrait_place_holder)
                                .error(R.drawable.moment_head_portrait_place_holder)
                                .into(iv);
                        return convertView;
                    case FunnyItemViewModel.TEXT:
                    default:
                        funnyVh.picOrViewRoot.setVisibility(View.GONE);
                        funnyVh.imageVideo.setVisibility(View.GONE);
                        funnyVh.videoLayout.setVisibility(View.GONE);
                        return convertView;
                }
            }
        }

        // Reached only when the type matches none of the three cases; the passed convertView comes
        // back unchanged.
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one pool of recycled views per type, so getItemViewType has to return
        // values from 0 to 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The circle type is used directly as the view type, so PLAYER, GAME and FUNNY have to be
        // distinct values in 0 to 2.
        return getItem(position).getCircleType();
    }

    public void addDatas(List<HotViewModel> datas) {
        // Appends to the shared list and redraws; the rows already shown keep their positions.
        mHotViewModels.addAll(datas);
        notifyDataSetChanged();
    }

    public void setListener(PlayerListener listener) {
        mPlayerListener = listener;
    }

    /**
     * Adds or removes a praise entry in the item's player model, keeps its praised flag in step
     * for PLAYER items, and redraws the list.
     */
    public void updatePraiseView(HotViewModel hotViewModel, boolean isPraised) {
        List<Pair<String, String>> praiseUsers = hotViewModel.getPlayerViewModel().getPraiseUsers();
        // The praiser's id and head picture are read from the HotViewModel itself, not from its
        // player model.
        String mineId = hotViewModel.getUserId();
        if (isPraised) {
            String headPicPath = hotViewModel.getHeadPicUrl();
            Pair<String, String> me = Pair.create(mineId, headPicPath);
            // A missing list is created and stored on the player model, so later reads find the
            // same list.
            if (praiseUsers == null) {
                praiseUsers = new ArrayList<>();
                hotViewModel.getPlayerViewModel().setPraiseUsers(praiseUsers);
            }
            // Nothing is checked before adding, so praising twice adds the same id twice; the
            // unpraise branch removes every match.
            praiseUsers.add(me);
            switch (hotViewModel.getCircleType()) {
                case HotViewModel.PLAYER:
                    if (hotViewModel.getPlayerViewModel() != null) {
                        hotViewModel.getPlayerViewModel().setPraised(true);
                    }
                    break;
                default:
                    break;
            }
            notifyDataSetChanged();
        } else {
            // When there is no praise list, nothing changes and no redraw happens.
            if (praiseUsers != null) {
                // Walking backward lets remove(i) shift only entries already visited, so a run of
                // matches such as ids [a, me, me] is fully removed.
                for (int i = praiseUsers.size() - 1; i >= 0; i--) {
                    Pair<String, String> pair = praiseUsers.get(i);
                    String praiseId = pair.first;
                    if (TextUtils.equals(praiseId, mineId)) {
                        praiseUsers.remove(i);
                    }
                }
                switch (hotViewModel.getCircleType()) {
                    case HotViewModel.PLAYER:
                        if (hotViewModel.getPlayerViewModel() != null) {
                            hotViewModel.getPlayerViewModel().setPraised(false);
                        }
                        break;
                    default:
                        break;
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Callbacks for praise, comment and share actions on a player post, registered through
     * setListener.
     */
    public interface PlayerListener {
        void onPraiseClicked(HotViewModel hotViewModel, boolean isPraise);

        void onCommentClicked(PlayerViewModel playerVm);

        void onShareClicked(PlayerViewModel playerVm);
    }

    /**
     * The video views are public while the rest are private to this adapter.
     */
    public static class PlayerViewHolder {
        public ProgressView down_progress;
        public ImageView imageVideo, video_start;
        public FrameLayout videoLayout;
        public MyVideoView videoView;
        private TextView tv_top,officialTv,circleTypeTv;
        private TextView tv_name, tv_all;
        private TextView tv_content;
        private TextView tv_location, tv_date;
        private RoundImageView img_icon;
        private NoScrollGridView gridView;
        private TextView rela_praise, rela_comment, rela_share;
        private LinearLayout layout_praise;
        private LinebreakLayout linear_praise;
        private TextView tv_praise, tv_praise_more;
        private NoScrollListView listView;
        private ImageView img_comment;
        private LinearLayout linear_comment_more;
        private TextView tv_comment_more_title;
        private ImageView iv_comment_more;
    }

    /**
     * Fields left package-private are only filled and read by getView in this adapter.
     */
    public static class FunnyViewHolder{
        View readCountRoot,typeRoot;
        FrameLayout picOrViewRoot;
        TextView readCountTv, commentCountTv,praiseTv,topTv,contentTv, allTv,circleTypeTv;
        ImageView shareIv;

        public FrameLayout videoLayout;
        public FixedTextureVideoView videoView;
        public ImageView imageVideo, video_start;
        public ProgressView down_progress;
    }

    public static class GameViewHolder{
        View readCountRoot,gameTypeRoot;
        TextView readCountTv, commentCountTv,titleTv,topTv,circleTypeTv;
        ImageView shareIv;
        LinearLayout imageRoot;
    }

    /**
     * Opens the pager at position, which is an index into imageUrls. The pager gets the list and the
     * index under these two extra keys.
     */
    protected void imageBrower( Context context,int position, ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, ImagePagerActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
    /**
     * Shows the full-screen player dialog for a video and its cover, with an empty fragment tag,
     * through the stored activity's fragment manager.
     */
    private void videoPlayerfull(String videoUri,String imageUri){
        MyDialogFragment videoDialog = MyDialogFragment.newInstance(mApplication,videoUri,imageUri);
        // 显示DialogFragment
        videoDialog.show(activity.getFragmentManager(), "");
    }

    /**
     * Builds and opens a ShareSDK one-key share panel for a FUNNY post: title from the poster's
     * nickname, link from the post id, picture from the media URL or, when that is empty, from the
     * poster's head picture.
     */
    private void shared(final FunnyItemViewModel FunnyItemVm) {
        // The SDK is initialised on each share, before the panel is built.
        ShareSDK.initSDK(mApplication);
        OnekeyShare oks = new OnekeyShare();
        // Before each share is sent, authorization cookies are set to be cleared and the chosen
        // platform's stored account is removed, so each share signs in again.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                ShareSDK.removeCookieOnAuthorize(true);
                platform.removeAccount();
            }
        });

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The title is the poster's nickname followed by a fixed text.
        String ttile =new StringBuilder(FunnyItemVm.getPublishUserNickname())
                .append("\u5728\u670b\u53cb\u5708\u53d1\u5e03\u4e86\u4e00\u6761\u52a8\u6001").toString();
        oks.setTitle(ttile);

        // The title link and the share link below are the same URL built from the post id.
        oks.setTitleUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" +FunnyItemVm.getId());
        // Any exception while picking the picture is swallowed, so the panel still opens with its
        // title and links.
        try {
            String pics = FunnyItemVm.getMediaUrl();
            if (!TextUtils.isEmpty(pics)) {
                String thumbUrl = pics;
                // The Universal Image Loader disk cache is checked first: a cached file is shared
                // by local path, otherwise the remote URL is passed.
                File file = ImageLoader.getInstance().getDiscCache().get(thumbUrl);
                if (file.exists()) {
                    String path = file.getAbsolutePath();
                    oks.setImagePath(path);
                } else {
                    oks.setImageUrl(thumbUrl);
                }
            } else {
               File headPicPathfile = ImageLoader.getInstance().getDiscCache().get(  FunnyItemVm.getPublishheadPicPath() );
                if (headPicPathfile.exists()) {
                    String headPicPath = headPicPathfile.getAbsolutePath();
                    oks.setImagePath(headPicPath);
                } else {
                    oks.setImageUrl(FunnyItemVm.getPublishheadPicPath());
                }
            }
        } catch (Exception e){}

        try {
            // Wrapped in its own try so a failure here still lets the panel open.
            oks.setUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" +FunnyItemVm.getId());
        } catch (Exception e){}
        // 启动分享GUI
        oks.show(mApplication);
    }

    /**
     * Same share flow as the FUNNY overload, but the picture comes from the first image URL of the
     * game post, falling back to the poster's head picture when the list is empty.
     */
    private void shared(final GameItemViewModel gameItemVm) {
        ShareSDK.initSDK(mApplication);
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                ShareSDK.removeCookieOnAuthorize(true);
                platform.removeAccount();
            }
        });

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        String ttile =new StringBuilder(gameItemVm.getPublishUserNickname())
                .append("\u5728\u670b\u53cb\u5708\u53d1\u5e03\u4e86\u4e00\u6761\u52a8\u6001").toString();
        oks.setTitle(ttile);

        oks.setTitleUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" +gameItemVm.getId());
        try {
            List<String> pics =gameItemVm.getImageUrls();
            // An empty list sends this to the head picture branch; a null list throws, is caught
            // below, and the panel opens with no picture.
            if (pics.size() > 0) {
                String thumbUrl = pics.get(0);
                File file = ImageLoader.getInstance().getDiscCache().get(thumbUrl);
                if (file.exists()) {
                    String path = file.getAbsolutePath();
                    oks.setImagePath(path);
                } else {
                    oks.setImageUrl(thumbUrl);
                }
            } else {
               File headPicPathfile = ImageLoader.getInstance().getDiscCache().get(  gameItemVm.getPublishheadPicPath() );
                if (headPicPathfile.exists()) {
                    String headPicPath = headPicPathfile.getAbsolutePath();
                    oks.setImagePath(headPicPath);
                } else {
                    oks.setImageUrl(gameItemVm.getPublishheadPicPath());
                }
            }
        } catch (Exception e){}

        try {
            oks.setUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" +gameItemVm.getId());
        } catch (Exception e){}
        // 启动分享GUI
        oks.show(mApplication);
    }
}
