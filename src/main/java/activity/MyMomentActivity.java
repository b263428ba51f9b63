/*
 * Shows a user's profile page: title, gender icon, head image, fan and follow counts, and a follow
 * toggle. onCreate takes the userID extra, or falls back to the id cached in GlobalCache. It sets
 * up views and listeners, then sends getUserProf. myCallBack fills the views, replaces mUserId
 * with the returned id, and sets isAttention from isFollow. A tap on tv_attention sends follow or
 * unfollow based on isAttention, and myFollowCallBack flips the flag and button text when the
 * response code confirms it. The fan and follow counts open MyFansActivity and MyAttentionActivity
 * for mUserId.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvenix.R;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.util.Map;

import utils.GlobalCache;
import utils.Utils;

public class MyMomentActivity extends BaseActivity {

    private Context context;
    private ImageView mHeadImage;
    private TextView tv_fans;
    private TextView mTextViewLike;
    private TextView mTextViewDes;
    private TextView tv_attention;
    private TextView tv_mychat;
    private LinearLayout linear_fans;
    private LinearLayout linear_attention;
    private LinearLayout linear_btn;
    private View activityView;
    private String mNickNameStr;
    private String mPersonalDesStr;
    private String headPathStr;
    /**
     * Starts as the userID extra or the cached id, and is then overwritten by the id in the
     * profile response.
     */
    private String mUserId = null;
    /**
     * True only when a non-empty userID extra was passed. It suppresses the settings right button
     * and reveals linear_btn.
     */
    private boolean isOther;
    /**
     * Follow state from the latest profile or follow response; reuqestFollow uses it to choose
     * between follow and unfollow.
     */
    private boolean isAttention;

    private ImageView img_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //获取用户ID
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("userID");
        // An empty or missing extra falls back to the cached id and leaves the back button hidden.
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = GlobalCache.getInstance().getUserId();
        } else {
            hiddenLeftButton(false);//显示返回按钮
            isOther = true;
        }
        activityView = View.inflate(context, R.layout.activity_my, null);
        addView(activityView);
        initView();
        // Order matters: initView must run first, because addListener and the profile callback use
        // the views it finds.
        addListener();
        requestMyBasic();
    }

    /**
     * 获取界面组建,定义成员属性
     */
    private void initView() {
        if (!isOther) {
            setRigthButtonBg(R.drawable.set_white);
        }

        mHeadImage = (ImageView) findViewById(R.id.my_main_headimage);
        tv_fans = (TextView) findViewById(R.id.textView_myfans);
        mTextViewLike = (TextView) findViewById(R.id.textView_mylike);
        mTextViewDes = (TextView) findViewById(R.id.textView_mydes);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        tv_mychat = (TextView) findViewById(R.id.tv_mychat);
        linear_fans = (LinearLayout) findViewById(R.id.linear_fans);
        linear_attention = (LinearLayout) findViewById(R.id.linear_attention);
        linear_btn = (LinearLayout) findViewById(R.id.linear_btn);

        if (isOther) {
            linear_btn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置监听事件的方法.
     */
    private void addListener() {
        linear_attention.setOnClickListener(this);
        linear_fans.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        tv_mychat.setOnClickListener(this);
        // img_base_add is shown on every profile, whatever isOther is.
        findViewById(R.id.img_base_add).setVisibility(View.VISIBLE);
        findViewById(R.id.img_base_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs for every click. The switch then handles only its four ids and
        // ignores all others.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_base_add:
                //跳转到设置界面
                startActivity(new Intent(context, SetActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            case R.id.linear_fans:
                //跳转到粉丝界面
                Intent fansIntent = new Intent(context, MyFansActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Both list pages get mUserId, which after the profile response is the id the
                // server returned.
                fansIntent.putExtra("userID", mUserId);
                startActivity(fansIntent);
                break;
            case R.id.linear_attention:
                //跳转到关注界面
                Intent attentionIntent = new Intent(context, MyAttentionActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                attentionIntent.putExtra("userID", mUserId);
                startActivity(attentionIntent);
                break;
            case R.id.tv_attention:
                //关注或取消关注
                reuqestFollow();
                break;
        }

    }

    /**
     * 请求信息
     */
    private void requestMyBasic() {
        showProgressDialog();
        RequestGetParameter mMyBasicParams = new RequestGetParameter();
        mMyBasicParams.setParams("userID", mUserId);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("getUserProf");
        request.setGetParams(mMyBasicParams);
        HttpManager.getInstance().httpRequest(this, request, myCallBack, false);
    }

    /**
     * 个人信息回调接口
     */
    private RequestCallback myCallBack = new RequestCallback() {

        @Override
        public void onError(Context mContext, int status, String msg) {
            // The base error handling runs with this activity as context, and the dialog is also
            // closed here.
            super.onError(MyMomentActivity.this, status, msg);
            disMissProgressDialog();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int status, Object data) {
            Map<String, Object> mymainRestult = (Map<String, Object>) data;
            // Replacing mUserId means the later fans, follow-list and follow requests all send the
            // server's id.
            mUserId = (String) mymainRestult.get("userID");
            mNickNameStr = mymainRestult.get("nickname").toString();
            setTitleText(mNickNameStr);
            String gender = (String) mymainRestult.get("gender");
            // "0" shows the woman icon and "1" the man icon; an empty or other value leaves the
            // title with no icon.
            if (!TextUtils.isEmpty(gender)) {
                if (gender.equals("0")) {
                    setTitleDrawableRight(R.drawable.my_woman);

                } else if (gender.equals("1")) {
                    setTitleDrawableRight(R.drawable.my_man);
                }
            }
            // Missing or empty head, fans and buddies fields leave those views as the layout set
            // them. headPathStr keeps the last non-empty path.
            if (mymainRestult.containsKey("headPicPath")) {
                String mHeadPicPathStr = (String) mymainRestult.get("headPicPath");
                if (!TextUtils.isEmpty(mHeadPicPathStr)) {
                    headPathStr = mHeadPicPathStr;
                    Utils.DisplayIconImage(mHeadPicPathStr, mHeadImage);
                }
            }

            if (mymainRestult.containsKey("fans")) {
                String mFansStr = (String) mymainRestult.get("fans");
                if (!TextUtils.isEmpty(mFansStr)) {
                    tv_fans.setText(mFansStr);
                }
            }

            if (mymainRestult.containsKey("buddies")) {
                String mBuddiesStr = (String) mymainRestult.get("buddies");
                if (!TextUtils.isEmpty(mBuddiesStr)) {
                    mTextViewLike.setText(mBuddiesStr);
                }
            }

            // "1" sets isAttention and shows the cancel text; any other value clears isAttention
            // and shows the follow text.
            String isFollow = (String) mymainRestult.get("isFollow");
            if (isFollow.equals("1")) {
                //是
                isAttention = true;
                tv_attention.setText(getString(R.string.my_attention_cancal));
            } else {
                //否
                isAttention = false;
                tv_attention.setText(getString(R.string.my_attention));
            }
        }

        @Override
        public void onFinshed(int status, Object data) {
            disMissProgressDialog();
        }
    };

    /**
     * 关注
     */
    private void reuqestFollow() {
        showProgressDialog();
        RequestGetParameter mFollowParams = new RequestGetParameter();
        mFollowParams.setParams("uid ", mUserId);
        RequestBean request = RequestBean.getInstance();
        // For example, after a profile response with isFollow "1", a tap sends unfollow.
        if (isAttention) {
            request.setMethod("unfollow");
        } else {
            request.setMethod("follow");
        }
        request.setGetParams(mFollowParams);
        HttpManager.getInstance().httpRequest(this, request, myFollowCallBack, false);
    }

    /**
     * 关注回调
     */
    private RequestCallback myFollowCallBack = new RequestCallback() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int status, Object data) {
            Map<String, String> mFollowResult = (Map<String, String>) data;
            String code = mFollowResult.get("respCode");
            // 3000 and 3002 set or clear isAttention and swap the button text, and all four listed
            // codes toast respDesc. 3001 and 3003 show only the toast, and any other code changes
            // nothing.
            if (code.equals("3000")) {
                //关注
                isAttention = true;
                tv_attention.setText(getString(R.string.my_attention_cancal));
                showToast(mFollowResult.get("respDesc"));
            } else if (code.equals("3001")) {
                showToast(mFollowResult.get("respDesc"));
            } else if (code.equals("3002")) {
                //取消关注成功
                isAttention = false;
                tv_attention.setText(getString(R.string.my_attention));
                showToast(mFollowResult.get("respDesc"));
            } else if (code.equals("3003")) {
                showToast(mFollowResult.get("respDesc"));
            }
        }

        @Override
        public void onFinshed(int status, Object data) {
            disMissProgressDialog();
        }

    };
}
