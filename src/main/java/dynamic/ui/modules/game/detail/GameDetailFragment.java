/*
 * Shows one post's detail screen: an HTML body in a WebView, an optional video preview, a row of
 * praise avatars and a paged comment list, with a comment box and a share button. newInstance
 * packs the arguments, and initViewsAndEvents reads them, wires every click handler, builds the
 * list header and asks the presenter for the detail. Results come back through the
 * GameDetailContract.MyView methods this class implements, which fill the header, avatars and
 * comment list. Shared state lives in fields: mPageNum tracks the last comment page loaded,
 * mReplyUserId picks the reply target, and mIsPraise with isPraiseClicked drive the praise toggle.
 * onDestroyView tears down the WebView that is created in code here.
 */
package dynamic.ui.modules.game.detail;

import activity.MyMomentsActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.fenvenix.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import dynamic.data.entity.Comment;
import dynamic.data.entity.PicOrVideo;
import dynamic.data.entity.PraiseCircleList;
import dynamic.data.entity.SpecialCircle;
import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.di.PresenterInjection;
import dynamic.ui.base.BaseLazyFragment;
import dynamic.ui.modules.game.GameItemViewModel;
import dynamic.ui.modules.player.video.view.MyDialogFragment;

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

public class GameDetailFragment extends BaseLazyFragment<GameDetailContract.MyPresenter> implements GameDetailContract.MyView {

    /**
     * Last comment page shown. It is 1 after the first page or a full reload, rises only when a
     * later page returns rows, and load-more asks for mPageNum + 1.
     */
    private int mPageNum = 1;

    /**
     * Header slot for the WebView built in code; it is emptied in onDestroyView before the WebView
     * is destroyed.
     */
    private FrameLayout webviewContainer;

    private ImageView mBackIv;
    private XListView detailLv;
    private EditText commentEt;
    private Button commentSendBtn;

    private WebView mWebView;
    private FrameLayout videoLayout;
    private ImageView video_start;
    private ImageView imageVideo;
    private TextView mCmtCountTv;
    private ImageView share_iv;

    /**
     * Post id as a string, read from the circleId argument and sent with comment submissions and
     * comment page requests.
     */
    private String mCircleId;

    private GameDetailAdapter mAdapter;

    /**
     * User id of the comment being replied to, set by the reply sheet item. Null means a top-level
     * comment, and clearComment sets it back to null.
     */
    private String mReplyUserId;

    private int myUserId; //我的userID  通过外面传过来
    private boolean isPraiseClicked; //控制快速点击
    private boolean mIsPraise = false;  //当前是否是赞过状态  通过点赞用户的id和自身用户id做比较  是否有自身的id
    private String mHeadPicPath;  //我的头像  通过外面传过来

    private TextView praiseTv;
    private LinebreakLayout linebreakLayout;
    /**
     * The same list object is shown by renderPraiseView and edited in place by praiseChanged. It
     * is null until the first praise list arrives, and until then praiseChanged returns at once.
     */
    private List<PraiseCircleList.PraiseCircle> praiseUsers;  //点赞用户的列表

    /**
     * Stores the item's head picture, user id, post id and the whole serializable view model as
     * arguments. The id strings are later parsed with Integer.parseInt, so they must hold decimal
     * integers.
     */
    public static GameDetailFragment newInstance(GameItemViewModel gameItemViewModel) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headPicPath", gameItemViewModel.getHeadPicPath());
        bundle.putString("userid", gameItemViewModel.getUserId());
        bundle.putString("circleId", gameItemViewModel.getId());
        bundle.putSerializable("gameItemViewModel",gameItemViewModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected GameDetailContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideGameDetailPresenterImpl(getApp());
    }

    @Override
    protected View bindView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the fragment's own layout is bound here; the header views are looked up in
        // initViewsAndEvents once the header is inflated.
        View root = inflater.inflate(R.layout.game_detail_fragment, container, false);
        mBackIv = (ImageView) root.findViewById(R.id.back_iv);
        share_iv = (ImageView)root.findViewById(R.id.share_iv);
        detailLv = (XListView) root.findViewById(R.id.detail_lv);
        commentEt = (EditText) root.findViewById(R.id.comment_et);
        commentSendBtn = (Button) root.findViewById(R.id.comment_send_btn);
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        mCircleId =  getArguments().getString("circleId");
        // parseInt throws NumberFormatException if the userid argument is null or not a number,
        // and setup stops at this line.
        myUserId = Integer.parseInt(getArguments().getString("userid"));
        mHeadPicPath = getArguments().getString("headPicPath");
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        commentSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send checks run in order: speaking allowed, then commenting allowed, then
                // non-empty trimmed text. The first check that fails shows its toast, and nothing
                // is sent.
                boolean isCanSpeak = MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).isCanSpeak();
                if (!isCanSpeak) {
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
                } else {
                    // When the reply sheet has set mReplyUserId this is sent as a reply; otherwise
                    // it is null and the comment is top-level.
                    mPresenter.submitComments(mCircleId, commontContent, mReplyUserId);
                }
            }
        });
        // Asks for the post detail by the circleId argument; the header content arrives later
        // through renderHeaderView and the other view methods.
        mPresenter.getDetailData(getArguments().getString("circleId"));

        // Declared final so the share click can pass this view model to shared. Sharing needs a
        // login, and without one a login tip dialog opens instead.
        final GameItemViewModel gameItemViewModel=(GameItemViewModel)getArguments().getSerializable("gameItemViewModel");
        share_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLogin = MomentCommonLocalDataSource.getInstance(getContext().getApplicationContext()).isLogin();
                if(isLogin){
                    shared(gameItemViewModel);
                }else{
                    LoginTipDialog.getInstance(getContext(),getString(R.string.tip_login)).showDialog();
                }
            }
        });

        // The header is inflated without a parent and added to the list, so it scrolls with the
        // comments. The WebView is made in code and placed in its container at full width and
        // content height.
        LayoutInflater lif = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = lif.inflate(R.layout.game_detail_header, null);
        webviewContainer = (FrameLayout) headerView.findViewById(R.id.webview_container);
        mWebView = new WebView(getActivity());
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        webviewContainer.addView(mWebView);
        videoLayout = (FrameLayout) headerView.findViewById(R.id.videoLayout);
        imageVideo = (ImageView) headerView.findViewById(R.id.imageVideo);
        video_start = (ImageView) headerView.findViewById(R.id.video_start);

        linebreakLayout = (LinebreakLayout) headerView.findViewById(R.id.linear_praise);
        praiseTv = (TextView) headerView.findViewById(R.id.praise_tv);
        mCmtCountTv = (TextView) headerView.findViewById(R.id.tv_num_comment);
        // Login state is read on each praise tap, as the share button does on every click.
        praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = MomentCommonLocalDataSource.getInstance(getContext().getApplicationContext()).isLogin();
                if(isLogin){
                    // While a praise request is pending, isPraiseClicked stays true and further
                    // taps are ignored until praiseChanged clears it.
                    if (!isPraiseClicked) {//控制快速点击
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
                        int circleId = Integer.parseInt(getArguments().getString("circleId"));
                        if (mIsPraise) {//已经赞过 再次点击就取消
                            mPresenter.unPraiseDiveCircle(circleId);
                        } else {
                            mPresenter.praiseDiveCircl(circleId);
                        }
                        // The lock is set only after a request is sent, so a tap stopped by a
                        // permission check leaves it free.
                        isPraiseClicked = true;
                    }
                }else{
                    LoginTipDialog.getInstance(getContext(),getString(R.string.tip_login)).showDialog();
                }
            }
        });

        mAdapter = new GameDetailAdapter();
        // Pull-to-refresh is off and load-more is on, so paging moves forward from the first page
        // through onLoadMore.
        detailLv.setPullRefreshEnable(false);
        detailLv.setPullLoadEnable(true);
        detailLv.addHeaderView(headerView);
        detailLv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(XListView v) {
                // Reloads page 1; renderComments then replaces the list and resets mPageNum.
                mPresenter.getComments(mCircleId, 1);
            }

            @Override
            public void onLoadMore(XListView v) {
                // Example: with mPageNum at 2 this asks for page 3, and mPageNum becomes 3 only if
                // renderMoreComments receives rows.
                mPresenter.getComments(mCircleId, mPageNum + 1);
            }
        });
        detailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (mAdapter != null) {
                    try {
                        // List positions count the header rows ahead of the comments, and the
                        // offset of 2 maps position 2 to the first comment. A tap on a lower
                        // position gives a negative index, and the catch below ends the tap
                        // without a dialog.
                        final Comment.CmtsBean comment = mAdapter.getDatas().get(position - 2);
                        ActionSheetDialog sheetDialog = new ActionSheetDialog(getActivity()).builder().setCancelable(false)
                                .setCanceledOnTouchOutside(false).addSheetItem("回复", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Reply only records the target user and changes the hint;
                                        // the text is still sent through the send button.
                                        mReplyUserId = comment.getUserID();
                                        commentEt.setHint("回复@" + comment.getCmtUser().getNickname() + ":");
                                        commentEt.requestFocus();
                                    }
                                });
                        // The delete item is added only when the comment's user id equals the
                        // cached current user id.
                        if (TextUtils.equals(comment.getUserID(), GlobalCache.getInstance().getUserId())) {
                            sheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // After a delete the row is taken out of the list by comment
                                    // id in removeComment.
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
        detailLv.setAdapter(mAdapter);
    }

    @Override
    public void accordingToDepositQuotaOperating(float depositQuota){
        // The presenter gives a limit type and an integer limit. Type 1 needs the quota strictly
        // above the limit and type 2 strictly below it; any other type does nothing. Example: type
        // 1 with limit 100 shows the deposit tip for 100 and submits for 100.5.
        int depositLimitType = mPresenter.getDepositLimitType();
        int depositLimitQuota = mPresenter.getDepositLimitQuota();
        if(depositLimitType==1){//大于
            if(depositQuota>depositLimitQuota){
                // A passing check runs the same empty-text test and submit as the send button.
                String commontContent = commentEt.getText().toString().trim();
                if (TextUtils.isEmpty(commontContent)) {
                    showErrorToast("请输入评论内容");
                } else {
                    mPresenter.submitComments(mCircleId, commontContent, mReplyUserId);
                }
            }else{
                showErrorToast(getString(R.string.deposit_disable_tips));
            }
        }else if(depositLimitType==2){//小于
            if(depositQuota<depositLimitQuota){
                String commontContent = commentEt.getText().toString().trim();
                if (TextUtils.isEmpty(commontContent)) {
                    showErrorToast("请输入评论内容");
                } else {
                    mPresenter.submitComments(mCircleId, commontContent, mReplyUserId);
                }
            }else{
                showErrorToast(getString(R.string.deposit_disable_tips));
            }
        }
    }

    @Override
    public void renderHeaderView(SpecialCircle.DatasBean datasBean) {
        String fullText = null;
        // fullText stays null when the post has no full text, and that null is what the WebView is
        // given to load.
        if (datasBean.getFulltext() != null){
            fullText = datasBean.getFulltext().getFulltextContent();
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        // File access is off while JavaScript and DOM storage are on. Wide viewport with overview
        // mode fits the page to the screen width, and zoom support is off even though the built-in
        // controls are enabled and hidden.
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);//初始化打开JavaScript运行权限。
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);//打开DOM存储
        webSettings.setBuiltInZoomControls(true);//启用内置缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels loading of the affected page or resource.
                handler.cancel();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this same WebView, and returning true keeps the system
                // from handling the URL itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                /*控制webview 加载图片的大小*/
                if (mWebView != null) {
                    // After each page finishes, the injected script sets every img to full width
                    // with automatic height.
                    mWebView.loadUrl("javascript:(function(){"
                            + "var objs = document.getElementsByTagName('img'); "
                            + "for(var i=0;i<objs.length;i++) " + "{"
                            + "var img = objs[i];  "
                            + "img.style.width = '100%';  img.style.height = 'auto'; "
                            + "}" + "})()");
                }
            }
        });
        mWebView.setBackgroundColor(Color.WHITE);
        // With a null base URL the HTML loads as UTF-8 with no base for relative links.
        mWebView.loadDataWithBaseURL(null, fullText, "text/html", "UTF-8", null);

        String mediaUrl = null;
        // Only the first video is used, and its path decides whether the video preview is shown.
        if (datasBean.getVideos() != null &&!datasBean.getVideos().isEmpty()) {
            mediaUrl = datasBean.getVideos().get(0).getPath();
        }
        if(!TextUtils.isEmpty(mediaUrl)){
            final String videoPicPath = datasBean.getVideos().get(0).getVideoPicPath();
            int width = DensityUtil.getScreenW(getApp());
            LinearLayout.LayoutParams para =  ((LinearLayout.LayoutParams) videoLayout.getLayoutParams());
            // The height comes from the screen width. Example: a width of 1080 px, with 20 dp at
            // 60 px, gives 1080 × 0.4347826 − 60 = 409.57, which is cast to 409.
            int height=(int) (width*0.4347826f - DensityUtil.dip2px(getApp(), 20));
            para.height=height;
            final String videoUri = mediaUrl;
            imageVideo.setVisibility(View.VISIBLE);
            // The placeholder shows first and is replaced only when a thumbnail path is present.
            imageVideo.setImageResource(R.drawable.moment_head_portrait_place_holder);
            video_start.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(videoPicPath)){
                Utils.displayImage(getActivity(),videoPicPath,imageVideo);
            }
            video_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(videoUri)) {
                        videoPlayerfull(videoUri, videoPicPath);
                    }
                }
            });
        }
        // The comment count is set whether or not the post has a video.
        mCmtCountTv.setText(String.valueOf(datasBean.getCmtCount()));
    }

    @Override
    public void renderPraiseView(List<PraiseCircleList.PraiseCircle> praiseCircles) {
        // A null list leaves the avatar row and count as they are. Otherwise every avatar is
        // rebuilt from scratch, one inflated item per user, and the count and praise icon follow
        // the list.
        if(praiseCircles!=null){
            praiseUsers = praiseCircles;
            int num = praiseUsers.size();
            linebreakLayout.removeAllViews();
            for (int i = 0; i < num; i++) {
                View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_linebreak, null);
                RoundImageView image = (RoundImageView) itemView.findViewById(R.id.img_sharevisibilty);
                final int userID = praiseUsers.get(i).getUserID();
                // The loop only ever sets mIsPraise to true; turning it off is left to
                // praiseChanged.
                if (myUserId == userID) {//自己赞过
                    mIsPraise = true;
                }
                String headPicPath = praiseUsers.get(i).getHeadPicPath();
                Utils.DisplayImage(headPicPath, image);
                linebreakLayout.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),MyMomentsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The tapped user's id goes as a string extra, and SINGLE_TOP reuses the
                        // activity when it is already on top.
                        intent.putExtra("userId", "" + userID);
                        startActivity(intent);
                    }
                });
            }

            praiseTv.setVisibility(View.VISIBLE);
            praiseTv.setText(String.valueOf(praiseUsers.size()));
            praiseTv.setCompoundDrawablesWithIntrinsicBounds(mIsPraise ?
                    R.drawable.img_moments_comment_praise : R.drawable.img_moments_comment_praise_unselect, 0, 0, 0);
        }
    }

    @Override
    public void praiseChanged(boolean isPraise) {
        // Receives the new praise state and edits praiseUsers to match it, so the avatars update
        // without fetching the list again.
        if (praiseUsers == null) {
            return;
        }
        mIsPraise = isPraise;
        boolean hasMySelf = false;//是否有自己
        // Checks whether the current user is already listed, so an add or a remove never
        // duplicates or misses the own entry.
        for (PraiseCircleList.PraiseCircle praiseUser : praiseUsers) {
            if (myUserId == praiseUser.getUserID() ) {
                hasMySelf = true;
                break;
            }
        }
        if (isPraise) {//新增赞
            if (!hasMySelf) {
                // A new entry carries only the cached head picture and the user id, which is all
                // an avatar needs here.
                PraiseCircleList.PraiseCircle praiseCircle = new PraiseCircleList.PraiseCircle();
                praiseCircle.setHeadPicPath(mHeadPicPath);
                praiseCircle.setUserID(myUserId);
                praiseUsers.add(praiseCircle);
            }
        } else {  //删除赞
            if (hasMySelf) {
                // Scans from the end and removes only the first entry that matches.
                for (int i = praiseUsers.size() - 1; i >= 0; i--) {
                    PraiseCircleList.PraiseCircle praiseUser = praiseUsers.get(i);
                    if (myUserId == praiseUser.getUserID()) {
                        praiseUsers.remove(i);
                        break;
                    }
                }
            }
        }
        // renderPraiseView rebuilds the avatars. The count and icon are then set again from
        // isPraise, and clearing isPraiseClicked lets the next tap through.
        renderPraiseView(praiseUsers);
        praiseTv.setText(String.valueOf(praiseUsers.size()));
        praiseTv.setCompoundDrawablesWithIntrinsicBounds(isPraise ?
                R.drawable.img_moments_comment_praise : R.drawable.img_moments_comment_praise_unselect, 0, 0, 0);
        isPraiseClicked = false;
    }

    @Override
    public void renderComments(List<Comment.CmtsBean> cmts) {
        if (cmts != null) {
            // A non-null first page replaces all comments shown; a null page leaves the list as it
            // is.
            mAdapter.getDatas().clear();
            mAdapter.addDatas(cmts);
            mPageNum = 1;
        }
    }

    @Override
    public void renderMoreComments(List<Comment.CmtsBean> cmts) {
        // A null or empty page hides the footer and leaves mPageNum unchanged; only a page with
        // rows moves the count forward.
        if (cmts == null || cmts.isEmpty()) {
            detailLv.getmFooterView().setVisibility(View.GONE);
        } else {
            mAdapter.addDatas(cmts);
            mPageNum++;
        }
    }

    @Override
    public void stopLoadMore() {
        detailLv.stopLoadMore();
    }

    @Override
    public void removeComment(String commentId) {
        if (mAdapter != null) {
            // The backward scan removes only the first comment with a matching id and then
            // refreshes the list.
            for (int i = mAdapter.getDatas().size() - 1; i >= 0; i--) {
                Comment.CmtsBean cmts = mAdapter.getDatas().get(i);
                if (TextUtils.equals(cmts.getCommentID(), commentId)) {
                    mAdapter.getDatas().remove(i);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void clearComment() {
        // Returns the input box to a top-level comment by clearing the text, the reply hint and
        // the reply target.
        commentEt.setText(null);
        commentEt.setHint(null);
        mReplyUserId = null;
    }

    /**
     * 视频全屏.
     */
    private void videoPlayerfull(String videoUri, String imageUri) {
        MyDialogFragment videoDialog = MyDialogFragment.newInstance(getContext(),videoUri,imageUri);
        // The context is cast to Activity to reach the framework fragment manager, and the dialog
        // is shown with an empty tag.
        videoDialog.show(((Activity)getContext()).getFragmentManager(),"");
    }

    @Override
    public void onDestroyView() {
        // The WebView is detached from its container before it is stopped and destroyed. The field
        // is then set to null, so the null check in onPageFinished skips it, and super runs last.
        webviewContainer.removeAllViews();
        if(mWebView!=null){
            Log.d("GameDetailAfdsf","onDestroyView");
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    //分享
    private void shared(GameItemViewModel gameItemVm) {
        // ShareSDK is initialised on every share, before the share panel is built.
        ShareSDK.initSDK(getContext());

        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Before each share the platform's stored account is removed, and cookies are set
                // to be removed on authorise.
                ShareSDK.removeCookieOnAuthorize(true);
                platform.removeAccount();
            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The title is the publisher's nickname followed by a fixed text. The title link and the
        // share link are both the share base URL plus friendCircle/ and the post id.
        StringBuilder stringBuilder = new StringBuilder(gameItemVm.getPublishUserNickname());
        stringBuilder.append("在朋友圈发布了一条动态");
        String ttile = stringBuilder.toString();
        // 标题
        oks.setTitle(ttile);
        // 标题链接
        oks.setTitleUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + gameItemVm.getId());
        try {
            List<String> pics = gameItemVm.getImageUrls();
            // The thumbnail is the first image. When the image loader holds it on disk the file
            // path is shared, otherwise the URL.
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
                // With no images, the publisher's head picture is shared from the disk cache path
                // when cached, otherwise by URL.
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
            // 分享链接
            oks.setUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + gameItemVm.getId());
        } catch (Exception e) {
        }
        // Opens the share panel with the title, links and image set above.
        oks.show(getContext());
    }
}
