/*
 * Shows the users a given user follows and lets each row's follow button follow or unfollow that
 * user. onCreate reads the userID and type extras, sends the list request for page 1, then builds
 * the ListView and adapter. callBack parses the list into attentionBeanList and hands it to the
 * adapter. One click listener serves both row taps and the adapter's button taps. mPosition
 * carries the tapped row from the click to reuqestFollow and on to myFollowCallBack, which updates
 * that row's isFollow flag.
 */
package activity;

import adapter.MyAttentiontAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

import utils.Utils;

/**
 * 关注
 */
public class MyAttentionActivity extends BaseActivity{

    private Context mContext;
    private ListView mListView;
    private String userId;
    /**
     * From the type extra; row taps open the user's moments page only when this is empty.
     */
    private String type;
    /**
     * Index of the last follow-button tap; both reuqestFollow and myFollowCallBack read it, so
     * they act on the same row.
     */
    private int mPosition;
    private MyAttentiontAdapter mAdapter;
    /**
     * Null until callBack runs, and replaced on each parse even when the list is empty, which
     * makes the click checks skip.
     */
    private List<AttentionBean> attentionBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //装在布局文件
        View content = View.inflate(this, R.layout.activity_my_share_comment, null);
        //添加布局文件到activity
        addView(content);
        //设置头部左侧按钮可见
        hiddenLeftButton(false);
        //获得数据
        Intent intent = getIntent();
        userId = intent.getStringExtra("userID");
        type = intent.getStringExtra("type");
        //请求信息
        requestAttention();
        //初始化View
        initView();
    }


    /**
     * 初始化View
     */
    public void initView() {
        //设置标题
        setTitleText("关注");
        //获取ListView
        mListView = (ListView)findViewById(R.id.my_sharecomment_listview);
        //设置Adapter
        mAdapter = new MyAttentiontAdapter(mContext,type);
        mListView.setAdapter(mAdapter);
        //ListView 点击事件
        mListView.setOnItemClickListener(itemClick);
        //关注按钮点击事件
        mAdapter.setViewClick(itemClick);
    }
    //ListViwe 点击事件，跳转到个人中心
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only taps reported with mListView as parent count as row taps. For example, with
            // type null and three users loaded, tapping position 2 opens MyMomentsActivity with
            // userId set to the third user's id as a string.
            if(parent == mListView){
                //判断数据   关注列表页上点击后并不跳到用户主页  判断用户类型
                if(!Utils.isNullOrEmpty(attentionBeanList) && Utils.isEmpty(type)){
                    //跳转到个人中心
                    Intent intent = new Intent(mContext,MyMomentsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("userId", ""+attentionBeanList.get(position).getUserID());
                    startActivity(intent);
                }
            }
            // This check runs apart from the row check above, so the clicked view's id alone
            // decides whether a follow request is sent.
            switch (view.getId()) {
                case R.id.item_myfans_andimg:
                    if(!Utils.isNullOrEmpty(attentionBeanList)){
                        mPosition = position;
                        AttentionBean attentionBean = attentionBeanList.get(position);
                        // "1" means the user is already followed, so unfollow is sent; any other
                        // value, such as "0", sends follow.
                        if(attentionBean.getIsFollow().equals("1")){
                            //取消关注
                            reuqestFollow("unfollow");
                        }else{
                            //关注
                            reuqestFollow("follow");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 请求关注列表信息
     */
    private void requestAttention(){
        showProgressDialog();
        RequestGetParameter mAttentionParams = new RequestGetParameter();
        mAttentionParams.setParams("userID", userId);
        mAttentionParams.setParams("pageNum", 1);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("getUserBuddies");
        request.setGetParams(mAttentionParams);
        HttpManager.getInstance().httpRequestJsonArray(this, request, callBack, false);
    }

    /**
     * 关注 取消关注
     * @param method
     */
    private void reuqestFollow(String method){
        showProgressDialog();
        RequestGetParameter mFollowParams = new RequestGetParameter();
        mFollowParams.setParams("uid ", attentionBeanList.get(mPosition).getUserID());
        RequestBean request = RequestBean.getInstance();
        request.setMethod(method);
        request.setGetParams(mFollowParams);
        HttpManager.getInstance().httpRequest(this, request, myFollowCallBack, false);
    }

    /**
     * 关注列表接口回调
     */
    private RequestCallback callBack = new RequestCallback() {
        @Override
        public void onSuccess(int status, Object data) {
            Type listType = new TypeToken<List<AttentionBean>>() {}.getType();
            // Gson parses the array's string form into AttentionBean objects. A null or empty
            // result leaves the adapter showing its previous rows.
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

    /**
     * 关注 取消关注接口回调
     */
    private RequestCallback myFollowCallBack = new RequestCallback() {
        @Override
        public void onSuccess(int status, Object data) {
            // Only 3000 and 3002 change the row, setting isFollow to "1" or "0" and giving the
            // whole list to the adapter again. Other codes change nothing and show no toast.
            Map<String, String> result = (Map<String, String>)data;
            String code = result.get("respCode");
            if(code.equals("3000")){
                showToast("关注成功");
                attentionBeanList.get(mPosition).setIsFollow("1");//表示关注
                mAdapter.setmList(attentionBeanList);
            }else if(code.equals("3002")){
                showToast("取消关注成功");
                attentionBeanList.get(mPosition).setIsFollow("0");//表示取消
                mAdapter.setmList(attentionBeanList);
            }
        }
        @Override
        public void onFinshed(int status, Object data) {
            disMissProgressDialog();
        }
    };

}
