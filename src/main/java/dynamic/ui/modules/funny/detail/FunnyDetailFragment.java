/*
 * Shows one funny-moment post with its text, image or video, praise avatars and a paged comment
 * list, and lets the user comment, reply, delete their own comments, praise and share. The view
 * model passed in through newInstance drives the header, and initViewsAndEvents asks the presenter
 * for the detail data and wires every listener. The render, remove, clear and praise methods are
 * the view side of the contract and receive the results. Callbacks share state: mPageNum for
 * paging, mReplyUserId for the reply target, and praiseUsers, mIsPraise and isPraiseClicked for
 * praise. Header views exist only after initViewsAndEvents has run.
 */
package dynamic.ui.modules.funny.detail;

import activity.MyMomentsActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.fenvenix.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import dynamic.data.entity.Comment;
import dynamic.data.entity.PraiseCircleList;
import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.di.PresenterInjection;
import dynamic.ui.base.BaseLazyFragment;
import dynamic.ui.modules.funny.FunnyItemViewModel;
import dynamic.ui.modules.funny.VideoFullActivity;
import dynamic.ui.modules.player.video.view.MyVideoView;
import dynamic.ui.modules.player.video.view.ProgressView;

import java.io.File;
import java.util.List;

import utils.GlobalCache;
import utils.Utils;
import utils.constant.HttpConstant;

import view.ActionSheetDialog;
import view.LinebreakLayout;
import view.LoginTipDialog;
import view.RoundImageView;
import view.pulltorefresh.XListView;

public class FunnyDetailFragment extends BaseLazyFragment<FunnyDetailContract.MyPresenter> implements FunnyDetailContract.MyView {
    private ImageView mBackIv;
    private EditText commentEt;
    private Button commentSendBtn;
    private ImageView share_iv;
    private XListView detailLv;
    private TextView mContentTv;
    private ImageView mImageIv;
    private TextView praiseTv;
    private FrameLayout videoLayout;//视频播放，否则播放图片
    private MyVideoView videoView;//视频View
    private ImageView imageVideo;//视频
    private ImageView video_start;//视频播放按钮

    /**
     * Hidden at setup while downloadAudioProgress is false; it carries the video URL as its tag
     * like the other video views.
     */
    private ProgressView down_progress;
    private boolean downloadAudioProgress;

    /**
     * Last comment page already appended; load-more asks for the page after it, and a full reload
     * resets it to 1.
     */
    private int mPageNum = 1;

    private FunnyDetailAdapter mAdapter;
    /**
     * User being replied to, sent with each comment; null means a top-level comment, and
     * clearComment resets it to null.
     */
    private String mReplyUserId;

    private LinebreakLayout linebreakLayout;
    /**
     * Same list object as last passed to renderPraiseView; praiseChanged edits it in place and
     * re-renders from it.
     */
    private List<PraiseCircleList.PraiseCircle> praiseUsers;
    /**
     * Becomes true when a praiser's ID equals the view model's user ID; renderPraiseView never
     * sets it back to false, only praiseChanged does.
     */
    private boolean mIsPraise = false;
    /**
     * Blocks further praise taps from the moment a request is sent until praiseChanged reports the
     * result.
     */
    private boolean isPraiseClicked;

    private FunnyItemViewModel funnyItemViewModel;

    /**
     * The view model is stored under the "funny" key, and initViewsAndEvents reads it back from
     * there. A fragment built without these arguments fails on its first getId call.
     */
    public static FunnyDetailFragment newInstance(FunnyItemViewModel funnyVm) {
        FunnyDetailFragment fragment = new FunnyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("funny",funnyVm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FunnyDetailContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideFunnyDetailPresenter(getApp());
    }

    @Override
    protected View bindView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.funny_detail_fragment, container, false);
        mBackIv = (ImageView) root.findViewById(R.id.back_iv);
        commentEt = (EditText) root.findViewById(R.id.comment_et);
        commentSendBtn = (Button) root.findViewById(R.id.comment_send_btn);
        share_iv= (ImageView) root.findViewById(R.id.share_iv);
        detailLv = (XListView) root.findViewById(R.id.detail_lv);
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        funnyItemViewModel = (FunnyItemViewModel) getArguments().getSerializable("funny");
        // Detail data is requested before the listeners exist; the results come back through the
        // render methods.
        mPresenter.getDetailData(funnyItemViewModel.getId());
        commentSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (login, speak ban, comment ban, empty text), and the first
                // one that fails stops the send with a toast.
                if (!isLogined(true)) {
                    return;
                }
                boolean canSpeak = MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).isCanSpeak();
                if (!canSpeak) {
                    showErrorToast(getString(R.string.prohibition_tip));
                    return;
                }
                boolean isCanComment = MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).isCanComment();
                if (!isCanComment) {
                    showErrorToast(getString(R.string.disable_comment));
                    return;
                }
                    String commontContent = commentEt.getText().toString().trim();
                    if (TextUtils.isEmpty(commontContent)) {
                        showErrorToast("请输入评论内容");
                        return;
                    }
                    // mReplyUserId is null unless a reply was picked from the comment sheet, so
                    // the same call sends both plain comments and replies.
                    mPresenter.submitComments(funnyItemViewModel.getId(), commontContent, mReplyUserId );
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated with no parent because the list, not a view group, takes
        // ownership of it through addHeaderView.
        View headerView = layoutInflater.inflate(R.layout.funny_detail_header, null);
        mContentTv = (TextView) headerView.findViewById(R.id.content_tv);
        mImageIv = (ImageView) headerView.findViewById(R.id.image_iv);
        praiseTv = (TextView) headerView.findViewById(R.id.praise_tv);

        videoLayout = (FrameLayout) headerView.findViewById(R.id.videoLayout);
        videoView = (MyVideoView) headerView.findViewById(R.id.videoView);
        imageVideo = (ImageView) headerView.findViewById(R.id.imageVideo);
        video_start = (ImageView) headerView.findViewById(R.id.video_start);
        down_progress = (ProgressView) headerView.findViewById(R.id.down_progress);
        linebreakLayout = (LinebreakLayout) headerView.findViewById(R.id.linear_praise);
        // Login state is read on each praise tap.
        praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = MomentCommonLocalDataSource.getInstance(getContext().getApplicationContext()).isLogin();
                if (isLogin) {
                    // Ignores taps while an earlier praise or unpraise request is still waiting
                    // for praiseChanged.
                    if (isPraiseClicked) {
                        return;
                    }
                    boolean isCanSpeak = MomentCommonLocalDataSource.getInstance(getApp()).isCanSpeak();
                    if (!isCanSpeak) {
                        showErrorToast(R.string.prohibition_tip);
                        return;
                    }
                    boolean isCanPraise = MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isCanPraise();
                    if (!isCanPraise) {
                        showErrorToast(R.string.disable_praise);
                        return;
                    }
                        // mIsPraise chooses the direction: already praised sends unpraise,
                        // otherwise praise. Integer.parseInt throws if the post ID is not numeric.
                        if (mIsPraise) {
                            mPresenter.unPraiseDiveCircle(Integer.parseInt(funnyItemViewModel.getId()));
                        } else {
                            mPresenter.praiseDiveCircl(Integer.parseInt(funnyItemViewModel.getId()));
                        }
                        isPraiseClicked = true;
                } else {
                    LoginTipDialog.getInstance(getContext(), getString(R.string.tip_login)).showDialog();

                }
            }
        });

        // Pull-to-refresh is off, so onRefresh is only reached if refresh is turned back on;
        // paging happens through load-more.
        detailLv.setPullRefreshEnable(false);
        detailLv.setPullLoadEnable(true);
        // The header is added before setAdapter, which older ListView versions require for header
        // views to show.
        detailLv.addHeaderView(headerView);
        detailLv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(XListView view) {
                mPresenter.getComments(funnyItemViewModel.getId(), 1);
            }

            @Override
            public void onLoadMore(XListView view) {
                // Example: after the first page mPageNum is 1, so this asks for page 2;
                // renderMoreComments bumps the counter only when that page has items.
                mPresenter.getComments(funnyItemViewModel.getId(), mPageNum + 1);
            }
        });
        detailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    try {
                        // skip the list's two header rows
                        final Comment.CmtsBean comment = mAdapter.getDatas().get(position - 2);
                        ActionSheetDialog sheetDialog = new ActionSheetDialog(getActivity()).builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .addSheetItem("回复", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // Picking reply only sets the target and hint; the
                                                // next send carries this user ID until clearComment
                                                // resets it.
                                                mReplyUserId = comment.getUserID();
                                                commentEt.setHint("回复@" + comment.getCmtUser().getNickname() + ":");
                                                commentEt.requestFocus();
                                            }

                                        });
                        // Delete is offered only when the comment's author ID matches the cached
                        // current user ID.
                        if (TextUtils.equals(comment.getUserID(), GlobalCache.getInstance().getUserId())) {
                            sheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            mPresenter.deleteComment(comment.getDiveCircleID(), comment.getCommentID());
                                        }
                                    });

                        }
                        sheetDialog.show();
                    } catch (IndexOutOfBoundsException e) {

                    }

                }
            }
        });

        // The adapter starts empty and is filled by renderComments and renderMoreComments.
        mAdapter = new FunnyDetailAdapter();
        detailLv.setAdapter(mAdapter);

        String content = funnyItemViewModel.getContentText();
        boolean isVideo = funnyItemViewModel.getContentMode() == FunnyItemViewModel.VIDEO;
        String mediaUrl = funnyItemViewModel.getMediaUrl();
        mContentTv.setText(content);
        // With no media URL neither the image nor the video area is set up, and only the text
        // shows.
        if (!TextUtils.isEmpty(mediaUrl)) {
            if (isVideo) {
                mImageIv.setVisibility(View.GONE);
                int screenWidth = DensityUtil.getScreenW(getApp());
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
                // The height comes from the screen width times a fixed factor, minus 20dp in
                // pixels. Example: a width of 1080 and a dip2px result of 60 give 1080 × 0.4347826
                // ≈ 469.6 − 60 = 409.6, cast to 409.
                int videoHeight = (int) (screenWidth * 0.4347826f - DensityUtil.dip2px(getApp(), 20));
                lp.height = videoHeight;
                final String videoUri = mediaUrl;
                // The video URL is stored as the tag on the progress view, video view and
                // thumbnail.
                down_progress.setTag(videoUri);
                videoView.setTag(videoUri);
                imageVideo.setTag(videoUri);
                imageVideo.setVisibility(View.VISIBLE);
                // The placeholder stays in place when the view model has no cover picture path.
                imageVideo.setImageResource(R.drawable.moment_head_portrait_place_holder);
                video_start.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(funnyItemViewModel.getVideoPicPath())) {
                    Utils.DisplayImage(funnyItemViewModel.getVideoPicPath(), imageVideo);
                }
                if (!downloadAudioProgress) {
                    down_progress.setVisibility(View.GONE);
                }
                video_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback happens in the full-screen activity, not in the embedded
                        // videoView; this click only launches it.
                        down_progress.setMaxProgress(100);
                        if (!TextUtils.isEmpty(videoUri)){
                            videoPlayerfull(videoUri, funnyItemViewModel.getVideoPicPath());
                        }
                    }
                });
            } else {
                mImageIv.setVisibility(View.VISIBLE);
                // RESULT caches the decoded, resized image on disk, not the original download.
                Glide.with(getActivity())
                        .load(mediaUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.moment_head_portrait_place_holder)
                        .error(R.drawable.moment_head_portrait_place_holder)
                        .into(mImageIv);
            }
        }
        share_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shared(funnyItemViewModel);
            }
        });
    }

    @Override
    public void accordingToDepositQuotaOperating(float depositQuota) {
        int depositLimitType = mPresenter.getDepositLimitType();
        int depositLimitQuota = mPresenter.getDepositLimitQuota();
        if (depositLimitType == 1) {
            if (depositQuota > depositLimitQuota) {
                String commontContent = commentEt.getText().toString().trim();
                if (TextUtils.isEmpty(commontContent)) {
                    showErrorToast("请输入评论内容");
                    return;
                }
                mPresenter.submitComments(funnyItemViewModel.getId(), commontContent, mReplyUserId);
            } else {
                showErrorToast(getString(R.string.deposit_disable_tips));
            }
        } else if (depositLimitType == 2) {
            if (depositQuota < depositLimitQuota) {
                String commontContent = commentEt.getText().toString().trim();
                if (TextUtils.isEmpty(commontContent)) {
                    showErrorToast("请输入评论内容");
                    return;
                }
                mPresenter.submitComments(funnyItemViewModel.getId(), commontContent, mReplyUserId);
            } else {
                showErrorToast(getString(R.string.deposit_disable_tips));
            }
        }
    }

    @Override
    public void renderComments(List<Comment.CmtsBean> cmts) {
        if (cmts != null) {
            mAdapter.getDatas().clear();
            mAdapter.addDatas(cmts);
            mPageNum = 1;

        }
    }

    @Override
    public void renderMoreComments(List<Comment.CmtsBean> cmts) {
        // An empty or null page hides the footer and leaves mPageNum as it is, so another
        // load-more asks for the same page number again.
        if (cmts != null && !cmts.isEmpty()) {
            mAdapter.addDatas(cmts);
            mPageNum++;
        } else {
            detailLv.getmFooterView().setVisibility(View.GONE);
        }
    }

    @Override
    public void stopLoadMore() {
        detailLv.stopLoadMore();
    }

    @Override
    public void clearComment() {
        // Clearing the hint and reply target makes the next send a top-level comment again.
        commentEt.setText(null);
        commentEt.setHint(null);
        mReplyUserId = null;
    }

    @Override
    public void removeComment(String commentId) {
        if (mAdapter != null) {
            // Scans from the end and removes only the first match it finds, then returns, so at
            // most one comment goes per call.
            for (int i = mAdapter.getDatas().size() - 1; i >= 0; i--) {
                Comment.CmtsBean cmts = mAdapter.getDatas().get(i);
                if (TextUtils.equals(cmts.getCommentID(), commentId)) {
                    mAdapter.getDatas().remove(i);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void renderPraiseView(List<PraiseCircleList.PraiseCircle> praiseCircles) {
        if (praiseCircles != null) {
            praiseUsers = praiseCircles;
            linebreakLayout.removeAllViews();
            for (int i = 0; i < praiseUsers.size(); i++) {
                // Each avatar opens the moments screen for that praiser, with the user ID passed
                // as a string extra.
                View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_linebreak, null);
                final RoundImageView image = (RoundImageView) itemView.findViewById(R.id.img_sharevisibilty);
                final int userID = praiseUsers.get(i).getUserID();
                if (funnyItemViewModel.getUserid().equals(String.valueOf(userID))) {
                    mIsPraise = true;
                }
                String headPicPath = praiseUsers.get(i).getHeadPicPath();
                Utils.DisplayImage(headPicPath, image);
                linebreakLayout.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyMomentsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("userId", "" + userID);
                        startActivity(intent);
                    }
                });
            }
            praiseTv.setVisibility(View.VISIBLE);
            praiseTv.setText(String.valueOf(praiseUsers.size()));
            praiseTv.setCompoundDrawablesWithIntrinsicBounds(mIsPraise ? R.drawable.img_moments_comment_praise : R.drawable.img_moments_comment_praise_unselect, 0, 0, 0);
        }
    }

    @Override
    public void praiseChanged(boolean isPraise) {
        if (praiseUsers != null) {
            mIsPraise = isPraise;
            boolean hasMySelf = false;
            for (PraiseCircleList.PraiseCircle praiseUser : praiseUsers) {
                // Compares the view model's user ID, parsed as an int, against each praiser; a
                // non-numeric ID throws here.
                if (Integer.parseInt(funnyItemViewModel.getUserid()) == praiseUser.getUserID()) {
                    hasMySelf = true;
                    break;
                }
            }
            if (isPraise) {
                if (!hasMySelf) {
                    // The new entry uses the view model's head picture so the avatar can show
                    // without a server round trip.
                    PraiseCircleList.PraiseCircle praiseCircle = new PraiseCircleList.PraiseCircle();
                    praiseCircle.setHeadPicPath(funnyItemViewModel.getHeadPicPath());
                    praiseCircle.setUserID(Integer.parseInt(funnyItemViewModel.getUserid()));
                    praiseUsers.add(praiseCircle);
                }
            } else {
                if (hasMySelf) {
                    for (int i = praiseUsers.size() - 1; i >= 0; i--) {
                        PraiseCircleList.PraiseCircle praiseUser = praiseUsers.get(i);
                        if (Integer.parseInt(funnyItemViewModel.getUserid()) == praiseUser.getUserID()) {
                            praiseUsers.remove(i);
                            break;
                        }
                    }
                }
            }
            // Passes the same list object back in, so renderPraiseView keeps praiseUsers and
            // rebuilds the avatars from it.
            renderPraiseView(praiseUsers);
            praiseTv.setText(String.valueOf(praiseUsers.size()));
            praiseTv.setCompoundDrawablesWithIntrinsicBounds(isPraise ? R.drawable.img_moments_comment_praise : R.drawable.img_moments_comment_praise_unselect, 0, 0, 0);
            isPraiseClicked = false;
        }
    }

    /**
     * Builds and opens the share dialog. The title is the publisher's nickname plus a fixed
     * suffix, and the title URL and link are the share base URL plus "friendCircle/" and the post
     * ID.
     */
    private void shared(FunnyItemViewModel funnyVm) {

        ShareSDK.initSDK(getContext());
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //移除授权
                ShareSDK.removeCookieOnAuthorize(true);
                // Before each share, stored cookies and the platform account are dropped, so every
                // share starts a fresh authorization.
                platform.removeAccount();
            }
        });

        // Single sign-on through an installed client app is turned off during authorization.
        oks.disableSSOWhenAuthorize();
        String ttile = new StringBuilder(funnyVm.getPublishUserNickname())
                .append("在朋友圈发布了一条动态").toString();

        oks.setTitle(ttile);
        oks.setTitleUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + funnyVm.getId());


        // The media URL is preferred as the share image; a copy in the image loader's disk cache
        // is shared by file path, otherwise by URL.
        try {
            if (!TextUtils.isEmpty(funnyVm.getMediaUrl())) {
                String thumbUrl = funnyVm.getMediaUrl();
                File file = ImageLoader.getInstance().getDiscCache().get(thumbUrl);
                if (file.exists()) {
                    String path = file.getAbsolutePath();
                    oks.setImagePath(path);

                } else {
                    oks.setImageUrl(thumbUrl);
                }
            } else {
                // With no media, the publisher's head picture is shared from its disk cache path
                // when cached, otherwise by URL.
                File headPicPathfile = ImageLoader.getInstance().getDiscCache().get(funnyVm.getPublishheadPicPath());
                if (headPicPathfile.exists()) {
                    String headPicPath = headPicPathfile.getAbsolutePath();
                    oks.setImagePath(headPicPath);
                } else {
                    oks.setImageUrl(funnyVm.getPublishheadPicPath());
                }
            }
        } catch (Exception e) {

        }

        try {
            oks.setUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + funnyVm.getId());
        } catch (Exception e) {

        }

        // 启动分享GUI
        oks.show(getContext());
    }

    private void videoPlayerfull(String videoUri, String imageUri) {
        // getCallingIntent takes the image first and the video second, the reverse of this
        // method's parameter order.
        Intent intent = VideoFullActivity.getCallingIntent(getActivity(), imageUri, videoUri);
        getActivity().startActivity(intent);
    }
}
