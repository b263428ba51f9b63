/*
 * Shows one user's published moments as a paged list under a profile header. onCreate picks the
 * user (the "userId" extra, else the signed-in user), builds the header and list in init, wires
 * clicks in addListener, then requests page 1. Each moments response goes to callBack, which on
 * page 1 fills the header and fetches the background image, and on every page appends the "datas"
 * rows to list_moments. Pull-to-refresh and any EventBus event reset pageNum and list_moments
 * together, while load-more only increments pageNum. The add button either opens AddBuddyActivity
 * or starts the isFollow then follow request chain.
 */
package activity;

import adapter.MyMomentsAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.fenvenix.R;

import dynamic.data.local.MomentCommonLocalDataSource;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import utils.GlobalCache;
import utils.Utils;
import utils.constant.MomentUiScaleConstant;

import view.RoundImageView;
import view.pulltorefresh.XListView;

/**
 * 用户发布的动态列表
 */
public class MyMomentsActivity extends BaseActivity {
    private XListView listView;
    private LinearLayout contentLayout;
    private Context context;

    private ImageView img_bg;
    private RoundImageView img_icon;
    private ImageView img_no_speak;
    private ImageView img_no_pass;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_num_attention;
    private TextView tv_num_fans;
    private TextView tv_num_public;
    private TextView tv_attention;
    private TextView tv_fans;
    private LinearLayout ll_attention;
    private LinearLayout ll_fans;
    private MyMomentsAdapter momentsAdapter;
    /**
     * Page number sent with each moments request; page 1 is also the only page whose response
     * refreshes the header.
     */
    private int pageNum = 1;
    /**
     * Rows gathered across pages; handed to the adapter in init and again through setData after
     * each response, and emptied in place on reset.
     */
    private List<Map<String, Object>> list_moments = new ArrayList<Map<String, Object>>();
    /**
     * User whose moments are shown; compared with localUserId to tell the signed-in user's own
     * page from someone else's.
     */
    private String mUserId = null;
    private String localUserId = null;
    /**
     * Built with the activity on the main thread, so callBack's download thread can post the
     * background image update back to the UI.
     */
    private Handler handler=new Handler();
    /**
     * Avatar URL from the page-1 response; img_icon clicks open the image viewer only when it is
     * non-empty.
     */
    private String headPicPath;

    private View headerView;
    private RelativeLayout rv_header_moment;
    private RelativeLayout rela_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A missing or empty "userId" extra means the signed-in user's own moments are shown.
        mUserId = getIntent().getStringExtra("userId");
        localUserId = GlobalCache.getInstance().getUserId();
        if (TextUtils.isEmpty(mUserId))
            mUserId = localUserId;
        contentLayout = (LinearLayout) View.inflate(context, R.layout.activity_mymoments, null);
        addView(contentLayout);
        // Paired with the unregister in onDestroy so the bus holds no reference after the activity
        // is gone.
        EventBus.getDefault().register(this);
        hiddenLeftButton(false);
        if (MomentCommonLocalDataSource.getInstance(getApplicationContext()).isAgent()) {
            setTitleText(getString(R.string.moments_title));
        } else {
            setTitleText(getString(R.string.moments_dynamic));
        }
        hiddenRightAddButton(false);
        init();
        addListener();
        String userId = mUserId;
        // First load always asks for page 1, since pageNum starts at 1.
        requestMoments(userId);
    }

    /**
     * Any AnyEventType on the default bus reloads from page 1; the list is emptied first so the
     * response rebuilds it instead of appending to old rows.
     */
    @Subscribe
    public void onEvent(AnyEventType event) {
        pageNum = 1;
        list_moments.clear();
        requestMoments(mUserId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the header view, finds its widgets, attaches header and adapter to the list, sizes
     * the header from the screen width and loads the saved background image.
     */
    private void init() {
        headerView = View.inflate(this, R.layout.activity_mymoments_listview_header, null);
        img_bg = (ImageView) headerView.findViewById(R.id.img_bg);
        img_icon = (RoundImageView) headerView.findViewById(R.id.img_icon);
        img_no_speak = (ImageView) headerView.findViewById(R.id.img_no_speak);
        img_no_pass = (ImageView) headerView.findViewById(R.id.img_no_pass);
        img_icon.requestFocus();
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_content = (TextView) headerView.findViewById(R.id.tv_content);
        tv_num_attention = (TextView) headerView.findViewById(R.id.tv_num_attention);
        tv_num_fans = (TextView) headerView.findViewById(R.id.tv_num_fans);
        tv_num_public = (TextView) headerView.findViewById(R.id.tv_num_public);
        tv_attention = (TextView) headerView.findViewById(R.id.tv_attention);
        tv_fans = (TextView) headerView.findViewById(R.id.tv_fans);
        ll_attention = (LinearLayout) headerView.findViewById(R.id.ll_attention);
        ll_fans = (LinearLayout) headerView.findViewById(R.id.ll_fans);
        listView = (XListView) contentLayout.findViewById(R.id.listView);
        // Pull-down refresh is turned off here, so only load-more gestures reach the listener set
        // in addListener.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        // Added before setAdapter, which older ListView versions require for header views.
        listView.addHeaderView(headerView);
        momentsAdapter = new MyMomentsAdapter(context, list_moments, listView);
        listView.setAdapter(momentsAdapter);

        rv_header_moment = (RelativeLayout) headerView.findViewById(R.id.rv_header_moment);
        rela_bg = (RelativeLayout) headerView.findViewById(R.id.rela_bg);
        float imageWidth = DensityUtil.getScreenW(this);
        RelativeLayout.LayoutParams rela_bglp = (RelativeLayout.LayoutParams) rela_bg.getLayoutParams();
        // Background height follows the screen width; for example a 1080-pixel-wide screen and a
        // scale of 0.5 give a 540-pixel background.
        rela_bglp.height = (int) (MomentUiScaleConstant.MOMENT_HEAD_IMAGE_SCALE * imageWidth); // 当前图片的高度
        float height = getResources().getDimension(R.dimen.moment_header_height);
        LinearLayout.LayoutParams rv_header_momentlp = (LinearLayout.LayoutParams) rv_header_moment.getLayoutParams();
        // The header container is the background height plus the moment_header_height dimension,
        // so with 540 and 200 it becomes 740 pixels.
        rv_header_momentlp.height = (int) ((float) rela_bglp.height + height);

        SPUtils spUtils = new SPUtils(this);
        // Reads the background URL that callBack saves after a successful download; the first
        // branch also sets a placeholder, and both fall back to moment_top_bg on error.
        if (StringUtils.isEmpty(spUtils.getString("my_moment_list_headr_bg_url"))) {
            Glide.with(this).load(spUtils.getString("my_moment_list_headr_bg_url"))
                    .placeholder(R.drawable.moment_top_bg).error(R.drawable.moment_top_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(img_bg);
        } else {
            Glide.with(this).load(spUtils.getString("my_moment_list_headr_bg_url"))
                    .error(R.drawable.moment_top_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_bg);
        }
    }

    /**
     * All header clicks go to onClick; list item clicks go through the adapter to
     * itemClickListener.
     */
    private void addListener() {
        momentsAdapter.setViewOnclick(itemClickListener);
        ll_attention.setOnClickListener(this);
        ll_fans.setOnClickListener(this);

        img_icon.setOnClickListener(this);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(XListView v) {
                // Refresh starts over: page back to 1 and rows cleared before the request, so the
                // response is not appended to old data.
                pageNum = 1;
                list_moments.clear();
                requestMoments(mUserId);
            }

            @Override
            public void onLoadMore(XListView v) {
                // Load-more asks for the next page; callBack appends its rows to the existing
                // list.
                pageNum++;
                requestMoments(mUserId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Lets the base activity handle its own title-bar views before the ids below are checked.
        super.onClick(v);
        int id = v.getId();
        // The add button works only while the user may post: on one's own page it opens
        // AddBuddyActivity, on another user's page it first asks whether that user is already
        // followed.
        if (id == R.id.img_base_add) {
            if (MomentCommonLocalDataSource.getInstance(getApplication()).isCanSpeak()) {
                if (mUserId.equals(localUserId)) {
                    startActivity(new Intent(context, AddBuddyActivity.class));
                } else {
                    requestIsFollow(mUserId);
                }
            } else {
                showToast(getString(R.string.prohibition_tip));
            }
        } else if (id == R.id.ll_attention) {
            Intent intent = new Intent(context, MyAttentionActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("userID", mUserId);
            startActivity(intent);
        } else if (id == R.id.ll_fans) {
            Intent intent = new Intent(context, MyFansActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("userID", mUserId);
            startActivity(intent);
        } else if (id == R.id.img_icon) {
            // Nothing opens until the page-1 response has set an avatar URL.
            if (!StringUtils.isEmpty(headPicPath)) {
                ArrayList<String> mHeadList = new ArrayList<String>();
                mHeadList.add(headPicPath);
                imageBrower(0, mHeadList);
            }
        }
    }

    /**
     * Opens ImagePagerActivity on the given URL list, starting at the given index.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Uses the click position directly as an index into list_moments and passes that row's "id" to
     * the detail screen; any exception, such as an out-of-range position or a non-String id, is
     * swallowed and the click does nothing.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            if (list_moments.size() > 0) {
                try {
                    Intent intent = new Intent(context, MomentsDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("diveCircleID", (String) list_moments.get(position).get("id"));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Its response goes to isFollowCallBack, which may go on to call requestFollow.
     */
    private void requestIsFollow(String userID) {
        showProgressDialog();
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("userID", userID);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("isFollow");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(this, request, isFollowCallBack, false);
    }

    private void requestFollow(String userID) {
        showProgressDialog();
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("userID", userID);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("follow");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(this, request, followCallBack, false);
    }

    /**
     * Reads the current pageNum, so callers set or reset pageNum before calling; the response goes
     * to callBack.
     */
    private void requestMoments(String userId) {
        showProgressDialog();
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("userId", userId);
        params.setParams("pageNum", pageNum);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("v2/getPublishDiveCircle");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(this, request, callBack, false);
    }

    /**
     * Checks checkStatus first and shows the prohibition toast if it holds; otherwise respCode
     * "9300" shows the already-followed toast and any other code, empty included, sends a follow
     * request. A result without respCode does nothing.
     */
    private RequestCallback isFollowCallBack = new RequestCallback() {

        @Override
        public void onSuccess(int status, Object data) {
            if (checkStatus(data)) {
                showToast(getString(R.string.prohibition_tip));
            } else {
                if (data != null) {
                    Map<String, Object> result = (Map<String, Object>) data;
                    if(!Utils.isNullOrEmpty(result)) {
                        if (result.containsKey("respCode")) {
                            String repCode = (String) result.get("respCode");
                            if (!TextUtils.isEmpty(repCode) && repCode.equals("9300")) {
                                showToast("该用户已关注");
                            } else {
                                requestFollow(mUserId);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFinshed(int status, Object data) {
            disMissProgressDialog();
        }
    };

    /**
     * Only respCode "3000" gives feedback, a success toast; other codes pass silently.
     */
    private RequestCallback followCallBack = new RequestCallback() {

        @Override
        public void onSuccess(int status, Object data) {
            if (checkStatus(data)) {
                showToast(getString(R.string.prohibition_tip));
            } else {
                if (data != null) {
                    Map<String, Object> result = (Map<String, Object>) data;
                    if(!Utils.isNullOrEmpty(result)) {
                        if(result.containsKey("respCode")) {
                            String repCode = (String) result.get("respCode");
                            if (!TextUtils.isEmpty(repCode) && repCode.equals("3000")) {
                                showToast("添加关注成功");
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFinshed(int status, Object data) {
            disMissProgressDialog();
        }
    };

    RequestCallback callBack = new RequestCallback() {
        @Override
        public void onSuccess(int status, Object data) {
            Map<String, Object> map = (Map<String, Object>) data;
            // Header fields and the background image are read only from the page-1 response; later
            // pages only add rows.
            if (pageNum == 1) {
                String backPicPath = (String) map.get("backPicPath");
                if (!StringUtils.isEmpty(backPicPath)) {
                    // The download runs on its own thread because future.get() blocks until the
                    // file is in Glide's cache; the URL is saved to preferences only after that,
                    // so init loads it on the next start.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FutureTarget<File> future = null;
                            try {
                                future = Glide.with(MyMomentsActivity.this)
                                        .load(backPicPath)
                                        .downloadOnly(500, 500);
                                File cacheFile = future.get();
                                if (null != cacheFile) {
                                    SPUtils spUtils = new SPUtils(MyMomentsActivity.this);
                                    spUtils.putString("my_moment_list_headr_bg_url", backPicPath);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Skips the image update if the activity is finishing
                                            // by the time the posted task runs.
                                            if (!isFinishing()) {
                                                Glide.with(MyMomentsActivity.this).load(backPicPath).placeholder(R.drawable.moment_top_bg)
                                                        .error(R.drawable.moment_top_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_bg);
                                            }
                                        }
                                    });
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                String levelDes = (String) map.get("levelDes");

                String buddies = (String) map.get("buddies");
                tv_num_attention.setText(buddies);

                String fans = (String) map.get("fans");
                tv_num_fans.setText(fans);

                String publishCount = (String) map.get("publishCount");
                tv_num_public.setText(publishCount);

                String nickname = (String) map.get("nickname");
                tv_name.setText(nickname);

                headPicPath = (String) map.get("headPicPath");
                Utils.DisplayImage(headPicPath, img_icon);

                String personalDes = (String) map.get("personalDes");
                tv_content.setText(personalDes);

            }
            // An empty "datas" page hides the list footer; the "no more" toast is shown only past
            // page 1, so for example an empty page 3 hides the footer and shows the toast, while
            // an empty page 1 only hides the footer.
            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("datas");
            if (list.size() > 0) {
            } else {
                listView.getmFooterView().setVisibility(View.GONE);
                if (pageNum != 1)
                    showToast("没有更多了");
            }
            // Rows are appended, so duplicates appear unless the caller cleared the list before
            // asking for page 1.
            list_moments.addAll(list);
            momentsAdapter.setData(list_moments);
        }

        @Override
        public void onError(Context context, int status, String msg) {
            super.onError(MyMomentsActivity.this, status, msg);
        }

        // Dismisses the dialog and ends both the refresh and load-more states so the list can take
        // the next gesture.
        @Override
        public void onFinshed(int status, Object data) {
            disMissProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sends "isDisabled" with no parameters; the response goes to a CheckStatusRequestCallBack
     * that carries the given position.
     */
    private void checkStatus(int postion) {
        RequestBean request = RequestBean.getInstance();
        request.setMethod("isDisabled");
        request.setGetParams(null);
        HttpManager.getInstance().httpRequest(this, request, new CheckStatusRequestCallBack(postion), false);
    }

    /**
     * Keeps the position it was created with and passes it along with the respCode to
     * headStatusOption.
     */
    private class CheckStatusRequestCallBack extends RequestCallback {
        private int position;

        public CheckStatusRequestCallBack(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(int status, Object data) {
            if (data != null) {
                Map<String, Object> result = (Map<String, Object>) data;
                if(!Utils.isNullOrEmpty(result)) {
                    if (result.containsKey("respCode")) {
                        String repCode = (String) result.get("respCode");
                        // Called only for its effect on the header badges; the returned flag leads
                        // to no further step here.
                        if (!TextUtils.isEmpty(repCode) && headStatusOption(repCode, position)) {

                        }
                    }
                }
            }
        }

        @Override
        public void onFinshed(int status, Object data) {
        }
    }

    /**
     * Sets the two header badges from respCode: "9400" shows no-speak and hides no-pass, "9401"
     * hides both, "9402" hides no-speak and shows no-pass, "9403" and "9404" show no-speak, hide
     * no-pass, show a toast and return true. Any other code changes nothing and returns false.
     */
    private boolean headStatusOption(String repCode, int position) {
        boolean result = false;
        if (!TextUtils.isEmpty(repCode) && repCode.equals("9400")) {
            showNoSpeakView();
            hideNoPassView();
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9401")) {
            hideNoSpeakView();
            hideNoPassView();
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9402")) {
            hideNoSpeakView();
            showNoPassView();
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9403")) {
            result = true;
            showNoSpeakView();
            hideNoPassView();
            showToast("您已被禁言，请联系客服处理。");
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9404")) {
            result = true;
            showNoSpeakView();
            hideNoPassView();
            showToast("您已被禁言，请联系客服处理。");
        }
        return result;
    }

    /**
     * Only moves from GONE to VISIBLE; a view set INVISIBLE stays as it is. The other three
     * helpers follow the same rule.
     */
    private void showNoSpeakView() {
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
}
