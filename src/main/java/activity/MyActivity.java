/*
 * Builds a two-level expandable list for the user. Lv0 group rows each hold Lv1 child rows. The
 * avatar and nickname rows are first filled from stored preferences, then updated from the server
 * on every onResume. Taps on child rows, and on the head picture inside a row, go through
 * openItem, which chooses the screen to open from the row's type. The two profile items are kept
 * in fields so the request callback can change them in place and redraw the adapter.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import adapter.MyMomentMainAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.fenvenix.R;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.MyMomentMainItemLv0;
import model.MyMomentMainItemLv1;

import utils.GlobalCache;
import utils.SafeSharePreferenceUtils;

/**
 * The signed-in user's moments centre: a "消息" group (comments and praises received, opening
 * MsgDetailActivity with type 1 or 3) and a "个人资料" group (head picture and nickname, opening
 * their edit screens). The status code in the "headStatus" extra (or "speakStatus") marks a muted
 * or banned account on the head picture. Profile values come from the "getUserProf" reply.
 */
public class MyActivity extends BaseActivity {

    private MyMomentMainAdapter mAdapter;
    /**
     * The same objects sit inside profileGroup, so changing them and notifying the adapter updates
     * the visible rows.
     */
    private MyMomentMainItemLv1 mAvatarItem;
    private MyMomentMainItemLv1 mNickNameItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的");
        hiddenLeftButton(false);

        // headStatus is used first and speakStatus only as a fallback; with neither extra the
        // adapter receives null.
        String headStatus = getIntent().getStringExtra("headStatus");
        if (headStatus == null) {
            headStatus = getIntent().getStringExtra("speakStatus");
        }

        MyMomentMainItemLv0 msgGroup = new MyMomentMainItemLv0("消息", R.drawable.img_moments_comment_praise);
        msgGroup.addSubItem(new MyMomentMainItemLv1(MyMomentMainAdapter.COMMENT_TYPE, "评论"));
        msgGroup.addSubItem(new MyMomentMainItemLv1(MyMomentMainAdapter.ZAN, "赞"));
        MyMomentMainItemLv0 profileGroup = new MyMomentMainItemLv0("个人资料", R.drawable.set_white);
        mAvatarItem = new MyMomentMainItemLv1(MyMomentMainAdapter.AVATAR, "头像");
        // Shows the stored value until the getUserProf reply arrives; it is null if nothing was
        // stored.
        mAvatarItem.setHeadPicUrl(SafeSharePreferenceUtils.getString("headPic", null));
        mNickNameItem = new MyMomentMainItemLv1(MyMomentMainAdapter.NICK_NAME, "昵称");
        mNickNameItem.setNickName(SafeSharePreferenceUtils.getString("nickname", null));
        profileGroup.addSubItem(mAvatarItem);
        profileGroup.addSubItem(mNickNameItem);

        List<MultiItemEntity> items = new ArrayList<MultiItemEntity>();
        items.add(msgGroup);
        items.add(profileGroup);
        mAdapter = new MyMomentMainAdapter(items, headStatus);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions count the flattened list of groups and children. Group rows are not
                // Lv1, so tapping them opens nothing here.
                Object item = adapter.getItem(position);
                if (item instanceof MyMomentMainItemLv1) {
                    openItem((MyMomentMainItemLv1) item);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the head picture's child view is handled, and it always opens the avatar
                // item whatever row it sits in.
                if (view.getId() == R.id.personal_headimage) {
                    openItem(mAvatarItem);
                }
            }
        });
        addView(recyclerView);

        // Both groups start open; the lower one first, so the upper position stays valid.
        mAdapter.expand(1);
        // Group 0 is at position 0 either way. Expanded first, it would insert its two children
        // and push the profile group from position 1 to 3.
        mAdapter.expand(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return to this screen, so the profile rows are
        // fetched each time.
        requestProfile();
    }

    private void openItem(MyMomentMainItemLv1 item) {
        Intent intent;
        // Comment and praise rows open the message list with type 1 or 3. The two profile rows
        // open their editors, and any other type opens nothing.
        switch (item.getType()) {
            case MyMomentMainAdapter.COMMENT_TYPE:
                intent = new Intent(this, MsgDetailActivity.class).putExtra("type", 1);
                break;
            case MyMomentMainAdapter.ZAN:
                intent = new Intent(this, MsgDetailActivity.class).putExtra("type", 3);
                break;
            case MyMomentMainAdapter.AVATAR:
                intent = new Intent(this, PersonalActivity.class);
                break;
            case MyMomentMainAdapter.NICK_NAME:
                // Passes the nickname the row currently shows, which may still be null.
                intent = new Intent(this, PersonalNickNameActivity.class).putExtra("Nickname", item.getNickName());
                break;
            default:
                return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void requestProfile() {
        RequestGetParameter params = new RequestGetParameter();
        // Asks for the signed-in user's profile by the id held in GlobalCache.
        params.setParams("userID", GlobalCache.getInstance().getUserId());
        RequestBean request = RequestBean.getInstance();
        request.setMethod("getUserProf");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(this, request, new RequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int status, Object data) {
                if (!(data instanceof Map)) {
                    return;
                }
                Map<String, Object> profile = (Map<String, Object>) data;
                String nickname = (String) profile.get("nickname");
                String headPicPath = (String) profile.get("headPicPath");
                // Empty or missing fields keep the value already shown rather than blanking it.
                if (!TextUtils.isEmpty(nickname)) {
                    mNickNameItem.setNickName(nickname);
                }
                if (!TextUtils.isEmpty(headPicPath)) {
                    mAvatarItem.setHeadPicUrl(headPicPath);
                }
                // Redraws every row, since the avatar and nickname rows may both have changed.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinshed(int status, Object data) {
            }
        }, false);
    }
}
