/*
 * Binds a list of item view models to ListView rows, reusing each inflated row through a
 * ViewHolder kept in the row's tag. Each row shows pin and recommend markers, read, comment and
 * praise counts, and a strip of images that share the screen width. Comment, praise and share taps
 * are wired per row. Praise taps pass a login check and then go to the listener installed with
 * setPraiseOnClickListener. Sharing builds a ShareSDK one-key share that uses the item's first
 * image or the publisher's head picture, preferring a copy already in the image loader's disk
 * cache. The list given to the constructor is held by reference, so addDatas grows the caller's
 * list too.
 */
package dynamic.ui.modules.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import dynamic.ui.navigation.Navigator;
import dynamic.ui.utils.UiScaleConstant;

import java.io.File;
import java.util.List;

import utils.Utils;
import utils.constant.HttpConstant;

import view.LoginTipDialog;

public class GameAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied. addDatas appends to this same list and getDatas returns it,
     * and GameFragment edits its items in place when praise state changes.
     */
    private List<GameItemViewModel> mGameVieModels;

    /**
     * Receives praise taps from logged-in users. It stays null until setPraiseOnClickListener is
     * called, and until then those taps do nothing.
     */
    private PraiseOnClickListener mPraiseOnClickListener;

    public GameAdapter(List<GameItemViewModel> gameItemViewModels, Context context) {
        mGameVieModels = gameItemViewModels;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mGameVieModels == null ? 0 : mGameVieModels.size();
    }

    @Override
    public GameItemViewModel getItem(int position) {
        return mGameVieModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not item ids, so an id does not follow its item if the list order
        // changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when the ListView offers no recycled row. On reuse, the
        // ViewHolder saved in the tag avoids repeating the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.game_item, null);
            viewHolder.topTv = (TextView) convertView.findViewById(R.id.top_tv);
            viewHolder.share_iv = (ImageView) convertView.findViewById(R.id.share_iv);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            viewHolder.readCountTv = (TextView) convertView.findViewById(R.id.read_count_tv);
            viewHolder.commentCountTv = (TextView) convertView.findViewById(R.id.comment_iv);
            // The comment count opens the item's comments and likes; the item is the view's tag.
            viewHolder.commentCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameItemViewModel game = (GameItemViewModel) v.getTag();
                    Navigator.navigateToComment(v.getContext(), game.getTitle(), game.getId(), game.getUserId(), game.getHeadPicPath());
                }
            });
            viewHolder.praiseTv = (TextView) convertView.findViewById(R.id.praise_iv);
            viewHolder.videoLayout = (FrameLayout) convertView.findViewById(R.id.videoLayout);
            viewHolder.videoView = (FixedTextureVideoView) convertView.findViewById(R.id.videoView);
            viewHolder.imageVideo = (ImageView) convertView.findViewById(R.id.imageVideo);
            viewHolder.video_start = (ImageView) convertView.findViewById(R.id.video_start);
            viewHolder.imageRoot = (LinearLayout) convertView.findViewById(R.id.image_root);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Everything below runs on every bind, and a recycled row still shows the previous item's
        // values, so each field must be set for both states.
        final GameItemViewModel gameItemVm = getItem(position);
        // 置顶
        viewHolder.topTv.setVisibility(gameItemVm.isTop() ? View.VISIBLE : View.GONE);
        viewHolder.titleTv.setText(gameItemVm.getTitle());
        viewHolder.readCountTv.setText(gameItemVm.getReadCount());
        viewHolder.commentCountTv.setText(gameItemVm.getCommentCount());
        // Must be refreshed on every bind, because the click listener was attached once at
        // inflation and reads whichever item this tag holds now.
        viewHolder.commentCountTv.setTag(gameItemVm);
        // Login state is read when praise is clicked, not when the row is bound.
        // 显示点赞的数量
        viewHolder.praiseTv.setText(String.valueOf(gameItemVm.getPraiseCount()));
        viewHolder.praiseTv.setCompoundDrawablesWithIntrinsicBounds(gameItemVm.isPraised() ? mContext.getResources().getDrawable(R.drawable.funny_praise) : mContext.getResources().getDrawable(R.drawable.funny_list_praise), null, null, null);
        // A new listener is attached on each bind so that its closure captures this position's
        // item, not the item the recycled row showed before.
        viewHolder.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MomentCommonLocalDataSource.getInstance(parent.getContext().getApplicationContext()).isLogin()) {
                    if (mPraiseOnClickListener != null) {
                        mPraiseOnClickListener.OnPraiseClickListener(gameItemVm);
                    }
                } else {
                    LoginTipDialog.getInstance(parent.getContext(), mContext.getString(R.string.tip_login)).showDialog();
                }

            }
        });
        // 是否加精
        viewHolder.titleTv.setTextColor(gameItemVm.isRecommend() ? parent.getContext().getResources().getColor(R.color.recommend) : parent.getContext().getResources().getColor(R.color.no_recommend));

        // Rows without images hide the strip. Rows with images also hide the video frame and its
        // preview image.
        if (gameItemVm.getImageUrls() == null || gameItemVm.getImageUrls().isEmpty()) {
            viewHolder.imageRoot.setVisibility(View.GONE);
        } else {
            viewHolder.imageVideo.setVisibility(View.GONE);
            viewHolder.videoLayout.setVisibility(View.GONE);
            viewHolder.imageRoot.setVisibility(View.VISIBLE);
            // Each image gets an equal share of the screen width minus 20dp. For example, a 1080px
            // screen at density 3 with three images gives (1080 - 60) / 3 = 340px, and the height
            // is that width times GAME_LIST_SCALE.
            int imageWidth = (DensityUtil.getScreenW(parent.getContext()) - DensityUtil.dip2px(parent.getContext(), 20)) / gameItemVm.getImageUrls().size();
            int imageHeight = (int) (imageWidth * UiScaleConstant.GAME_LIST_SCALE);
            // Image views left from a recycled row are removed first; otherwise images of earlier
            // items would pile up in the strip.
            viewHolder.imageRoot.removeAllViews();
            int imageCount = gameItemVm.getImageUrls().size();
            for (int i = 0; i < imageCount; i++) {
                ImageView iv = new ImageView(parent.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight, 1);
                // The first image gets a 3dp right margin, and with three or more images the last
                // gets a 3dp left margin. Middle images, and the second of two, get none, so gaps
                // are 3dp.
                if (i == 0) {
                    lp.rightMargin = DensityUtil.dip2px(parent.getContext(), 3);
                } else if (i == imageCount - 1) {
                    if (i != 1) {
                        lp.leftMargin = DensityUtil.dip2px(parent.getContext(), 3);
                    }
                }
                iv.setLayoutParams(lp);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Utils.displayImage(mContext,gameItemVm.getImageUrls().get(i),iv);
                viewHolder.imageRoot.addView(iv);
            }
        }
        // Replaced on every bind, like the praise listener, so the share uses this row's item.
        viewHolder.share_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shared(gameItemVm);
            }
        });
        return convertView;
    }

    public List<GameItemViewModel> getDatas() {
        return mGameVieModels;
    }

    /**
     * Appends to the held list and redraws; datas must not be null.
     */
    public void addDatas(List<GameItemViewModel> datas) {
        mGameVieModels.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Holds a row's child views so a recycled row can be rebound without looking them up again.
     */
    public static class ViewHolder {
        TextView topTv;
        ImageView share_iv;

        TextView titleTv;

        TextView readCountTv;
        TextView commentCountTv;
        TextView praiseTv;

        public FrameLayout videoLayout;

        public FixedTextureVideoView videoView;

        public ImageView imageVideo;

        public ImageView video_start;

        LinearLayout imageRoot;
    }

    public void setPraiseOnClickListener(PraiseOnClickListener mPraiseOnClickListener) {
        this.mPraiseOnClickListener = mPraiseOnClickListener;
    }

    /**
     * Implemented by the adapter's owner and called only after the login check in getView passes.
     */
    interface PraiseOnClickListener {
        void OnPraiseClickListener(GameItemViewModel gameItemVm);
    }

    /**
     * 分享
     */
    private void shared(GameItemViewModel gameItemVm) {
        // Before content is sent, the callback clears the chosen platform's cookie and stored
        // account, so each share asks for authorization again. Authorization through an installed
        // client is disabled.
        ShareSDK.initSDK(mContext);
        final OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                ShareSDK.removeCookieOnAuthorize(true);
                platform.removeAccount();
            }
        });
        oks.disableSSOWhenAuthorize();
        // The title is the publisher's nickname followed by fixed text. The title link and the
        // share link both point to friendCircle/ plus the item id under the share base URL.
        String ttile = new StringBuilder(gameItemVm.getPublishUserNickname())
                .append("在朋友圈发布了一条动态").toString();
        oks.setTitle(ttile);
        oks.setTitleUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + gameItemVm.getId());
        try {
            // Uses the first item image if there is one, else the publisher's head picture. A
            // disk-cached copy is shared by path; otherwise the remote URL is passed. A null image
            // list throws inside this try, and the share goes out with no image.
            List<String> pics = gameItemVm.getImageUrls();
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
                File headPicPathfile = ImageLoader.getInstance().getDiscCache().get(gameItemVm.getPublishheadPicPath());
                if (headPicPathfile.exists()) {
                    String headPicPath = headPicPathfile.getAbsolutePath();
                    oks.setImagePath(headPicPath);
                } else {
                    oks.setImageUrl(gameItemVm.getPublishheadPicPath());
                }
            }
        } catch (Exception e) {
        }

        try {
            oks.setUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + gameItemVm.getId());
        } catch (Exception e) {

        }
        oks.show(mContext);
    }
}
