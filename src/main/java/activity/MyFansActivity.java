/*
 * Shows a user's fans and lets each row follow or unfollow that fan. onCreate reads the userID
 * extra, sends the getUserFans request for page 1 with the id as an integer, then builds the list
 * and adapter. callBack fills attentionBeanList and passes it to the adapter. itemOnclick receives
 * both row taps and adapter button taps and uses the view id to choose between a follow toggle and
 * opening the fan's moments page. mPostion links a button tap to the follow response that updates
 * that row.
 */
package activity;

import adapter.MyFansAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvenix.R;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import model.AttentionBean;

/**
 * 粉丝
 */
public class MyFansActivity extends BaseActivity{

    private ListView mListView;
    private MyFansAdapter mAdapter;
    private String mUserIdStr;
    /**
     * Row of the last follow-button tap. reuqestFollow reads it for the user id, and its callback
     * reads it again to update the same row.
     */
    private int mPostion;
    private List<AttentionBean> attentionBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View main = View.inflate(this, R.layout.activity_my_share_comment, null);
        addView(main);
        hiddenLeftButton(false);
        Intent intentFans = getIntent();
        mUserIdStr = intentFans.getStringExtra("userID");
        // callBack uses mAdapter, which initView creates, so the fan list must not be handled
        // before initView runs.
        requestFans();
        initView();
    }

    /**
     * 初始化View
     */
    public void initView() {
        setTitleText("粉丝");
        mListView = (ListView)findViewById(R.id.my_sharecomment_listview);
        mAdapter = new MyFansAdapter(this);
        mListView.setAdapter(mAdapter);
        // The adapter and the ListView both report to itemOnclick, so the clicked view's id alone
        // chooses the action.
        mAdapter.setViewOnclick(itemOnclick);
        mListView.setOnItemClickListener(itemOnclick);
    }

    /**
     * 点击事件
     */
    private AdapterView.OnItemClickListener itemOnclick = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

            switch (view.getId()) {
                // A follow-button tap toggles the follow state: isFollow "1" sends unfollow, and
                // any other value sends follow.
                case R.id.item_myfans_andimg:
                    mPostion = position;
                    AttentionBean mAttentionBean = attentionBeanList.get(position);
                    if(mAttentionBean.getIsFollow().equals("1")){
                        reuqestFollow("unfollow");
                    }else{
                        reuqestFollow("follow");
                    }
                    break;

                // Any other view opens the row user's moments page. For example, a tap at position
                // 0 whose user id is 42 passes userId "42".
                default:
                    Intent intent = new Intent(MyFansActivity.this,MyMomentsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("userId", ""+attentionBeanList.get(position).getUserID());
                    startActivity(intent);
                    break;
            }

        }
    };


    /**
     * 请求粉丝列表信息
     */
    private void requestFans(){
        showProgressDialog();
        RequestGetParameter mFansParams = new RequestGetParameter();
        // mUserIdStr must hold a decimal integer, because Integer.parseInt throws
        // NumberFormatException on null or other text.
        mFansParams.setParams("userID", Integer.parseInt(mUserIdStr));
        mFansParams.setParams("pageNum", 1);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("getUserFans");
        request.setGetParams(mFansParams);
        HttpManager.getInstance().httpRequestJsonArray(this, request, callBack, false);
    }

    /**
     * 关注 取消关注
     * @param method
     */
    private void reuqestFollow(String method){
        showProgressDialog();
        RequestGetParameter mFollowParams = new RequestGetParameter();
        mFollowParams.setParams("uid ",attentionBeanList.get(mPostion).getUserID());
        RequestBean request = RequestBean.getInstance();
        request.setMethod(method);
        request.setGetParams(mFollowParams);
        // A new callback is built for each request. On 3000 or 3002 it sets the saved row's
        // isFollow to "1" or "0" and refreshes the adapter. Any non-empty respDesc is then shown
        // as a toast, whatever the code.
        RequestCallback myFollowCallBack = new RequestCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(int status, Object data) {
                Map<String, String>mFollowResult = (Map<String, String>) data;
                String code = mFollowResult.get("respCode");
                if(code.equals("3000")){
                    //关注
                    attentionBeanList.get(mPostion).setIsFollow("1");
                    mAdapter.setmList(attentionBeanList);
                }else if(code.equals("3002")){
                    //取消关注成功
                    attentionBeanList.get(mPostion).setIsFollow("0");
                    mAdapter.setmList(attentionBeanList);
                }
                String desc = mFollowResult.get("respDesc");
                if(!TextUtils.isEmpty(desc)){
                    Toast.makeText(MyFansActivity.this, mFollowResult.get("respDesc"), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFinshed(int status, Object data) {
                disMissProgressDialog();
            }
        };
        HttpManager.getInstance().httpRequest(this, request, myFollowCallBack, false);
    }
    /**
     * 粉丝回调接口
     */
    private RequestCallback callBack = new RequestCallback() {

        @Override
        public void onSuccess(int status, Object data) {
            Type listType = new TypeToken<List<AttentionBean>>() {}.getType();
            // An empty parse still replaces attentionBeanList but leaves the adapter showing its
            // earlier rows.
            attentionBeanList = new Gson().fromJson(data.toString(), listType);
            if (attentionBeanList != null && attentionBeanList.size() > 0) {
                mAdapter.setmList(attentionBeanList);

            }
        }

        @Override
        public void onFinshed(int status, Object data) {
            disMissProgressDialog();
        }

    };
}
