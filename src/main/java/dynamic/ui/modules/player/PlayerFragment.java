/*
 * Shows a paged feed of friend-circle moments, with a profile header, a rotating strip of recent
 * posters and an inline comment bar, for the logged-in user. Setup runs in initViewsAndEvents,
 * then init builds the header and list, and addListener wires refresh, paging and scrolling;
 * logged-out users get a login prompt instead of a fetch. Each page comes from requestMoments and
 * lands in callBack, which refreshes the header on page 1 and appends rows to list_moments, the
 * list the adapter also holds. Row taps for praise, comment, reply and share are checked against
 * the agent flag and local speak, praise and comment permissions. Server status codes go through
 * headStatusOption, and clickCommentedLvIndex and replayMap carry the chosen moment and reply
 * target from the tap to the comment request and its callback.
 */
package dynamic.ui.modules.player;

import activity.MomentsDetailsActivity;
import activity.MomentsPublicActivity;
import activity.MyActivity;
import activity.MyMomentsActivity;

import adapter.MomentsAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.MomentBaseLazyFragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.fenvenix.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import dynamic.data.local.MomentCommonLocalDataSource;

import event.MomentEventHelper;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;
import http.request.RequestParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import utils.GlobalCache;
import utils.SafeSharePreferenceUtils;
import utils.Utils;
import utils.constant.HttpConstant;
import utils.constant.MomentUiScaleConstant;

import view.LoginTipDialog;
import view.RoundImageView;
import view.UpMarqueeLinearLayout;
import view.UpdateNicknameTipDialog;
import view.pulltorefresh.XListView;

/**
 * 单体-玩家界面 (朋友圈)
 */
public class PlayerFragment extends MomentBaseLazyFragment<PlayerContract.MyPresenter> implements PlayerContract.View, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Root view of the fragment. The title-bar controls and the content container are looked up
     * through it, and init uses it for rela_msg and tv_title.
     */
    protected View baseView;

    /**
     * The moments layout is inflated with no parent and added here by hand in initViewsAndEvents.
     */
    private LinearLayout linear_base_content;
    public View mLayoutTitle;

    //	导航
    public ImageView mButtonAdd;
    public ImageView mButtonMap;
    private ImageView mButtonRightSelect;
    public ImageView mButtonChat;
    public TextView mButtonRight, mButtonLeft;
    private ImageView mButtonClose;
    public ImageView mButtonSeach;
    private ImageView img_right;
    private TextView tv_right;
    private LinearLayout mViewEdit;

    /**
     * Holds the list, the empty view, the login button and the comment input bar; init looks all
     * of these up through it.
     */
    private View momentView;
    //	头部
    private View headerView;
    private ImageView img_bg;
    private ImageView img_icon, img_icon_daily;
    private TextView tv_name, tv_name_daily;
    private TextView tv_content, tv_title;
    private ImageView img_no_speak, img_no_pass;
    private RelativeLayout rv_header_moment, rela_msg, rela_bg;
    /**
     * Shows one recent poster at a time; the handler below changes its content and calls set() on
     * it.
     */
    private UpMarqueeLinearLayout linear_marquee;


    private XListView listView;
    private LinearLayout emptyView;
    private LinearLayout comment_layout;
    private EditText comment_et;
    private Button btn_send;
    private View faceView;
    /**
     * Last status code handled by headStatusOption, as a string. It is passed to MyActivity when
     * the message row is tapped and stays null until a status request returns.
     */
    private String headStatus;
    /**
     * Taken from the page-1 response and used when the header avatar opens the user's own moments.
     */
    private String userId;

    /**
     * Counts marquee updates. The shown moment is always index currPage % 5, so only the first
     * five moments appear; for example, currPage 7 selects index 2.
     */
    private int currPage = 0;
    /**
     * One-based page index. Pull-to-refresh sets it to 1, load-more increments it before the
     * request, and callBack treats 1 as a fresh first page.
     */
    private int pageNum = 1;
    /**
     * The same list instance is given to the adapter, and row positions from item clicks index
     * into it directly.
     */
    private List<Map<String, Object>> list_moments = new ArrayList<>();  //列表数据
    private Button btnLogin;
    private MomentsAdapter momentsAdapter;
    /**
     * The cmtUser map of the comment being answered. When it is null or empty, requestComment
     * sends a plain comment; when it is filled, the request carries a reply target.
     */
    private Map<String, String> replayMap = new HashMap<>();


    /**
     * Taken from the page-1 response and passed to the adapter with every setData call.
     */
    private String mHeadPath, mUserID;
    /**
     * 是否点赞正在进行中。
     */
    private boolean isPraiseOnTheWay;
    /**
     * 界面是否可见
     */
    private boolean isShow = false;

    /**
     * Position in list_moments of the moment being commented on; -1 means none. Sending is refused
     * while it is -1, and every comment callback sets it back to -1.
     */
    private int clickCommentedLvIndex = -1;
    /**
     * listView 评论消息列表中的索引
     */
    private int commentsLvIndex = -1;
    /**
     * listView 评论消息列表中的子条目索引
     */
    private long commentsLvItemIndex = -1;
    /**
     * Tells accordingToDepositQuotaOperating whether to reopen a reply to a comment or a new
     * comment once the deposit check passes.
     */
    private boolean isReplyComment;


    public static PlayerFragment newInstance() {

        return new PlayerFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_base_moment;
    }

    /**
     * The page name and event string are returned to the base class, which decides how they are
     * used.
     */
    @Override
    protected String getPageName() {
        return "circle";
    }

    @Override
    protected String getEvent() {
        return "home_circle";
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        baseView = getView();
        linear_base_content = (LinearLayout) baseView.findViewById(R.id.linear_base_content);

        mLayoutTitle = baseView.findViewById(R.id.layout_basetitle);
        mButtonRightSelect = (ImageView) baseView.findViewById(R.id.img_base_rightselect);
        mButtonRight = (TextView) baseView.findViewById(R.id.tw_base_right);
        mButtonLeft = (TextView) baseView.findViewById(R.id.tw_base_left);
        mButtonClose = (ImageView) baseView.findViewById(R.id.img_base_close);
        mButtonSeach = (ImageView) baseView.findViewById(R.id.img_base_select);
        mButtonChat = (ImageView) baseView.findViewById(R.id.img_base_chat);
        mButtonAdd = (ImageView) baseView.findViewById(R.id.img_base_add);
        mButtonMap = (ImageView) baseView.findViewById(R.id.img_base_map);
        mViewEdit = (LinearLayout) baseView.findViewById(R.id.view_base_edittext);
        img_right = (ImageView) baseView.findViewById(R.id.img_right);
        tv_right = (TextView) baseView.findViewById(R.id.tv_right);

        // The title bar is hidden, but its buttons still get click listeners below.
        mLayoutTitle.setVisibility(View.GONE);

        mButtonClose.setOnClickListener(this);
        mButtonSeach.setOnClickListener(this);
        mButtonRight.setOnClickListener(this);
        mButtonAdd.setOnClickListener(this);
        mButtonChat.setOnClickListener(this);
        mButtonMap.setOnClickListener(this);
        mViewEdit.setOnClickListener(this);
        mButtonRightSelect.setOnClickListener(this);
        img_right.setOnClickListener(this);
        tv_right.setOnClickListener(this);


        momentView = View.inflate(getActivity(), R.layout.activity_moments_new, null);
        linear_base_content.addView(momentView);

        // The image set here is the "publish" button that onClick routes to MomentsPublicActivity.
        setRightButtonBg(R.drawable.friend_i_photo);


        // init has to run before addListener, because addListener uses tv_title, listView,
        // img_icon, linear_marquee, rela_msg and btn_send, which init assigns.
        init();
        addListener();


        // Logged-in users hand off to the presenter to load user-centre data; otherwise the empty
        // view shows the login tip and button.
        if (isLogined(false)) {
            mPresenter.initUserCenterDatas();
        } else {
            showEmptyView();
        }

    }


    /**
     * Sets the image of the right-hand title button, which is only made visible by showListView.
     */
    public void setRightButtonBg(int resId) {
        img_right.setImageResource(resId);
    }

    @Override
    public void init() {
        headerView = View.inflate(getActivity(), R.layout.view_header_moments, null);
        rv_header_moment = (RelativeLayout) headerView.findViewById(R.id.rv_header_moment);
        rela_bg = (RelativeLayout) headerView.findViewById(R.id.rela_bg);
        //获取屏幕宽度
        float imageWidth = DensityUtil.getScreenW(getContext());
        //背景高度按屏幕宽度等比例计算
        RelativeLayout.LayoutParams rela_bglp = (RelativeLayout.LayoutParams) rela_bg.getLayoutParams();
        // The background height scales with screen width. On a 1080 px wide screen it is 1080
        // times MOMENT_HEAD_IMAGE_SCALE, truncated to an int.
        rela_bglp.height = (int) (MomentUiScaleConstant.MOMENT_HEAD_IMAGE_SCALE * imageWidth);
        float height = getContext().getResources().getDimension(R.dimen.moment_header_height);
        LinearLayout.LayoutParams rv_header_momentlp = (LinearLayout.LayoutParams) rv_header_moment.getLayoutParams();
        // The header's total height is the scaled background height plus the fixed
        // moment_header_height dimension, so the area below the image keeps its size on every
        // screen.
        rv_header_momentlp.height = (int) (rela_bglp.height + height);
        img_bg = (ImageView) headerView.findViewById(R.id.img_bg);
        img_icon = (RoundImageView) headerView.findViewById(R.id.img_icon);
        img_no_speak = (ImageView) headerView.findViewById(R.id.img_no_speak);
        img_no_pass = (ImageView) headerView.findViewById(R.id.img_no_pass);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_name_daily = (TextView) headerView.findViewById(R.id.tv_name_daily);
        img_icon_daily = (RoundImageView) headerView.findViewById(R.id.img_icon_daily);
        tv_content = (TextView) headerView.findViewById(R.id.tv_content);

        linear_marquee = (UpMarqueeLinearLayout) headerView.findViewById(R.id.linear_marquee);

        // These two views come from baseView rather than from the header, so they belong to the
        // surrounding layout.
        rela_msg = (RelativeLayout) baseView.findViewById(R.id.rela_msg_moments);
        tv_title = (TextView) baseView.findViewById(R.id.text_title);
        //下拉刷新  上拉加载
        listView = (XListView) momentView.findViewById(R.id.listView);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // The header is added before setAdapter, so it scrolls with the list as a header row.
        listView.addHeaderView(headerView);
        emptyView = (LinearLayout) momentView.findViewById(R.id.ll_moment_empty);
        emptyView.setVisibility(View.GONE);
        // The list and the empty view both start hidden; showListView or one of the empty-view
        // methods shows one of them later.
        listView.setVisibility(View.GONE);
        btnLogin = (Button) momentView.findViewById(R.id.bt_login);
        btnLogin.setOnClickListener(this);
        // The adapter is built over list_moments itself, so rows appended by callBack show once
        // setData or notifyDataSetChanged is called.
        momentsAdapter = new MomentsAdapter(getActivity(), list_moments, this, listView);
        listView.setAdapter(momentsAdapter);

        comment_layout = (LinearLayout) momentView.findViewById(R.id.rl_input);
        comment_et = (EditText) momentView.findViewById(R.id.et_sendmessage);
        faceView = momentView.findViewById(R.id.ll_facechoose);
        btn_send = (Button) momentView.findViewById(R.id.btn_send);

        // The header background URL is read from the preference key that callBack writes after it
        // has downloaded the image. Both branches fall back to moment_top_bg on error, and only
        // the first also shows it as a placeholder.
        SPUtils spUtils = new SPUtils(getContext());
        if (StringUtils.isEmpty(spUtils.getString("moment_list_headr_bg_url"))) {
            Glide.with(getContext()).load(spUtils.getString("moment_list_headr_bg_url")).placeholder(R.drawable.moment_top_bg).error(R.drawable.moment_top_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_bg);
        } else {
            Glide.with(getContext()).load(spUtils.getString("moment_list_headr_bg_url")).error(R.drawable.moment_top_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_bg);
        }

    }

    @Override
    public void addListener() {
        tv_title.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        img_icon.setOnClickListener(this);
        linear_marquee.setOnClickListener(this);
        rela_msg.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        // Both gestures fetch only when the presenter reports the moments module as initialised;
        // otherwise they call sysInit and leave pageNum unchanged.
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(XListView view) {
                if (mPresenter.getMomentInitStatus()) {
                    pageNum = 1;
                    requestMoments();
                } else {
                    mPresenter.sysInit();
                }
            }

            @Override
            public void onLoadMore(XListView view) {
                if (mPresenter.getMomentInitStatus()) {
                    // Load-more asks for the next page. For example, after pages 1 and 2 have
                    // loaded, pageNum becomes 3 before the request is sent.
                    pageNum++;

                    requestMoments();
                } else {
                    mPresenter.sysInit();
                }
            }
        });

        listView.setOnScrollListener(new XListView.OnXScrollListener() {


            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starting a drag or a fling while the comment bar is open closes the bar and the
                // keyboard, so the input cannot stay attached to a row that has scrolled away.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (comment_layout.getVisibility() == View.VISIBLE) {
                        cancleComment();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }

    @Override
    public void requestMoments() {

        RequestGetParameter params = new RequestGetParameter();
        params.setParams("momentsType", "2");
        params.setParams("pageNum", pageNum);

        RequestBean request = RequestBean.getInstance();
        request.setMethod("v2/getDiveCircles");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(getActivity(), request, callBack, false);
    }

    /**
     * 通知 handler 切换头部滚动消息
     */
    private class ViewPagerTask implements Runnable {

        @Override
        public void run() {
            // Sends one empty message, and the handler below reacts by moving the marquee on by
            // one moment.
            handler.obtainMessage().sendToTarget();
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Runs only when index currPage % 5 exists. For example, with 10 moments and
                // currPage 6, index 1's poster nickname and avatar are shown and currPage becomes
                // 7.
                if (list_moments.size() > 0 && list_moments.size() > currPage % 5) {
                    Map<String, String> map = (Map<String, String>) list_moments.get(currPage % 5).get("publishUser");
                    tv_name_daily.setText(map.get("nickname"));
                    Utils.DisplayImage(map.get("headPicPath"), img_icon_daily);
                    linear_marquee.set();
                    currPage++;
                }
            } catch (Exception e){

            }
        }
    };


    /**
     * Handles every page of moments, both refreshes and load-more pages.
     */
    RequestCallback callBack = new RequestCallback() {

        @Override
        public void onSuccess(int reCode, Object obj) {
            // Responses that arrive after the fragment has left its activity are dropped, because
            // the code below touches views and the activity.
            if (getActivity() != null) {
                Map<String, Object> res = (Map<String, Object>) obj;
                // Only the first page refreshes the profile header and clears the old rows, so a
                // refresh replaces the list while later pages append to it.
                if (pageNum == 1) {
                    userId = (String) res.get("userID");
                    GlobalCache.getInstance().setUserId(userId);
                    final String backPicPath = (String) res.get("backPicPath");
                    if (getActivity() == null) {
                        return;
                    }

                    if (!StringUtils.isEmpty(backPicPath)) {

                        // The application context is used because the worker thread can outlive
                        // the activity. The download runs off the main thread because future.get()
                        // blocks until the file is cached.
                        final Context appContext = getActivity().getApplicationContext();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FutureTarget<File> future = Glide.with(appContext)
                                        .load(backPicPath)
                                        .downloadOnly(500, 500);
                                try {
                                    // The URL is stored only after the image file is in Glide's
                                    // cache, so the next init loads a background that has already
                                    // been fetched.
                                    File cacheFile = future.get();
                                    if (cacheFile != null) {
                                        SPUtils spUtils = new SPUtils(appContext);
                                        spUtils.putString("moment_list_headr_bg_url", backPicPath);
                                        handler.post(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The posted update may run after the fragment has
                                                        // detached, so it stops when getContext() is null.
                                                        if (getContext() == null) {
                                                            return;
                                                        }
                                                        Glide.with(getContext()).load(backPicPath).placeholder(R.drawable.moment_top_bg).error(R.drawable.moment_top_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_bg);
                                                    }
                                                }
                                        );
                                    }
                                } catch (InterruptedException e) {
                                    // A failed or interrupted download is only printed, and the
                                    // stored background URL stays as it was.
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    String nickname = (String) res.get("nickname");
                    tv_name.setText(nickname);
                    mHeadPath = (String) res.get("headPicPath");

                    // The new avatar URL is sent out through MomentEventHelper as a "headUrl"
                    // event.
                    MomentEventHelper.postSuccessfulEvent("headUrl", mHeadPath);

                    // The nickname and avatar path are also saved in preferences, keyed "nickname"
                    // and "headPic".
                    SafeSharePreferenceUtils.saveString("nickname", nickname);
                    mUserID = (String) res.get("userID");
                    Utils.DisplayImage(mHeadPath, img_icon);
                    SafeSharePreferenceUtils.saveString("headPic", mHeadPath);
                    String personalDes = (String) res.get("personalDes");
                    tv_content.setText(personalDes);
                    //如果下拉刷新的话
                    list_moments.clear();
                }
                // The rows of this page are appended. An empty page, for example page 4 coming
                // back with no "datas" entries, hides the list footer.
                List<Map<String, Object>> list = (List<Map<String, Object>>) res.get("datas");
                list_moments.addAll(list);
                momentsAdapter.setData(list_moments, mHeadPath, mUserID);
                if (list.size() <= 0) {
                    listView.getmFooterView().setVisibility(View.GONE);
                }
                // Any response that reaches this point shows the list, even when it holds no rows.
                hideEmptyView();
                showListView();
            }


        }

        @Override
        public void onFinshed(int reCode, Object obj) {
            if (getActivity() != null) {
                hideLoading();
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        }

    };


    /**
     * Puts login text on the shared empty view. The bt_login handler compares tv_tips with the
     * nickname tip to tell this state from the nickname state.
     */
    @Override
    public void showEmptyView() {
        ((TextView) emptyView.findViewById(R.id.tv_tips)).setText(getString(R.string.login_tip));
        ((Button) emptyView.findViewById(R.id.bt_login)).setText(getString(R.string.click_login));
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showListView() {
        rela_msg.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDataListView() {
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListView() {
        listView.setVisibility(View.GONE);
    }

    @Override
    public void renderEmptyViewNoNickNameTip() {
        ((TextView) emptyView.findViewById(R.id.tv_tips)).setText(getString(R.string.tip_nickname));
        ((Button) emptyView.findViewById(R.id.bt_login)).setText(getString(R.string.click_setting_nickname));
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean getCurrentFragemtShowStatus() {
        return isShow;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Agent accounts are blocked from every control here except the login button.
        boolean isAgent = MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isAgent();
        if (isAgent && viewId != R.id.bt_login) {
            showErrorToast("您好，代理账号不能操作。");
            return;
        }

        if (viewId == R.id.img_icon) {
            // The avatar opens the user's own moments only once at least one moment has loaded,
            // using userId from the page-1 response.
            if (list_moments.size() > 0) {
                Intent intent = new Intent(getActivity(), MyMomentsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        } else if (viewId == R.id.rela_msg_moments) {
            if (isLogined(true)) {
                Intent msgntent = new Intent(getActivity(), MyActivity.class);
                msgntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                msgntent.putExtra("headStatus", headStatus);
                startActivity(msgntent);
            }
        } else if (viewId == R.id.img_right) {
            if (isLogined(true)) {
                Intent publicIntent = new Intent(getActivity(), MomentsPublicActivity.class);
                publicIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(publicIntent);
            }
        } else if (viewId == R.id.linear_marquee) {
            // Opens the details of moment currPage % 5. An out-of-range index, for example on an
            // empty list, is caught and the tap does nothing.
            try {
                Intent detailIntent = new Intent(getActivity(), MomentsDetailsActivity.class);
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                detailIntent.putExtra("diveCircleID", (String) list_moments.get(currPage % 5).get("id"));
                startActivity(detailIntent);
            } catch (IndexOutOfBoundsException e) {
            }
        } else if (viewId == R.id.bt_login) {
            // The button serves both empty-view states, and the text in tv_tips decides which
            // event is posted.
            if (getString(R.string.tip_nickname).equals(((TextView) emptyView.findViewById(R.id.tv_tips)).getText().toString())) {
                MomentEventHelper.postSuccessfulEvent("navigateToAccountSetting");
            } else {
                MomentEventHelper.postSuccessfulEvent("relogin", true);
            }
        } else if (viewId == R.id.btn_send) {

            // A moment must be selected first. The index is -1 before any selection and again
            // after each comment request ends.
            if (clickCommentedLvIndex == -1) {
                ToastUtils.showShort(getActivity(), "请不要频繁评论");
                return;
            }

            // Speaking and commenting permissions are checked separately, each with its own
            // message.
            if (!MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).isCanSpeak()) {
                ToastUtils.showShort(getActivity(), getString(R.string.prohibition_tip));
                return;
            }
            if (!MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).isCanComment()) {
                ToastUtils.showShort(getActivity(), getString(R.string.disable_comment));
                return;
            }

            // Text is trimmed, so a blank comment sends nothing; the bar still closes.
            String comment = comment_et.getText().toString().trim();
            if (!TextUtils.isEmpty(comment)) {
                requestComment(comment);
            }
            // requestComment reads clickCommentedLvIndex before this runs, and closing the bar
            // does not change it.
            cancleComment();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Unlike onClick, every item action is blocked for agent accounts.
        boolean isAgent = MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isAgent();
        if (isAgent) {
            showErrorToast("您好，代理账号不能操作。");
            return;
        }

        int viewId = view.getId();

        if (viewId == R.id.img_icon) {
            //跳转个人空间
            String userId = (String) ((Map<String, Object>) list_moments.get(position).get("publishUser")).get("userID");
            Intent iconIntent = new Intent(getActivity(), MyMomentsActivity.class);
            iconIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            iconIntent.putExtra("userId", userId);
            startActivity(iconIntent);
        } else if (viewId == R.id.rela_praise_tv) {
            // Only one praise request can be in flight at a time; requestPraise sets the flag and
            // its onFinshed clears it.
            if (isPraiseOnTheWay) {
                showErrorToast("请不要频繁点赞");
            } else {

                if (MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isCanSpeak()) {
                    if (MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isCanPraise()) {
                        // The praise view is updated before the request is sent. For example, when
                        // isPraised is "1", the view turns unpraised and requestPraise(true) asks
                        // to remove the praise; failures call reversePraiseView.
                        if (((String) list_moments.get(position).get("isPraised")).equals("1")) {
                            momentsAdapter.updatePraiseView(position, false);
                            requestPraise(true, position);
                        } else {
                            momentsAdapter.updatePraiseView(position, true);
                            requestPraise(false, position);
                        }
                    } else {
                        showErrorToast("暂时无法点赞，感谢支持！");
                    }
                } else {
                    showErrorToast(R.string.prohibition_tip);
                }
            }
        } else if (viewId == R.id.rela_share_tv) {
            // Sharing waits for the status check, and shared is then called from headStatusOption
            // only for codes 9400, 9401 and 9402.
            checkSpeakStatus(position);
        } else if (viewId == R.id.rela_comment_tv) {

            if (MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isCanSpeak()) {
                if (!MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).isCanComment()) {
                    showErrorToast(getString(R.string.disable_comment));
                } else {
                    // A new top-level comment clears the reply target, so requestComment sends no
                    // reply id.
                    clickCommentedLvIndex = position;
                    replayMap = null;
                    isReplyComment = false;
                    editComment(null);
                }
            } else {
                showErrorToast(R.string.prohibition_tip);
            }
        } else if (viewId == R.id.ll_comment_item) {
            // Here id is the index of the tapped comment inside this moment's cmtUsers list, which
            // replyComment uses to find the user being answered.
            clickCommentedLvIndex = position;
            isReplyComment = true;
            commentsLvIndex = position;
            commentsLvItemIndex = id;
            replyComment(commentsLvIndex, commentsLvItemIndex);

        }
    }

    @Override
    public void accordingToDepositQuotaOperating(float depositQuota) {
        int depositLimitType = mPresenter.getDepositLimitType();
        int depositLimitQuota = mPresenter.getDepositLimitQuota();
        if (depositLimitType == 1) {
            if (depositQuota > depositLimitQuota) {
                if (isReplyComment) {
                    replyComment(commentsLvIndex, commentsLvItemIndex);
                } else {
                    editComment(null);
                }
            } else {
                clickCommentedLvIndex = -1;
                commentsLvIndex = -1;
                commentsLvItemIndex = -1;
                showErrorToast(getString(R.string.deposit_disable_tips));
            }
        } else if (depositLimitType == 2) {
            if (depositQuota < depositLimitQuota) {
                if (isReplyComment) {
                    replyComment(commentsLvIndex, commentsLvItemIndex);
                } else {
                    editComment(null);
                }
            } else {
                clickCommentedLvIndex = -1;
                commentsLvIndex = -1;
                commentsLvItemIndex = -1;
                showErrorToast(getString(R.string.deposit_disable_tips));
            }

        }
    }

    /**
     * Takes the tapped comment's cmtUser as the reply target and opens the bar with a
     * "回复@nickname:" hint. It then clears the field indices, while clickCommentedLvIndex still
     * points at the moment.
     */
    private void replyComment(int commentsLvIndex, long commentsLvItemIndex) {
        List<Map<String, Object>> cmtUsers = ((List<Map<String, Object>>) list_moments.get(commentsLvIndex).get("cmtUsers"));
        replayMap = (Map<String, String>) cmtUsers.get((int) commentsLvItemIndex).get("cmtUser");
        editComment((Map<String, Object>) cmtUsers.get((int) commentsLvItemIndex).get("cmtUser"));
        this.commentsLvIndex = -1;
        this.commentsLvItemIndex = -1;
    }

    /**
     * Opens ShareSDK's one-key share panel for moment i. The title is the poster's nickname plus a
     * fixed phrase, and both the title link and the share link are the share base URL plus
     * "friendCircle/" and the moment id.
     */
    private void shared(int i) {
        ShareSDK.initSDK(getActivity());

        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Before each share the platform's stored account is removed, and
                // disableSSOWhenAuthorize below turns off single sign-on authorization.
                ShareSDK.removeCookieOnAuthorize(true);
                platform.removeAccount();
            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        Map<String, String> publishUser = (Map<String, String>) list_moments.get(i).get("publishUser");
        StringBuilder sb = new StringBuilder(publishUser.get("nickname"));
        String ttile = sb.append("在朋友圈发布了一条动态").toString();
        oks.setTitle(ttile);
        //标题的超链接信息
        oks.setTitleUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + list_moments.get(i).get("id"));

        try {

            // The image is the moment's first picture, or the poster's avatar when there are no
            // pictures. A copy in the Universal Image Loader disk cache is sent as a local path,
            // otherwise the URL is sent.
            List<Map<String, String>> pics = (List<Map<String, String>>) list_moments.get(i).get("pics");
            if (pics.size() > 0) {
                String thumbUrl = pics.get(0).get("path");


                File file = ImageLoader.getInstance().getDiscCache().get(thumbUrl);
                if (file.exists()) {//在就要发本地，不在就发网络

                    String path = file.getAbsolutePath();

                    oks.setImagePath(path);

                } else {
                    oks.setImageUrl(thumbUrl);
                }
            } else {
                File headPicPathfile = ImageLoader.getInstance().getDiscCache().get(publishUser.get("headPicPath"));
                if (headPicPathfile.exists()) {
                    String headPicPath = headPicPathfile.getAbsolutePath();
                    oks.setImagePath(headPicPath);
                } else {
                    oks.setImageUrl(publishUser.get("headPicPath"));
                }
            }
        } catch (Exception e) {
        }

        // text是分享文本，所有平台都需要这个字段
        oks.setText(ttile);

        try {
            oks.setUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + list_moments.get(i).get("id"));
        } catch (Exception e) {
        }

        // 启动分享GUI
        oks.show(getActivity());
    }

    @Override
    public void checkSpeakStatus(int postion) {
        showLoading();
        RequestBean request = RequestBean.getInstance();
        request.setMethod("isDisabled");
        request.setGetParams(null);
        HttpManager.getInstance().httpRequest(getActivity(), request, new CheckStatusRequestCallBack(postion), false);
    }


    /**
     * Keeps the list position of the moment being shared, so the status reply can hand it to
     * headStatusOption.
     */
    private class CheckStatusRequestCallBack extends RequestCallback {
        private int position = -1;

        public CheckStatusRequestCallBack(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(int reCode, Object obj) {
            // Only a non-empty map with a non-empty respCode reaches headStatusOption; anything
            // else just ends with hideLoading.
            if (obj != null) {
                Map<String, Object> result = (Map<String, Object>) obj;
                if (!Utils.isNullOrEmpty(result) && result.containsKey("respCode")) {
                    String repCode = (String) result.get("respCode");
                    if (!TextUtils.isEmpty(repCode)) {
                        if (headStatusOption(repCode, position)) return;
                    }
                }
            }
        }

        @Override
        public void onFinshed(int reCode, Object obj) {
            hideLoading();
        }
    }

    @Override
    public void userLoginOutRenderView() {
        resetFirstPageData();
        momentsAdapter.setData(list_moments, "", "");
        tv_name.setText("");
        rela_msg.setVisibility(View.GONE);
        img_right.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        showEmptyView();
    }

    @Override
    public void resetFirstPageData() {
        // Sets paging back to the first page and empties the shared row list; callers refresh the
        // adapter themselves.
        pageNum = 1;
        list_moments.clear();
    }

    @Override
    public void showLoginTipDialog() {
        LoginTipDialog.getInstance(getActivity(), getString(R.string.tip_login)).showDialog();
    }

    @Override
    public void showNicknameSettingTip() {
        UpdateNicknameTipDialog.getInstance(getContext(), getString(R.string.tip_nickname)).showDialog();
    }

    /**
     * Maps a status code to the badge views, headStatus and a share. Codes 9400, 9403 and 9404
     * show the no-speak badge, toast, set canSpeak false locally and return true; 9400 to 9402
     * also share when position is not -1; any other code changes nothing and returns false.
     */
    private boolean headStatusOption(String repCode, int position) {
        boolean result = false;
        if (!TextUtils.isEmpty(repCode) && repCode.equals("9400")) {
            result = true;
//                                登陆状态禁言
            showNoSpeakView();
            hideNoPassView();
            if (position != -1)
                shared(position);
            headStatus = "9400";
            showErrorToast("您已被禁言，请联系客服处理。");
            MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).setCanSpeak(false);
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9401")) {
//                                    正常状态
            hideNoSpeakView();
            hideNoPassView();
            if (position != -1)
                shared(position);
            headStatus = "9401";
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9402")) {
//                                    审核不通过
            hideNoSpeakView();
            // For example, 9402 from a share check hides the no-speak badge, shows the no-pass
            // badge, shares the moment and returns false.
            showNoPassView();
            if (position != -1)
                shared(position);
            headStatus = "9402";
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9403")) {
//                                    长期账户禁言
            result = true;
            showNoSpeakView();
            hideNoPassView();
            showErrorToast("您已被禁言，请联系客服处理。");
            headStatus = "9403";
            MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).setCanSpeak(false);
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9404")) {
//                                    限时账户禁言
            result = true;
            showNoSpeakView();
            hideNoPassView();
            showErrorToast("您已被禁言，请联系客服处理。");
            headStatus = "9404";
            MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).setCanSpeak(false);
        }
        return result;
    }

    private void showNoSpeakView() {
        // These helpers switch only between GONE and VISIBLE, so a badge that is INVISIBLE is left
        // as it is.
        if (img_no_speak.getVisibility() == View.GONE) {
            img_no_speak.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoSpeakView() {
        if (img_no_speak.getVisibility() == View.VISIBLE) {
            img_no_speak.setVisibility(View.GONE);
        }
    }

    private void showNoPassView() {
        if (img_no_pass.getVisibility() == View.GONE) {
            img_no_pass.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoPassView() {
        if (img_no_pass.getVisibility() == View.VISIBLE) {
            img_no_pass.setVisibility(View.GONE);
        }
    }

    /**
     * When isPraised is true the praise is removed, otherwise it is added. Only circleType "0"
     * gets a method name and the diveCircleID parameter.
     */
    private void requestPraise(final boolean isPraised, final int index) {
        isPraiseOnTheWay = true;
        String diveCircleID = (String) list_moments.get(index).get("id");
        String circleType = (String) list_moments.get(index).get("circleType");
        // A moment without circleType is not praised.
        if (circleType == null) {
            isPraiseOnTheWay = false;
            momentsAdapter.reversePraiseView(index);
            return;
        }
        RequestBean request = RequestBean.getInstance();

        if (isPraised) {
            if (circleType.equals("0")) {
                request.setMethod("unPraiseDiveCircle");
            }
        } else {
            if (circleType.equals("0")) {
                request.setMethod("praiseDiveCircle");
            }
        }

        RequestGetParameter parameter = new RequestGetParameter();
        if (circleType.equals("0")) {
            parameter.setParams("diveCircleID", diveCircleID);
        }
        request.setGetParams(parameter);

        HttpManager.getInstance().httpRequest(getActivity(), request, new RequestCallback() {

            @Override
            public void onSuccess(int reCode, Object obj) {
                Map<String, Object> result = (Map<String, Object>) obj;
                if (!Utils.isNullOrEmpty(result) && result.containsKey("respCode")) {
                    String repCode = (String) result.get("respCode");
                    if (!TextUtils.isEmpty(repCode)) {
                        // headStatusOption is called with -1, so it never shares here. A status
                        // that blocks speaking also undoes the praise shown in the view.
                        boolean isDisable = headStatusOption(repCode, -1);
                        if (isDisable) {
                            momentsAdapter.reversePraiseView(index);
                        }
                    }
                }
            }

            @Override
            public void onError(Context context, int reCode, String msg) {
                super.onError(context, reCode, msg);
                // A failed request undoes the optimistic view change and shows which operation
                // failed.
                momentsAdapter.reversePraiseView(index);
                showErrorToast(isPraised ? "取消点赞失败" : "点赞失败");
            }

            @Override
            public void onFinshed(int reCode, Object obj) {
                // Runs after success or error and releases the praise lock.
                isPraiseOnTheWay = false;
            }
        }, false);
    }

    /**
     * A reply target with a nickname becomes the hint "回复@nickname:"; null or empty input clears
     * the hint. The bar is then shown and the input focused.
     */
    public void editComment(Map<String, Object> userInfo) {
        if (!Utils.isNullOrEmpty(userInfo)) {
            String name = (userInfo.get("nickname")).toString();
            comment_et.setHint("回复@" + name + ":");

        } else {
            comment_et.setHint(null);
        }

        comment_layout.setVisibility(View.VISIBLE);
        comment_et.requestFocus();
    }

    private void requestComment(String comments) {
        // The moment is found through clickCommentedLvIndex, so the index must still be set when
        // this runs. Nothing is sent if the moment has no circleType.
        String diveCircleID = (String) list_moments.get(clickCommentedLvIndex).get("id");
        String circleType = (String) list_moments.get(clickCommentedLvIndex).get("circleType");
        if (circleType != null) {
            RequestParameter params = new RequestParameter();
            if (circleType.equals("0")) {
                params.setParams("userID", GlobalCache.getInstance().getUserId());
                params.setParams("diveCircleID", diveCircleID);
            }

            // The reply target's userID is sent as replyCommentsID for circleType "1" and as
            // replyUserID for every other type.
            if (!Utils.isNullOrEmpty(replayMap)) {
                String id = replayMap.get("userID");
                if (circleType.equals("1")) {
                    params.setParams("replyCommentsID", id);
                } else {
                    params.setParams("replyUserID", id);
                }
            }

            params.setParams("comments", comments);

            RequestBean request = RequestBean.getInstance();
            if (circleType.equals("0")) {
                request.setMethod("v2/diveCircleCmt");
            }

            // Unlike the other requests here, the fields go in through setParams rather than
            // setGetParams.
            request.setParams(params);

            HttpManager.getInstance().httpRequest(getActivity(), request, commentCallback, true);
        }
    }

    private RequestCallback commentCallback = new RequestCallback() {
        @Override
        public void onSuccess(int reCode, Object obj) {
            // A status of 9400, 9403 or 9404 only shows the prohibition tip, and
            // clickCommentedLvIndex is then reset only by onFinshed.
            if (checkStatus(obj)) {
                ToastUtils.showShort(getActivity(), getString(R.string.prohibition_tip));
                return;
            }
            Map<String, Object> result = (Map<String, Object>) obj;
            String respCode = (String) result.get("respCode");
            // On 2200 or 2301 the input is cleared and the new comment is put at the front of the
            // moment's cmtUsers. cmtCount is then rewritten as the list size, so 3 comments become
            // "4", and the rows are redrawn.
            if (respCode.equals("2200") || respCode.equals("2301")) {
                comment_et.setText(null);
                comment_et.setHint(null);
                replayMap = null;
                //刷新item
                Map<String, Object> newestCmtInfos = (Map<String, Object>) result.get("cmtUser");
                Map<String, Object> cmtMap = list_moments.get(clickCommentedLvIndex);
                List<Map<String, Object>> cmtUsers = (List<Map<String, Object>>) cmtMap.get("cmtUsers");
                cmtUsers.add(0, newestCmtInfos);
                cmtMap.remove("cmtCount");
                cmtMap.put("cmtCount", String.valueOf(cmtUsers.size()));
                momentsAdapter.notifyDataSetChanged();
            } else {
                String respDesc = (String) result.get("respDesc");
                ToastUtils.showShort(getActivity(), respDesc);
            }
            // Clearing the index after every reply locks the send button until another moment or
            // comment is tapped.
            clickCommentedLvIndex = -1;

        }

        @Override
        public void onError(Context context, int reCode, String msg) {
            clickCommentedLvIndex = -1;
            showErrorToast("评论失败");
        }

        @Override
        public void onFinshed(int reCode, Object obj) {
            clickCommentedLvIndex = -1;
        }
    };

    public void cancleComment() {
        // The soft keyboard is hidden with the window token of the decor view; peekDecorView
        // returns null if there is no decor view yet, and then that step is skipped.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
        comment_layout.setVisibility(View.GONE);
        hideFaceView();
    }

    /**
     * Returns true only when the face panel was open and has now been hidden.
     */
    public boolean hideFaceView() {
        if (faceView.getVisibility() == View.VISIBLE) {
            faceView.setVisibility(View.GONE);
            return true;
        }
        return false;

    }

    /**
     * Returns true for the same three codes that make headStatusOption return true, but changes no
     * views or permissions.
     */
    protected boolean checkStatus(Object obj) {
        boolean value = false;
        Map<String, Object> result = (Map<String, Object>) obj;
        if (!Utils.isNullOrEmpty(result) && result.containsKey("respCode")) {
            String repCode = (String) result.get("respCode");
            if (!TextUtils.isEmpty(repCode)) {
//                        9400，9403，9404
                if (repCode.equals("9400") || repCode.equals("9403") || repCode.equals("9404")) {
                    value = true;
                }
            }
        }
        return value;
    }

    @Override
    protected PlayerContract.MyPresenter generatePresenter() {
        return new PlayerPresenterImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShow is true only between onResume and onPause, and getCurrentFragemtShowStatus
        // reports it.
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }
}
