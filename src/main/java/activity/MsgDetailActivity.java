/*
 * Loads the user's messages page by page into a pull-to-refresh list. requestMsgs is the only
 * loader and is used three ways: the first load with a progress dialog, pull-refresh for page 1,
 * and load-more for pageNum + 1. Its success callback replaces mMsgs on page 1 and appends on
 * later pages. pageNum advances only when a page brings rows. The shared mMsgs list is passed to
 * the adapter again after each reply. The finish callback dismisses the dialog and ends whichever
 * pull gesture is running.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import adapter.MyCommentAdapter;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import view.pulltorefresh.XListView;

/**
 * The signed-in user's messages of one kind, given by the int extra "type": 1 the users who
 * commented on their moments, 3 the users who praised them. Pages come from the "getMsgs" method
 * (GET .../getMsgs/{type}/{pageNum}), whose reply lists them under "msgs". Tapping a row opens that
 * user's moments.
 */
public class MsgDetailActivity extends BaseActivity {

    private XListView mListView;
    private MyCommentAdapter mAdapter;
    private final List<Map<String, Object>> mMsgs = new ArrayList<Map<String, Object>>();
    private int type;
    /**
     * Last page that returned rows; load-more asks for the page after it.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the type is 1, so the screen shows comments.
        type = getIntent().getIntExtra("type", 1);
        setTitleText(type == 3 ? "赞" : "评论");
        hiddenLeftButton(false);

        mListView = new XListView(this);
        mListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mListView);
        // A non-empty type hides the adapter's follow button.
        mAdapter = new MyCommentAdapter(this, String.valueOf(type));
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(XListView v) {
                requestMsgs(1);
            }

            @Override
            public void onLoadMore(XListView v) {
                // pageNum changes only in onSuccess, so a load that fails or comes back empty asks
                // for the same page next time: at pageNum 2 this requests 3, and after a failure
                // it requests 3 again.
                requestMsgs(pageNum + 1);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's header rows take up the first positions, so the header count is
                // subtracted. The range check ignores taps on the header or footer.
                int index = position - mListView.getHeaderViewsCount();
                if (index >= 0 && index < mMsgs.size()) {
                    Intent intent = new Intent(MsgDetailActivity.this, MyMomentsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The row map's "userID" value is cast to String for the extra, so a
                    // non-string value would fail here.
                    intent.putExtra("userId", (String) mMsgs.get(index).get("userID"));
                    startActivity(intent);
                }
            }
        });

        // The dialog is closed in onFinshed of the request started below.
        showProgressDialog();
        requestMsgs(1);
    }

    /**
     * page is final so the callbacks can tell a refresh (1) from a load-more.
     */
    private void requestMsgs(final int page) {
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("type", type);
        params.setParams("pageNum", page);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("getMsgs");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(this, request, new RequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int status, Object data) {
                // A reply that is not a map leaves the list and pageNum untouched.
                if (!(data instanceof Map)) {
                    return;
                }
                List<Map<String, Object>> msgs = (List<Map<String, Object>>) ((Map<String, Object>) data).get("msgs");
                // Old rows are cleared only once page 1 answers, so the list stays filled while a
                // refresh is running.
                if (page == 1) {
                    mMsgs.clear();
                }
                // Only a non-empty page moves pageNum and shows the footer again. An empty page 1
                // just leaves the cleared list empty.
                if (msgs != null && !msgs.isEmpty()) {
                    mMsgs.addAll(msgs);
                    pageNum = page;
                    mListView.getmFooterView().setVisibility(View.VISIBLE);
                } else if (page > 1) {
                    // Nothing more to load.
                    mListView.getmFooterView().setVisibility(View.GONE);
                }
                // Hands the same list object over again, so the adapter shows its current
                // contents.
                mAdapter.setmList(mMsgs);
            }

            @Override
            public void onFinshed(int status, Object data) {
                // Ends both the refresh and the load-more indicator, because this callback cannot
                // tell which gesture started the request.
                disMissProgressDialog();
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        }, false);
    }
}
