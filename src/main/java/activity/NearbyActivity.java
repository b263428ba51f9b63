/*
 * Lists nearby users found from the current location and opens a tapped user's moments. onCreate
 * builds the list in initView and, when the "type" extra is "buddy", switches the request to
 * "nearbyBuddies" and attaches a NearBuddiesAdapter over mList before asking for page 1.
 * nearbyListCallBack parses the returned JSON array into mList with Gson and hands it to the
 * adapter. Item clicks read mList by position, so they index the most recently parsed list.
 */
package activity;

import adapter.NearBuddiesAdapter;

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
import java.util.ArrayList;
import java.util.List;

import model.NearbyBuddyBean;

import utils.GlobalCache;
import utils.Utils;

/**
 * 附近的人
 */
public class NearbyActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListView;
    private NearBuddiesAdapter nearBuddyAdapter;
    private List<NearbyBuddyBean> mList = new ArrayList<NearbyBuddyBean>();
    private String type;
    /**
     * Used unless type is "buddy"; in that case no adapter is attached to the list.
     */
    private String requestMehtod = "nearbyDiveSites";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        type = getIntent().getStringExtra("type");
        // Utils.isEmpty is checked first so equals is never called on a null extra here.
        if (!Utils.isEmpty(type) && type.equals("buddy")) {
            setTitleText("附近的人");
            requestMehtod = "nearbyBuddies";
            nearBuddyAdapter = new NearBuddiesAdapter(this, mList);
            mListView.setAdapter(nearBuddyAdapter);
        }
        requestNearList(1);
    }

    private void initView() {
        View view = View.inflate(this, R.layout.activity_citylist, null);
        addView(view);
        hiddenLeftButton(false);
        mListView = (ListView) findViewById(R.id.nationcity_listview);
        mListView.setOnItemClickListener(itemClick);
    }

    private void requestNearList(int pageNum) {
        showProgressDialog();
        RequestGetParameter mHotParams = new RequestGetParameter();
        // Location comes from GlobalCache, so results reflect whatever position was last stored
        // there.
        mHotParams.setParams("lng", GlobalCache.getInstance().getLongitude());
        mHotParams.setParams("lat", GlobalCache.getInstance().getLatitude());
        mHotParams.setParams("pageNum", pageNum);
        RequestBean request = RequestBean.getInstance();
        request.setMethod(requestMehtod);
        request.setGetParams(mHotParams);
        // Uses the JSON-array request because the response is parsed as a list of NearbyBuddyBean.
        HttpManager.getInstance().httpRequestJsonArray(this, request, nearbyListCallBack, false);
    }

    private RequestCallback nearbyListCallBack = new RequestCallback() {

        @Override
        public void onSuccess(int status, Object data) {
            if (data != null) {
                Type type = new TypeToken<List<NearbyBuddyBean>>() {
                }.getType();
                // Replaces mList rather than appending, so the list always holds only the last
                // response.
                mList = new Gson().fromJson(data.toString(), type);
                if(mList != null && mList.size() > 0){
                    if (requestMehtod == "nearbyBuddies") {
                        nearBuddyAdapter.setmList(mList);
                    }
                }
            }
        }

        @Override
        public void onFinshed(int status, Object data) {
            disMissProgressDialog();
        }
    };

    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks open MyMomentsActivity only for the "buddy" type, passing the row's user ID
            // as a string in the "userId" extra.
            if (type.equals("buddy")) {
                Intent intent = new Intent(NearbyActivity.this, MyMomentsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("userId", mList.get(position).getUserID() + "");
                startActivity(intent);
            }
        }
    };
}
