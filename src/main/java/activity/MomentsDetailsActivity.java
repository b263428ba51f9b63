/*
 * Shows one moment, identified by the "diveCircleID" intent extra, with its author, text, pictures
 * or video, praise avatars and a paged comment list, and lets the user praise, comment, reply,
 * delete and share. requestMomentsDetail fills the list header and the first comment rows through
 * callBack, while onLoadMore appends later pages through requestMomentsCmt and cmtCallBack;
 * pageNum and list_comment are the state these paths share. Praise changes the screen before the
 * server answers and rolls the screen back when the request is refused or fails. Tapping a comment
 * may first trigger a deposit-quota query answered over EventBus. The chosen row is kept in
 * selectedCommentIndex, which the later reply and delete actions read.
 */
package activity;

import adapter.MomentsPicListAdapter;
import adapter.SpecialCommentAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.fenvenix.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.ui.modules.player.video.view.MyDialogFragment;

import event.MomentEvent;
import event.MomentEventHelper;
import event.MomentEventStatusCode;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.GlobalCache;
import utils.SafeSharePreferenceUtils;
import utils.Utils;
import utils.constant.HttpConstant;

import view.ActionSheetDialog;
import view.LinebreakLayout;
import view.LoginTipDialog;
import view.NoScrollGridView;
import view.ReLoginTipDialog;
import view.RoundImageView;
import view.SpecailMenu;
import view.pulltorefresh.XListView;

/**
 * 动态详情
 */
public class MomentsDetailsActivity extends BaseActivity {
    /**
     * Most widgets below live in activity_moments_detail_header, which init attaches as the list's
     * header view, so they scroll together with the comments.
     */
    private RoundImageView img_icon;
    private TextView tv_location, tv_name, tv_content, tv_del, tv_date;
    private TextView tv_praise_more;
    private LinearLayout layout_praise;
    private LinebreakLayout linear_praise;
    private LinearLayout linear_comment;
    /**
     * Praise users currently drawn. The detail response replaces it, and updatePariseView edits it
     * locally. Each entry needs a "userID" key, because updatePariseView calls equals on it.
     */
    private List<Map<String, String>> list_praise = new ArrayList<Map<String, String>>();
    /**
     * Rows behind the comment adapter. The detail response replaces it and each later page is
     * appended to it. selectedCommentIndex and commentsLvItemIndex are indices into this list.
     */
    private List<Map<String, Object>> list_comment = new ArrayList<Map<String, Object>>();
    private TextView rela_praise_tv, rela_share_tv, rela_comment_tv;
    private Context context;
    private XListView listview_comment;
    private SpecialCommentAdapter adapter;
    private String diveCircleID;
    /**
     * Last detail response. shared() reads "publishUser", "pics" and "id" from it, so sharing
     * needs a finished detail load.
     */
    private Map<String, Object> map;
    private String imgUrl;
    private String headPicPath;
    /**
     * Server-side praise state. requestPraise redraws the button before the request, but it flips
     * this flag only once the outcome is known.
     */
    private boolean isPraised;
    private Button btn_send;
    /**
     * Comes from the detail response and stays null until that response arrives. Several request
     * builders set their method and parameters only when it equals "0".
     */
    private String circleType;
    /**
     * Author ID from the detail response. It decides whether the delete button shows and which
     * user the avatar tap opens.
     */
    private String currentDetailUserId;
    /**
     * Comment input bar. The scroll listener checks whether it is visible before closing the
     * keyboard.
     */
    private LinearLayout rl_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The inflated content is handed to the base class's addView, so the title bar and back
        // button come from BaseActivity.
        View view = View.inflate(context, R.layout.activity_moments_detail, null);
        addView(view);
        hiddenLeftButton(false);
        setTitleText(getString(R.string.moments_detail_title));
        // init must run before addListener, because the listeners attach to the views that init
        // looks up.
        init();
        addListener();
        // The check avoids a second registration of the same subscriber; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The ID must be read before requestMomentsDetail, which sends it as its only parameter.
        diveCircleID = getIntent().getStringExtra("diveCircleID");

        // A caller that passes "isComment" true gets the input bar opened at once; otherwise the
        // layout's default visibility stays.
        boolean isComment = getIntent().getBooleanExtra("isComment", false);
        if (isComment) {
            rl_input.setVisibility(View.VISIBLE);
        }
        requestMomentsDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, onMomentEvent could still run and touch this screen's views after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Video preview views. They are used only when the detail response carries a non-empty
     * "videos" list.
     */
    private FrameLayout mVideoLayout;
    private ImageView mImageVideo, mVideoStart, mStartIv;

    private void init() {
        // The list is in the activity layout, but the header widgets are looked up on headerView,
        // because it is not attached to the window yet.
        listview_comment = (XListView) findViewById(R.id.listView);
        LayoutInflater lif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View headerView = lif.inflate(R.layout.activity_moments_detail_header, null);
        view_2 = headerView.findViewById(R.id.view);
        tv_praise_more = (TextView) headerView.findViewById(R.id.tv_praise_more);
        rela_comment_tv = ((TextView) headerView.findViewById(R.id.rela_comment_tv));
        rela_share_tv = ((TextView) headerView.findViewById(R.id.rela_share_tv));
        rela_praise_tv = (TextView) headerView.findViewById(R.id.rela_praise_tv);
        layout_praise = (LinearLayout) headerView.findViewById(R.id.layout_praise);
        linear_praise = (LinebreakLayout) headerView.findViewById(R.id.linear_praise);
        tv_location = (TextView) headerView.findViewById(R.id.tv_location);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_content = (TextView) headerView.findViewById(R.id.tv_content);
        tv_date = (TextView) headerView.findViewById(R.id.tv_date);
        tv_del = (TextView) headerView.findViewById(R.id.tv_del);
        img_icon = ((RoundImageView) headerView.findViewById(R.id.img_icon));

        mVideoLayout = (FrameLayout) headerView.findViewById(R.id.videoLayout);
        mImageVideo = (ImageView) headerView.findViewById(R.id.imageVideo);
        mVideoStart = (ImageView) headerView.findViewById(R.id.video_start);

        gridView = (NoScrollGridView) headerView.findViewById(R.id.gridView);
        linear_comment = (LinearLayout) headerView.findViewById(R.id.linear_comment);
        // Pull-to-refresh is off and load-more is on, so onLoadMore is the path that fetches
        // further comment pages.
        listview_comment.setPullRefreshEnable(false);
        listview_comment.setPullLoadEnable(true);
        // The header is added before setAdapter, as older ListView versions require. It also
        // shifts row positions, which itemClickListener corrects for.
        listview_comment.addHeaderView(headerView);
        adapter = new SpecialCommentAdapter(context, true);
        listview_comment.setAdapter(adapter);

        // 评论
        rl_input = (LinearLayout) findViewById(R.id.rl_input);
        faceView = findViewById(R.id.ll_facechoose);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        btn_send = (Button) findViewById(R.id.btn_send);


    }

    /**
     * 添加监听事件
     */
    private void addListener() {
        // Each of these views routes to onClick below, which branches on the view ID.
        rela_praise_tv.setOnClickListener(this);
        rela_comment_tv.setOnClickListener(this);
        rela_share_tv.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        // 评论
        btn_send.setOnClickListener(this);

         // One listener serves both list rows and the adapter's own clickable views.
         // itemClickListener compares the AdapterView with listview_comment to decide whether to
         // subtract the header count.
         listview_comment.setOnItemClickListener(itemClickListener);
        adapter.setViewOnclick(itemClickListener);
        img_icon.setOnClickListener(this);
        // onRefresh resets to page 1, clears both lists and reloads the whole detail. onLoadMore
        // increments pageNum first, so the first load-more asks for page 2.
        listview_comment.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh(XListView v) {
                pageNum = 1;
                list_praise.clear();
                list_comment.clear();
                requestMomentsDetail();
            }

            @Override
            public void onLoadMore(XListView v) {
                pageNum++;
                requestMomentsCmt();
            }
        });

        //设置滑动监听事件
        listview_comment.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //滑动时收起键盘
                if (i == SCROLL_STATE_TOUCH_SCROLL || i == SCROLL_STATE_FLING) {
                    if (rl_input.getVisibility() == View.VISIBLE) {
                        cancleComment();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Page number sent by the next comment request. It returns to 1 on refresh and after a
     * successful comment post.
     */
    private int pageNum = 1;
    /**
     * Handles load-more pages by appending them to list_comment rather than replacing it.
     */
    RequestCallback cmtCallBack = new RequestCallback() {

        @Override
        public void onSuccess(int eventCode, Object object) {
            Map<String, Object> maps = (Map<String, Object>) object;
            List<Map<String, Object>> currentCommentList = (List<Map<String, Object>>) maps.get("cmts");
            // Example: with 10 comments loaded and a page of 10 returned, list_comment grows to 20
            // and the adapter receives the whole list again.
            if (currentCommentList.size() > 0) {// 有记录
                for (int i = 0; i < currentCommentList.size(); i++) {
                    list_comment.add(currentCommentList.get(i));
                }
                adapter.setData(list_comment);
            } else {
                // An empty page hides the load-more footer and tells the user there are no more
                // comments.
                listview_comment.getmFooterView().setVisibility(View.GONE);
                showToast("没有更多了");
            }
        }

        @Override
        public void onFinshed(int eventCode, Object object) {
            // Ends the progress dialog and both list indicators together.
            disMissProgressDialog();
            listview_comment.stopRefresh();
            listview_comment.stopLoadMore();
        }
    };

    /**
     * 获取动态分页评论
     */
    private void requestMomentsCmt() {
        // Asks "getCmts" for the page in pageNum. Unlike the detail request, it opens no progress
        // dialog first.
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("diveCircleID", diveCircleID);
        params.setParams("pageNum", pageNum);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("getCmts");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(this, request, cmtCallBack, false);
    }

    /**
     * 获取动态详情
     */
    private void requestMomentsDetail() {
        // The dialog opened here is closed in callBack.onFinshed.
        showProgressDialog();
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("diveCircleID", diveCircleID);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("v2/diveCircleDetail");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(this, request, callBack, false);
    }

    /**
     * Fills the header from the detail response and replaces both praise and comment data.
     */
    RequestCallback callBack = new RequestCallback() {
        @Override
        public void onSuccess(int eventCode, Object object) {
            // The whole response is kept so that shared() can build the share content later.
            map = (Map<String, Object>) object;
            Map<String, String> publishUser = (Map<String, String>) map.get("publishUser");
            headPicPath = publishUser.get("headPicPath");
            Utils.DisplayImage(headPicPath, img_icon);
            String nickname = publishUser.get("nickname");
            tv_name.setText(nickname);

            currentDetailUserId = publishUser.get("userID");
            // The delete button shows only when the author's ID equals the signed-in user's ID.
            if (currentDetailUserId.equals(GlobalCache.getInstance().getUserId())) {
                tv_del.setVisibility(View.VISIBLE);
            } else {
                tv_del.setVisibility(View.GONE);
            }

            String content = (String) map.get("content");
            tv_content.setText(content);

            circleType = (String) map.get("circleType");
            final List<Map<String, String>> pics = (List<Map<String, String>>) map.get("pics");
            final List<Map<String, String>> videos = (List<Map<String, String>>) map.get("videos");
            // Video wins: when "videos" is non-empty, the grid is hidden and only the first video
            // is shown, even if pictures exist too. When neither list has items, the grid's
            // visibility is left unchanged.
            if(videos != null && !videos.isEmpty()){
                gridView.setVisibility(View.GONE);
                mVideoLayout.setVisibility(View.VISIBLE);
                mImageVideo.setVisibility(View.VISIBLE);

                //视频
                Map<String, String> videoMap = videos.get(0);
                final String videoUrl = videoMap.get("path");
                final String imageUrl = videoMap.get("videoPicPath");
                Utils.DisplayImage(imageUrl,mImageVideo);

                mVideoStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The player dialog opens only when both the video path and the cover path
                        // are non-empty; otherwise the tap does nothing.
                        if(!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(imageUrl)){
                        MyDialogFragment newInstance = MyDialogFragment.newInstance(context,videoUrl,imageUrl);
                        newInstance.show(((Activity)context).getFragmentManager(), "MomentDetailDialog");
                        }
                    }


                });

            }else if(pics != null && !pics.isEmpty()){
                gridView.setVisibility(View.VISIBLE);

                //一张图
                imgUrl = pics.get(0).get("path");

                // Two lists are built from the same paths. One feeds the grid adapter, and the
                // other is an ArrayList for the image viewer's intent extra.
                final List<String> list = new ArrayList<String>();
                for (Map<String, String> map : pics) {
                    list.add(map.get("path"));
                }
                MomentsPicListAdapter picAdapter = new MomentsPicListAdapter(context, list, false);
                gridView.setAdapter(picAdapter);
                final ArrayList<String> imageUrls = new ArrayList<String>();
                //图片上墙
                for (Map<String, String> maps : pics) {
                    imageUrls.add(maps.get("path"));
                }

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        //grid可点击的图片
                        imageBrower(context, arg2, imageUrls);
                    }
                });

            }

            String locationName = (String) map.get("locationName");
            tv_location.setText(locationName);

            String publishTimeDes = (String) map.get("publishTimeDes");
            tv_date.setText(publishTimeDes);

            // The key is read as spelled, "isParised". Only "1" counts as praised and any other
            // non-null value as not praised. A null value leaves isPraised and the button as they
            // were.
            String praised = (String) map.get("isParised");// 是否点赞
            if (praised != null) {
                if (praised.equals("1")) {// 是
                    isPraised = true;
                    rela_praise_tv.setText(context.getString(R.string.moments_cancel));
                    rela_praise_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.img_moments_comment_praise), null, null, null);// 换图标
                } else {
                    isPraised = false;
                    rela_praise_tv.setText(context.getString(R.string.moments_praise));
                    rela_praise_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.img_moments_comment_praise_unselect), null, null, null);// 换图标
                }
            }

            // The locally edited praise list is replaced by the server's list on every detail
            // load.
            list_praise = (List<Map<String, String>>) map.get("praiseUsers");
            if (list_praise.size() > 0) {
                layout_praise.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.VISIBLE);
                // Above 15 praisers the toggle appears. Its label alternates between "更多" and
                // "收起", and displayPraiseView reads that label to decide how many avatars to draw.
                if (list_praise.size() > 15) {
                    tv_praise_more.setVisibility(View.VISIBLE);
                    tv_praise_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Example: with 20 praisers and label "更多", 15 avatars show; one tap
                            // sets "收起" and redraws all 20.
                            if ("更多".equals(tv_praise_more.getText().toString())) {
                                tv_praise_more.setText("收起");
                            } else if ("收起".equals(tv_praise_more.getText().toString())) {
                                tv_praise_more.setText("更多");
                            }
                            displayPraiseView(list_praise);
                        }
                    });
                } else {
                    tv_praise_more.setVisibility(View.GONE);
                }
                displayPraiseView(list_praise);
            } else {
                layout_praise.setVisibility(View.GONE);
                view_2.setVisibility(View.GONE);
            }

            // The first batch of comments arrives inside the detail. When the server returns none,
            // the adapter keeps its previous rows.
            list_comment = (List<Map<String, Object>>) map.get("cmtUsers");

            listview_comment.setVisibility(View.VISIBLE);
            if (list_comment.size() > 0) {
                adapter.setData(list_comment);
            }
        }

        @Override
        public void onFinshed(int eventCode, Object object) {
            disMissProgressDialog();
        }

    };
    /**
     * Separator shown and hidden together with the praise block.
     */
    private View view_2;
    private SpecailMenu menuWindow;
    private EditText editText;
    /**
     * Reply target: the tapped comment's "cmtUser" map. When null or empty, requestComment posts a
     * plain comment on the moment.
     */
    private Map<String, Object> replayMap = new HashMap<String, Object>();
    /**
     * Set by showReplySheetDialog before the sheet opens. The reply and delete handlers read it
     * later.
     */
    private int selectedCommentIndex;
    private View faceView;
    private NoScrollGridView gridView;


    /**
     * 显示点赞人头像
     *
     * @param list
     */
    private void displayPraiseView(List<Map<String, String>> list) {
        // All avatars are rebuilt on every call, so any change to the list or the toggle label
        // only needs this call.
        linear_praise.removeAllViews();
        int currentTotal = list.size();
        // The cap applies only above 15 entries. If the label matches neither text, the full count
        // is drawn.
        if (list.size() > 15) {
            if("更多".equals(tv_praise_more.getText().toString())){
                currentTotal = 15;
            }else if("收起".equals(tv_praise_more.getText().toString())) {
                currentTotal = list.size();
            }
        }
        for (int i = 0; i < currentTotal; i++) {
            View view = getLayoutInflater().inflate(R.layout.item_linebreak, null);
            RoundImageView image = (RoundImageView) view.findViewById(R.id.img_sharevisibilty);
            // The ID is captured per avatar, so each tap opens that user's own moments screen.
            final String userID = list.get(i).get("userID");
            final String headPicPath = list.get(i).get("headPicPath");
            Utils.DisplayImage(headPicPath, image);

            linear_praise.addView(view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, MyMomentsActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("userId", userID);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Blocks overlapping praise requests. It is set before sending and cleared in onFinshed.
     */
    private boolean praising = false;

    /**
     * 点赞请求接口
     */
    private void requestPraise() {
        if (praising) {
            showToast("请勿频繁操作");
        } else {
            praising = true;
            // The screen is updated before the request is sent. updatePariseView draws the
            // opposite of the current isPraised.
            updatePariseView();
            RequestBean request = RequestBean.getInstance();
            // The method follows the current state (praised leads to unpraise). Only circleType
            // "0" sets a method and the ID.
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
            HttpManager.getInstance().httpRequest(context, request, new RequestCallback() {

                @Override
                public void onSuccess(int eventCode, Object object) {
                    // When checkStatus reports a refusal, isPraised is flipped, the view is
                    // redrawn and the flag is flipped back. The net result keeps the flag and
                    // restores the old view. Example: a false flag shows "praised"; the refusal
                    // flips it to true, draws the unpraised view, then sets it back to false.
                    if (checkStatus(object)) {
                        showToast(getString(R.string.prohibition_tip));
                        isPraised = !isPraised;
                        updatePariseView();
                        isPraised = !isPraised;
                    } else {
                        // On acceptance the flag now matches the screen, and other subscribers
                        // learn of it through "praiseSuccessful".
                        isPraised = !isPraised;
                        MomentEventHelper.postSuccessfulEvent("praiseSuccessful");
                    }
                }

                @Override
                public void onError(Context context, int type, String msg) {
                    // A failed request rolls back the view the same way as a refusal.
                    super.onError(MomentsDetailsActivity.this, type, msg);
                    showToast(msg);
                    isPraised = !isPraised;
                    updatePariseView();
                    isPraised = !isPraised;
                }

                @Override
                public void onFinshed(int eventCode, Object object) {
                    praising = false;
                }
            }, false);
        }
    }

    /**
     * 更新点赞
     */
    private void updatePariseView() {
        // This method draws the state opposite to isPraised. Callers pass the state being left,
        // not the target state.
        if (isPraised) {
            rela_praise_tv.setText(context.getString(R.string.moments_praise));
            rela_praise_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.img_moments_comment_praise_unselect), null, null, null);// 换图标
            // The first entry with the user's own ID is removed through removeAll. Breaking right
            // away matters, because continuing the for-each after changing list_praise would throw
            // ConcurrentModificationException.
            for (Map<String, String> map : list_praise) {
                if (map.get("userID").equals(GlobalCache.getInstance().getUserId())) {
                    List<Map<String, String>> nowList = new ArrayList<Map<String, String>>();
                    nowList.add(map);
                    list_praise.removeAll(nowList);
                    break;
                }
            }
        } else {
            rela_praise_tv.setText(context.getString(R.string.moments_cancel));
            rela_praise_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.img_moments_comment_praise), null, null, null);// 换图标
            // The user's own entry is built from the cached user ID and the stored "headPic"
            // value. It is inserted at the front, so it stays visible under the 15-avatar cap.
            Map<String, String> map = new HashMap<String, String>();
            map.put("userID", GlobalCache.getInstance().getUserId());
            map.put("headPicPath", SafeSharePreferenceUtils.getString("headPic", null));
            list_praise.add(0, map);
            layout_praise.setVisibility(View.VISIBLE);
        }
        displayPraiseView(list_praise);
    }

    /**
     * 删除动态
     */
    private void requestDelMoments() {
        // The dialog is closed in onFinshed.
        showProgressDialog();
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("diveCircleID", diveCircleID);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("deleteDiveCircle");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(this, request, new RequestCallback() {
            @Override
            public void onSuccess(int eventCode, Object object) {
                if (checkStatus(object)) {
                    showToast(getString(R.string.prohibition_tip));
                } else {
                    Map<String, Object> maps = (Map<String, Object>) object;
                    String respCode = (String) maps.get("respCode");
                    // Only respCode "2200" closes the screen and posts AnyEventType for other
                    // subscribers; any other code leaves the screen as it is.
                    if (respCode.equals("2200")) {
                        finish();
                        EventBus.getDefault().post(new AnyEventType());
                    }
                }
            }

            @Override
            public void onFinshed(int eventCode, Object object) {
                disMissProgressDialog();
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Login state is read once per click and used by the praise, comment and share branches.
        boolean isLogin = MomentCommonLocalDataSource.getInstance(getApplication()).isLogin();
        int id = v.getId();
        if (id == R.id.rela_praise_tv) {
            if (isLogin) {
                // Praise needs both login and isCanPraise; otherwise the user gets a toast or a
                // login prompt.
                if (MomentCommonLocalDataSource.getInstance(getApplication()).isCanPraise()) {
                    requestPraise();
                } else {
                    showToast("暂时无法点赞，感谢支持！");
                }
            } else {
                LoginTipDialog.getInstance(context, context.getString(R.string.tip_login)).showDialog();
            }
        } else if (id == R.id.rela_comment_tv) {
            if (isLogin) {
                if (!MomentCommonLocalDataSource.getInstance(getApplicationContext()).isCanSpeak()) {
                    showToast(getString(R.string.prohibition_tip));
                } else if (!MomentCommonLocalDataSource.getInstance(getApplicationContext()).isCanComment()) {
                    showToast(getString(R.string.disable_comment));
                } else {
                    // Clearing the reply target makes the next send a top-level comment on the
                    // moment.
                    replayMap = null;
                    editText.setHint(null);
                    rl_input.setVisibility(View.VISIBLE);
                }
            } else {
                LoginTipDialog.getInstance(context, context.getString(R.string.tip_login)).showDialog();
            }
        } else if (id == R.id.rela_share_tv) {
            if (isLogin) {
                // Sharing first asks the server whether the account is disabled. shared() runs
                // only from CheckStatusRequestCallBack.
                checkStatus();
            } else {
                LoginTipDialog.getInstance(context, context.getString(R.string.tip_login)).showDialog();
            }
        } else if (id == R.id.tv_del) {
            // Delete is reachable only through tv_del, which callBack shows only for the author.
            requestDelMoments();
        } else if (id == R.id.btn_send) {
            // 评论
            if (!MomentCommonLocalDataSource.getInstance(getApplicationContext()).isCanSpeak()) {
                showToast(getString(R.string.prohibition_tip));
            } else if (!MomentCommonLocalDataSource.getInstance(getApplicationContext()).isCanComment()) {
                showToast(getString(R.string.disable_comment));
            } else {
                // Empty text sends nothing, but the input bar and keyboard are closed either way.
                // The text is cleared only when the post succeeds.
                String str = editText.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    requestComment(str);
                }
                cancleComment();
            }
        } else if (id == R.id.btn_commentlog) {
            // This branch and the next one rely on menuWindow and on the index stored by the last
            // sheet.
            rl_input.setVisibility(View.VISIBLE);
            menuWindow.dismiss();
            // selectedCommentIndex is the comment index stored when the reply sheet was shown.
            replayMap = (Map<String, Object>) list_comment.get(selectedCommentIndex).get("cmtUser");
            editText.setHint("回复@" + replayMap.get("nickname") + ":");
            editText.requestFocus();
        } else if (id == R.id.btn_deletecomment) {
            requestDeleteComment((String) list_comment.get(selectedCommentIndex).get("commentID"));
            menuWindow.dismiss();
        } else if (id == R.id.img_icon) {
            // The author ID is set only after the detail loads, so an avatar tap before that does
            // nothing.
            if (!StringUtils.isEmpty(currentDetailUserId)) {
                Intent intent = new Intent(this, MyMomentsActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("userId", currentDetailUserId);
                startActivity(intent);
            }
        }
    }

    /**
     * 订阅者
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentEvent(MomentEvent event) {
        // Runs on the main thread, so the handlers can touch views directly. Status codes not
        // listed here are ignored.
        if (event.getStatusCode() == MomentEventStatusCode.SUCCESSFUL) {

            processSuccessfulResult(event.getStatusCode(), event.getEventCode(),event.getData(),event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.FAILURE) {
            // Failure data may be null, in which case the fixed text "未知异常" is used.
            processFailureResult(event.getStatusCode(), event.getEventCode(), event.getData() != null ? event.getData().toString() : "未知异常",event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.NETWORK_ERROR) {
            processFailureResult(event.getStatusCode(), event.getEventCode(),"请检查您的网络",event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.NETWORK_DISCONNECTED) {
            processFailureResult(event.getStatusCode(), event.getEventCode(),"请检查您的网络",event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.IP_LIMIT) {
            processFailureResult(event.getStatusCode(), event.getEventCode(), "您所在的地区不支持访问",event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.RELOGIN) {
            // Relogin and banned events show the relogin dialog and also go through the failure
            // handler.
            ReLoginTipDialog.getInstance(this, event.getData().toString()).show();
            processFailureResult(event.getStatusCode(), event.getEventCode(),event.getData().toString(),event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.ACCOUNT_WAS_BANNED) {
            ReLoginTipDialog.getInstance(this, event.getData().toString()).show();
            processFailureResult(event.getStatusCode(), event.getEventCode(),event.getData().toString(),event.getExtras());
        }

    }

    /**
     * 处理成功的结果
     */
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data,Object extras) {
        // Only "getUserDepositQuotaFinish" is handled, and only when extras equals this class's
        // name, the tag that itemClickListener sends. Answers meant for other screens are skipped.
        switch (eventCode) {
            case "getUserDepositQuotaFinish":
                if (TextUtils.equals(MomentsDetailsActivity.class.getName(), (String) extras)) {
                    disMissProgressDialog();
                    String depositAmount = (String)data;
                    // The quota arrives as a string and must parse as a float.
                    accordingToDepositQuotaOperating(Float.parseFloat(depositAmount));
                }
                break;

        }
    }


    /**
     * 处理失败的结果
     */
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {
        // Mirrors the success handler's tag check, so only this screen's quota query closes its
        // dialog and shows a toast.
        switch (eventCode) {
            case "getUserDepositQuotaFinish":
                if (TextUtils.equals(MomentsDetailsActivity.class.getName(), (String) extras)) {
                    disMissProgressDialog();
                    ToastUtils.showShort(this, msg);
                }
                break;
        }
    }

    /**
     * 根据当前的保证金额度执行操作
     *
     * @param depositQuota
     */
    private void accordingToDepositQuotaOperating(float depositQuota) {
        // Type 1 allows the action only when the quota is strictly above the limit, and type 2
        // only when it is strictly below. Any other type does nothing. Example: type 1 with limit
        // 100 lets 150 through, but 100 gets the toast.
        int depositLimitType = MomentCommonLocalDataSource.getInstance(this).getDepositLimitType();
        int depositLimitQuota = MomentCommonLocalDataSource.getInstance(this).getDepositLimitQuota();
        if (depositLimitType == 1) {//高于
            if (depositQuota > depositLimitQuota) {
                if (isReplyComment) {
                    // In the reply path the sheet opens for the row stored by itemClickListener,
                    // and the index is then reset to -1.
                    showReplySheetDialog(commentsLvItemIndex);
                    commentsLvItemIndex = -1;
                } else {//评论动态
                    // Without a reply in progress, passing the check just opens the input bar.
                    rl_input.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(this.getString(R.string.deposit_disable_tips));
                commentsLvItemIndex = -1;
            }
        } else if (depositLimitType == 2) {//低于
            if (depositQuota < depositLimitQuota) {
                if (isReplyComment) {
                    showReplySheetDialog(commentsLvItemIndex);
                    commentsLvItemIndex = -1;
                } else {//评论动态
                    rl_input.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(this.getString(R.string.deposit_disable_tips));
                commentsLvItemIndex = -1;
            }
        }
    }

    /**
     * 图片上墙
     *
     * @param context
     * @param position
     * @param imageUrls
     */
    protected void imageBrower(Context context, int position, ArrayList<String> imageUrls) {
        // The full URL list and the start index travel as extras, so the viewer can page through
        // every picture.
        Intent intent = new Intent(context, ImagePagerActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    private void shared() {

        // Builds a one-key share whose title, text, image and link come from the loaded detail.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Before each platform share, authorization cookies are removed and the platform's
                // stored account is cleared.
                ShareSDK.removeCookieOnAuthorize(true);
                platform.removeAccount();
            }
        });
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The title uses the name as shown in the header, so it depends on the detail having
        // loaded.
        String title = tv_name.getText() + "在朋友圈发布了一条动态";
        oks.setTitle(title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + diveCircleID);


        Map<String, String> publishUser = (Map<String, String>) map.get("publishUser");
        // 先取第一张图片，没有图片时使用头像
        try {
            // The image is the first picture's disk-cache file if present, else its URL. Without
            // pictures, the author's head picture is chosen the same way. Any exception is
            // swallowed, so sharing goes on without an image.
            List<Map<String, String>> pics = (List<Map<String, String>>) map.get("pics");
            if (pics.size() > 0) {// 先取第一张，
                String thumbUrl = pics.get(0).get("path");
                File file = ImageLoader.getInstance().getDiscCache().get(thumbUrl);
                if (file.exists()) {
                    String path = file.getAbsolutePath();
                    oks.setImagePath(path);
                } else {
                    oks.setImageUrl(thumbUrl);
                }

            } else {// 在选择头像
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

        oks.setText(title);

        try {
            // The title link uses diveCircleID, while this link uses the response's "id" field.
            oks.setUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + map.get("id"));
        } catch (Exception e) {

        }
        oks.show(this);

    }

    /**
     * Handles the disabled-account check that comes before sharing.
     */
    private class CheckStatusRequestCallBack extends RequestCallback {
        private int position;

        public CheckStatusRequestCallBack(int position) {
            this.position = position;
        }

        public CheckStatusRequestCallBack() {
        }

        @Override
        public void onSuccess(int eventCode, Object object) {
            if (null != object) {
                Map<String, Object> result = (Map<String, Object>) object;
                if (!Utils.isNullOrEmpty(result) && result.containsKey("respCode")) {
                    String repCode = (String) result.get("respCode");
                    // respCode "9403" or "9404" blocks sharing with a toast. Any other code goes
                    // on to shared(). A null or empty result, or one without respCode, does
                    // nothing.
                    if (!TextUtils.isEmpty(repCode) && (repCode.equals("9403") || repCode.equals("9404"))) {
                        showToast(getString(R.string.prohibition_tip));
                    } else {
                        shared();
                    }
                }
            }
        }

        @Override
        public void onFinshed(int eventCode, Object object) {
            disMissProgressDialog();

        }

    }

    /**
     * Sends "isDisabled" without parameters and shows a dialog that the callback closes.
     */
    private void checkStatus() {
        showProgressDialog();
        RequestBean request = RequestBean.getInstance();
        request.setMethod("isDisabled");
        request.setGetParams(null);
        HttpManager.getInstance().httpRequest(this, request, new CheckStatusRequestCallBack(), false);
    }

    /**
     * 评论内容发送请求的回调
     */
    private RequestCallback commentCallback = new RequestCallback() {

        @Override
        public void onSuccess(int eventCode, Object object) {
            if (checkStatus(object)) {
                showToast(getString(R.string.prohibition_tip));
            } else {
                Map<String, String> map = (Map<String, String>) object;
                String respCode = map.get("respCode");
                // Codes "2200" and "2301" count as success. The detail is reloaded, which replaces
                // list_comment, instead of the new comment being inserted locally.
                if (respCode.equals("2200") || respCode.equals("2301")) {// 增加动态评论成功 || 随意发表成功
                    listview_comment.setVisibility(View.VISIBLE);

                    // Resetting pageNum keeps load-more in step with the reloaded first batch.
                    pageNum = 1;// 刷新页面，获取评论集合
                    requestMomentsDetail();

                    editText.setText(null);
                    editText.setHint(null);
                    replayMap = null;

                    MomentEventHelper.postSuccessfulEvent("commentSuccessful");
                } else {
                    // Other codes show the server's respDesc text.
                    String respDesc = map.get("respDesc");
                    ToastUtils.showShort(MomentsDetailsActivity.this, respDesc);
                }
            }
        }

        @Override
        public void onFinshed(int eventCode, Object object) {
        }
    };

    private void requestComment(String comments) {
        // Nothing is sent while circleType is null, that is, before the detail has loaded.
        if (circleType != null) {
            RequestParameter params = new RequestParameter();
            if (circleType.equals("0")) {
                params.setParams("userID", GlobalCache.getInstance().getUserId());
                params.setParams("diveCircleID", diveCircleID);
            }
            // 不为空时 有回复对象
            if (!Utils.isNullOrEmpty(replayMap)) {
                String id = (String) replayMap.get("userID");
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
            // Unlike the other requests here, the comment goes through setParams rather than
            // setGetParams.
            request.setParams(params);
            HttpManager.getInstance().httpRequest(this, request, commentCallback, true);
        }
    }

    /**
     * Decides what tapping a comment does, possibly after a deposit check.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            isReplyComment = true;
            // Positions from the list include header views, so the header count is subtracted.
            // Example: with two headers, position 4 maps to comment index 2. Clicks coming from
            // the adapter pass their own index.
            final int index = arg0 == listview_comment ? arg2 - listview_comment.getHeaderViewsCount() : arg2;
            commentsLvItemIndex = index;
            // Header taps and negative indices are ignored.
            if (index >= 0 && arg1.getId() != R.id.activity_moments_detail_header) {
                // A non-zero limit type sends an async quota query tagged with this class's name.
                // The answer reaches processSuccessfulResult, which opens the sheet. Type 0 opens
                // it at once.
                if (MomentCommonLocalDataSource.getInstance(context).getDepositLimitType() != 0) {
                    showProgressDialog();
                    MomentEventHelper.postSuccessfulEvent("getUserDepositQuota", MomentCommonLocalDataSource.getInstance(context).getUserRegisterTime(), MomentsDetailsActivity.class.getName());
                } else {
                    showReplySheetDialog(index);
                }
            }
        }
    };

    /**
     * Deletes a comment on the server and, on success, removes it locally without reloading.
     */
    private void requestDeleteComment(String commentID) {
        RequestGetParameter params = new RequestGetParameter();
        // Only circleType "0" sets the comment and moment IDs and the method.
        if (circleType.equals("0")) {
            params.setParams("commentID", commentID);
            params.setParams("diveCircleID", diveCircleID);
        }

        RequestBean request = RequestBean.getInstance();
        if (circleType.equals("0")) {
            request.setMethod("delDiveCircleCmt");
        }
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(this, request, new RequestCallback() {
            @Override
            public void onSuccess(int eventCode, Object object) {
                if (checkStatus(object)) {
                    showToast(getString(R.string.prohibition_tip));
                } else {
                    if (!Utils.isNullOrEmpty(object)) {
                        Map<String, Object> maps = (Map<String, Object>) object;
                        String respCode = (String) maps.get("respCode");
                        if (respCode.equals("2200")) {
                            editText.setText(null);
                            editText.setHint(null);

                            replayMap = null;
                            // The comment removed is the one at selectedCommentIndex, the index set when
                            // the sheet was shown.
                            list_comment.remove(selectedCommentIndex);
                            adapter.setData(list_comment);
                        }
                        // "commentSuccessful" is posted for any non-empty response that passes the
                        // status check, whatever its respCode.
                        MomentEventHelper.postSuccessfulEvent("commentSuccessful");
                    }
                }

            }

            @Override
            public void onFinshed(int eventCode, Object object) {
            }
        }, false);
    }

    /**
     * 取消评论和举报
     */
    public void cancleComment() {
        // peekDecorView returns null when the window has no decor yet; then only the views are
        // hidden and the keyboard is left alone.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        //隐藏输入框
        rl_input.setVisibility(View.GONE);
        //隐藏表情框--如果表情框打开状态
        hideFaceView();
    }

    /**
     * 隐藏表情
     *
     * @return 表情框原先是否可见
     */
    public boolean hideFaceView() {
        // Returns whether the panel was open, so a caller can tell if there was anything to close.
        if (faceView.getVisibility() == View.VISIBLE) {
            faceView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void showReplySheetDialog(final int itemPos) {
        // An index past the end of list_comment, such as a stale one after the list shrank, shows
        // no sheet.
        if (list_comment.size() > 0 && (list_comment.size() - 1) >= itemPos) {
            // Stored before the sheet opens, because both sheet items and the menu branches in
            // onClick read it.
            selectedCommentIndex = itemPos;
            Map<String, Object> item = list_comment.get(itemPos);
            Map<String, Object> cmtUserMap = (Map<String, Object>) item.get("cmtUser");
            //被评论人ID
            String userID = (String) cmtUserMap.get("userID");
            ActionSheetDialog sheetDialog = new ActionSheetDialog(context).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem("回复", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    rl_input.setVisibility(View.VISIBLE);
                                    // The target is read through selectedCommentIndex when the item is tapped,
                                    // not through the captured itemPos.
                                    replayMap = (Map<String, Object>) list_comment.get(selectedCommentIndex).get("cmtUser");
                                    editText.setHint("回复@" + replayMap.get("nickname") + ":");
                                    editText.requestFocus();
                                }
                            });
            //如果是本人，增加删除
            if (userID.equals(GlobalCache.getInstance().getUserId())) {
                sheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                requestDeleteComment((String) list_comment.get(selectedCommentIndex).get("commentID"));
                            }
                        });
            }
            sheetDialog.show();
        }
    }

    /**
     * Set by itemClickListener. It tells accordingToDepositQuotaOperating to open the reply sheet
     * instead of the plain input bar.
     */
    private boolean isReplyComment = false;//是否是回复评论
    /**
     * Row index waiting for the quota answer; -1 once it has been used or refused.
     */
    private int commentsLvItemIndex = -1;//当前评论的item索引


}
