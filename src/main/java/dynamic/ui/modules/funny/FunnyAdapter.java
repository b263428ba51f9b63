/*
 * Binds a list of FunnyItemViewModel entries to recycled list rows. Each row shows text, counts, a
 * praise toggle, and an image, a video cover or no media, chosen by the item's content mode.
 * getView inflates a row once and caches its views in a ViewHolder stored as the row's tag. On
 * reuse it rebinds the current item by placing it in the tags that the comment and praise click
 * handlers read. Praise taps go to a listener set from outside, share taps build a ShareSDK
 * one-key share, and video start taps open a full-screen video activity.
 */
package dynamic.ui.modules.funny;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.fenvenix.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.ui.modules.player.video.view.FixedTextureVideoView;
import dynamic.ui.modules.player.video.view.ProgressView;
import dynamic.ui.navigation.Navigator;
import dynamic.ui.utils.UiScaleConstant;

import java.io.File;
import java.util.List;

import utils.Utils;
import utils.constant.HttpConstant;

import view.LoginTipDialog;

public class FunnyAdapter extends BaseAdapter {
    /**
     * Key looked up in each item's map; when the map has no entry for it, the video row hides its
     * download progress view.
     */
    public final static String DOWNLOAD_AUDIO_PROGRESS = "downloadAutioProgress";
    /**
     * Held by reference, not copied, so addDatas appends to the same list the caller passed in.
     */
    private List<FunnyItemViewModel> mFunnyViewModels;
    private Context mContext;
    /**
     * Receives praise taps from logged-in users; until setmPraiseOnClickListener is called it is
     * null and those taps do nothing.
     */
    private PraiseOnClickListener mPraiseOnClickListener;

    public FunnyAdapter(List<FunnyItemViewModel> funnyItemViewModels, Context context) {
        this.mFunnyViewModels = funnyItemViewModels;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty adapter instead of throwing.
        return mFunnyViewModels == null ? 0 : mFunnyViewModels.size();
    }

    @Override
    public FunnyItemViewModel getItem(int position) {
        return mFunnyViewModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Listeners that need the row's item read it from a view tag, so they can be attached once
        // at inflation and still act on the right item after the row is reused for another
        // position.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            final ViewHolder holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.funny_item, null);
            viewHolder = holder;
            viewHolder.topTv = (TextView) convertView.findViewById(R.id.funny_top_tv);
            viewHolder.commentCountTv = (TextView) convertView.findViewById(R.id.funny_comment_iv);
            // The comment count opens the item's comments and likes; the item is the view's tag.
            viewHolder.commentCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FunnyItemViewModel funny = (FunnyItemViewModel) v.getTag();
                    Navigator.navigateToComment(v.getContext(), funny.getPublishUserNickname(), funny.getId(), funny.getUserid(), funny.getHeadPicPath());
                }
            });
            viewHolder.readCountTv = (TextView) convertView.findViewById(R.id.funny_read_count_tv);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.funny_content_tv);
            viewHolder.all_tv = (TextView) convertView.findViewById(R.id.all_tv);
            viewHolder.picOrVideoRoot = (FrameLayout) convertView.findViewById(R.id.funny_pic_or_video_root);
            viewHolder.funny_share_iv = (ImageView) convertView.findViewById(R.id.funny_share_iv);
            viewHolder.videoLayout = (FrameLayout) convertView.findViewById(R.id.videoLayout);
            viewHolder.videoView = (FixedTextureVideoView) convertView.findViewById(R.id.videoView);
            viewHolder.imageVideo = (ImageView) convertView.findViewById(R.id.imageVideo);
            viewHolder.video_start = (ImageView) convertView.findViewById(R.id.video_start);
            viewHolder.down_progress = (ProgressView) convertView.findViewById(R.id.down_progress);
            // Login state is read on each praise click.
            viewHolder.praiseTv = (TextView) convertView.findViewById(R.id.funny_parise_iv);
            viewHolder.praiseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final boolean isLogin = MomentCommonLocalDataSource.getInstance(parent.getContext().getApplicationContext()).isLogin();
                    if (isLogin) {
                        // The item comes from the tag set during binding below, so it always
                        // matches the position the row currently shows.
                        final FunnyItemViewModel funny = (FunnyItemViewModel) v.getTag();
                        if (mPraiseOnClickListener != null) {
                            mPraiseOnClickListener.OnPraiseClickListener(funny);
                        }
                    } else {
                        // Not logged in: the praise listener is not called, and a login prompt
                        // dialog is shown instead.
                        LoginTipDialog.getInstance(parent.getContext(), mContext.getString(R.string.tip_login)).showDialog();
                    }

                }
            });
            // Storing the holder as the row's tag is what lets the else branch recover it when the
            // row is reused.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Clears the plain tags, not the keyed ones, so a reused row does not keep a video URI
        // from an earlier binding; only the VIDEO branch sets them again.
        viewHolder.down_progress.setTag(null);
        viewHolder.videoView.setTag(null);

        final FunnyItemViewModel funnyItem = getItem(position);
        // A new listener on each bind captures this position's item, unlike the comment and praise
        // listeners, which read the item from tags.
        viewHolder.funny_share_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shared(funnyItem);
            }
        });
        viewHolder.readCountTv.setText(String.valueOf(funnyItem.getReadCount()));
        viewHolder.commentCountTv.setText(funnyItem.getCommentCount());
        viewHolder.commentCountTv.setTag(funnyItem);
        viewHolder.topTv.setVisibility(funnyItem.isTop() ? View.VISIBLE : View.GONE);
        // Recommended items get orange text, all others dark grey.
        viewHolder.contentTv.setTextColor(!funnyItem.isRecommend() ? Color.parseColor("#333333") : Color.parseColor("#fe6600"));
        viewHolder.contentTv.setText(funnyItem.getContentText());
        final ViewHolder holder = viewHolder;
        // Posted so it runs after layout, when getLineCount reflects the newly bound text; before
        // layout the line count is not yet known.
        viewHolder.contentTv.post(new Runnable() {
            @Override
            public void run() {
                // Example: text that lays out to 8 lines stores 8 in the tag and is cut to 5
                // lines, and tapping the "all" label expands it back to 8.
                if (holder.contentTv.getLineCount() > 5) {
                    holder.all_tv.setVisibility(View.VISIBLE);
                    holder.all_tv.setText(parent.getContext().getString(R.string.moments_all));
                    holder.contentTv.setTag(holder.contentTv.getLineCount());
                    holder.contentTv.setLines(5);

                    holder.all_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle state is read from the label itself: while it shows the
                            // "all" string the text is collapsed, so a tap expands it.
                            if (holder.all_tv.getText().equals(parent.getContext().getString(R.string.moments_all))) {
                                holder.contentTv.setLines((Integer) holder.contentTv.getTag());
                                holder.all_tv.setText(parent.getContext().getString(R.string.moments_packup));
                            } else {
                                holder.contentTv.setLines(5);
                                holder.all_tv.setText(parent.getContext().getString(R.string.moments_all));
                            }
                        }
                    });

                } else {
                    holder.all_tv.setVisibility(View.GONE);
                    // Short text hides the label and sizes the view to its own line count, which
                    // undoes a 5-line cap left by an earlier item in a reused row.
                    holder.contentTv.setLines(holder.contentTv.getLineCount());
                }
            }
        });
        viewHolder.praiseTv.setTag(funnyItem);
        viewHolder.praiseTv.setText(String.valueOf(funnyItem.getPraiseCount()));
        // 1 赞过 0
        if (funnyItem.isPraised() == 1) {
            viewHolder.praiseTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.funny_praise), null, null, null);
        } else {
            viewHolder.praiseTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.funny_list_praise), null, null, null);
        }
        // IMAGE builds a fresh image view, VIDEO shows a cover with a start button, and TEXT or
        // any other value hides every media view.
        switch (funnyItem.getContentMode()) {
            case FunnyItemViewModel.IMAGE:
                viewHolder.picOrVideoRoot.setVisibility(View.VISIBLE);
                viewHolder.imageVideo.setVisibility(View.GONE);
                viewHolder.videoLayout.setVisibility(View.GONE);

                // The image fills the screen width and its height is the width times
                // FUNNCY_LIST_SCALE; for example, a 1080-pixel width with a scale of 0.5 gives a
                // height of 540.
                int imageWidth = DensityUtil.getScreenW(parent.getContext());
                int imageHeight = (int) (imageWidth * UiScaleConstant.FUNNCY_LIST_SCALE);

                ImageView iv = new ImageView(parent.getContext());

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                iv.setLayoutParams(lp);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Old children are removed first so a reused row does not stack images from
                // earlier binds.
                viewHolder.picOrVideoRoot.removeAllViews();
                viewHolder.picOrVideoRoot.addView(iv);
                Utils.displayImage(mContext, funnyItem.getMediaUrl(), iv);
                break;
            case FunnyItemViewModel.VIDEO:
                // With an empty media URL only the image area is hidden here; the video views keep
                // whatever visibility the reused row had.
                viewHolder.picOrVideoRoot.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(funnyItem.getMediaUrl())) {
                    final String videoUri = funnyItem.getMediaUrl();
                    viewHolder.videoView.setTag(videoUri);
                    int imageWidthVideo = DensityUtil.getScreenW(parent.getContext());
                    int imageHeightVideo = (int) (imageWidthVideo * UiScaleConstant.FUNNCY_LIST_SCALE);
                    FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(imageWidthVideo, imageHeightVideo);
                    viewHolder.imageVideo.setLayoutParams(lp1);
                    // The cover and the progress view share one LayoutParams, so both fill the
                    // same width-by-height box.
                    viewHolder.down_progress.setLayoutParams(lp1);
                    viewHolder.imageVideo.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(funnyItem.getVideoPicPath())) {
                        Utils.displayImage(mContext, funnyItem.getVideoPicPath(), viewHolder.imageVideo);
                    }
                    viewHolder.video_start.setVisibility(View.VISIBLE);
                    viewHolder.videoLayout.setVisibility(View.VISIBLE);
                    // The inline video view is suspended and then hidden below; playback runs in
                    // the full-screen activity instead.
                    viewHolder.videoView.clearFocus();
                    viewHolder.videoView.suspend();

                    // The views are linked through keyed tags, with view ids as keys, so code
                    // holding any one of them can reach the others.
                    viewHolder.video_start.setTag(R.id.down_progress, viewHolder.down_progress);
                    viewHolder.down_progress.setMaxProgress(100);
                    // The progress view is hidden only when the item has no progress entry; with
                    // an entry it keeps its current visibility.
                    if (funnyItem.map.get(DOWNLOAD_AUDIO_PROGRESS) == null) {
                        viewHolder.down_progress.setVisibility(View.GONE);
                    }
                    viewHolder.down_progress.setTag(R.id.videoView, viewHolder.videoView);
                    viewHolder.videoView.setTag(R.id.video_start, viewHolder.video_start);
                    viewHolder.videoView.setTag(R.id.down_progress, viewHolder.down_progress);
                    viewHolder.videoView.setTag(R.id.imageVideo, viewHolder.imageVideo);
                    viewHolder.videoView.setVisibility(View.GONE);
                    // The URI tag marks which video this progress view belongs to.
                    viewHolder.down_progress.setTag(videoUri);
                    viewHolder.video_start.setOnClickListener(new View.OnClickListener() {
                        // Read once, when the listener is created, from this row's holder.
                        final ProgressView down_progress = (ProgressView) holder.video_start.getTag(R.id.down_progress);

                        @Override
                        public void onClick(View view) {
                            // Progress is shown before the URI check, and videoUri is already
                            // known to be non-empty because this listener is only set inside that
                            // check.
                            down_progress.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(videoUri)) {
                                return;
                            }
                            videoPlayerfull(videoUri, funnyItem.getVideoPicPath());
                        }
                    });
                }
                break;
            default:
                viewHolder.picOrVideoRoot.setVisibility(View.GONE);
                viewHolder.imageVideo.setVisibility(View.GONE);
                viewHolder.videoLayout.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Appends to the shared list and redraws the rows; passing null makes addAll throw, and the
     * adapter must have been built with a non-null list.
     */
    public void addDatas(List<FunnyItemViewModel> datas) {
        mFunnyViewModels.addAll(datas);
        notifyDataSetChanged();
    }

    public List<FunnyItemViewModel> getDatas() {
        // Returns the live list, so changes made to it show after notifyDataSetChanged.
        return mFunnyViewModels;
    }

    public void setmPraiseOnClickListener(PraiseOnClickListener mPraiseOnClickListener) {
        this.mPraiseOnClickListener = mPraiseOnClickListener;
    }

    /**
     * Package-private; FunnyFragment implements it to handle praise taps.
     */
    interface PraiseOnClickListener {
        void OnPraiseClickListener(FunnyItemViewModel funnyVm);

    }

    /**
     * Caches a row's child views so that rebinding does not repeat the findViewById lookups.
     */
    public static class ViewHolder {
        TextView topTv;
        TextView commentCountTv;
        TextView contentTv;
        TextView readCountTv;
        TextView praiseTv;
        TextView all_tv;
        FrameLayout picOrVideoRoot;

        public ImageView funny_share_iv;

        public ProgressView down_progress;

        public ImageView imageVideo;
        public ImageView video_start;
        public FixedTextureVideoView videoView;
        public FrameLayout videoLayout;
    }

    /**
     * 分享
     */
    private void shared(FunnyItemViewModel FunnyItemVm) {
        // Initialises the share SDK on every call, then sets up a one-key share. Its title is the
        // publisher's nickname followed by a constant phrase, and its link is the share base URL
        // plus friendCircle/ and the item id.
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        // Clears cookies on authorisation and removes the platform's stored account just before
        // each share.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                ShareSDK.removeCookieOnAuthorize(true);
                platform.removeAccount();
            }
        });
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        String ttile = new StringBuilder(FunnyItemVm.getPublishUserNickname()).append("在朋友圈发布了一条动态").toString();
        oks.setTitle(ttile);

        // Example: an item with id 42 links to the share base URL followed by friendCircle/42.
        oks.setTitleUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + FunnyItemVm.getId());
        // Any error while choosing the image is swallowed, so the share dialog still opens,
        // possibly without an image.
        try {
            //设置图片
            String pics = FunnyItemVm.getMediaUrl();
            // When the media file is already in the image loader's disc cache, its local path is
            // used; otherwise the share gets the URL.
            if (!TextUtils.isEmpty(pics)) {
                String thumbUrl = pics;
                File file = ImageLoader.getInstance().getDiscCache().get(thumbUrl);
                if (file.exists()) {
                    String path = file.getAbsolutePath();
                    oks.setImagePath(path);
                } else {
                    oks.setImageUrl(thumbUrl);
                }
            } else {
                // With no media, the share uses the publisher's avatar, by disc-cache path when
                // cached, otherwise by URL.
                File headPicPathfile = ImageLoader.getInstance().getDiscCache().get(FunnyItemVm.getPublishheadPicPath()
                );

                if (headPicPathfile.exists()) {
                    String headPicPath = headPicPathfile.getAbsolutePath();

                    oks.setImagePath(headPicPath);
                } else {
                    oks.setImageUrl(FunnyItemVm.getPublishheadPicPath());
                }
            }
        } catch (Exception e) {
        }
        try {
            // Uses the same link as the title URL, set separately as the share's target URL.
            oks.setUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + FunnyItemVm.getId());
        } catch (Exception e) {
        }
        // 启动分享GUI
        oks.show(mContext);
    }

    /**
     * 视屏
     *
     * @param imageUri
     * @param videoUri
     */
    private void videoPlayerfull(String videoUri, String imageUri) {
        // This method takes the video then the image, but getCallingIntent receives the image then
        // the video.
        Intent intent = VideoFullActivity.getCallingIntent(mContext, imageUri, videoUri);
        mContext.startActivity(intent);
    }
}
