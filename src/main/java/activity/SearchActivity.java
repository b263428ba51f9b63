/*
 * Runs a keyword search for buddies and shows the results in a list where each result can be
 * followed or unfollowed. A search starts from the editor's action key or the search button, and
 * only when the launching intent's "type" extra is "buddy". The results are copied into mList, and
 * buddyCount records how many of them came from "buddies". A tap on a row opens that user's
 * moments. A tap on a follow button stores the row index in buddFollowIndex, sends a follow or
 * unfollow request, and the follow callback then updates that row's "followed" flag.
 */
package activity;

import adapter.SearchAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvenix.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.SafeSharePreferenceUtils;
import utils.Utils;

import view.ClearEditText;
import view.pulltorefresh.XListView;

public class SearchActivity extends BaseActivity {

	private ClearEditText mEditText;
	private XListView mListView;
	private TextView mTexViewNull;
	private SearchAdapter mAdapter;
	/**
	 * Backing list handed to SearchAdapter. It is cleared and refilled on each search result, and
	 * rows are changed in place when a follow call returns.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String,Object>>();
	/**
	 * Number of entries in mList that came from "buddies". It is reset to 0 on each result, and
	 * only rows below this count open a profile when tapped.
	 */
	private int buddyCount;
	/**
	 * Last keyword read from the editor or the search button. It feeds the request, the
	 * empty-result message and the adapter.
	 */
	private String content;
	private String type = null;
	/**
	 * Row index set by a follow-button tap before the request is sent. followCallBack reads it
	 * when the reply arrives, so it must be set first.
	 */
	private int buddFollowIndex = -1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mView = View.inflate(this, R.layout.activity_search, null);
		addView(mView);
		hiddenTitleLayout(true);
		initViews();
		// This runs after initViews because setHint needs mEditText to be assigned already.
		this.type = getIntent().getStringExtra("type");
		if (type != null && type.equals("buddy")) {
			mEditText.setHint("输入好友名称搜索");
		}
	}

	private void initViews() {
		// 搜索界面
		findViewById(R.id.buttomclose).setOnClickListener(this);
		findViewById(R.id.buttonsearch).setOnClickListener(this);
		mEditText = (ClearEditText)findViewById(R.id.edittext);
		mTexViewNull = (TextView)findViewById(R.id.textview_tip);
		mListView = (XListView)findViewById(R.id.listview);
		mListView.setOnItemClickListener(itemClick);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		mAdapter = new SearchAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		// Image loading through ImageLoader is paused while the list scrolls or flings.
		mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		// Row taps and the adapter's follow-button taps share one listener, told apart inside
		// onItemClick.
		mAdapter.setViewClick(itemClick);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				content = v.getText().toString();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(SearchActivity.this, "请输入关键字搜索", Toast.LENGTH_LONG).show();
				} else {
					// Only the "buddy" type sends a request, so any other type does nothing here.
					if (type != null && type.equals("buddy")) {
						requestBuddySearch();
					} 
				}
				// Returning false leaves the editor action unconsumed, so the default handling
				// still runs.
				return false;
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.buttomclose) {
			finish();
		} else if (v.getId() == R.id.buttonsearch) {
			content = mEditText.getText().toString();
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(SearchActivity.this, "请输入关键字搜索", Toast.LENGTH_LONG).show();
			} else {
				if (type != null && type.equals("buddy")) {
					requestBuddySearch();
				}
			}
			
		}
	}
	
	private final AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			// The profile navigation runs only for taps whose parent is the list view itself.
			if (parent == mListView) {
				if (buddyCount > 0) {
					// The list position is shifted down by one to index mList. For example, with
					// buddyCount 3, positions 1 to 3 map to indexes 0 to 2 and open a profile.
					if (position - 1 < buddyCount) {
						Intent intent = new Intent(SearchActivity.this, MyMomentsActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("userId", (String) mList.get(position - 1).get("userID"));
						startActivity(intent);
					}
				}
			}
			// A follow-button tap uses position directly as the mList index and records it for
			// followCallBack.
			int cid = view.getId();
			if (cid == R.id.button_search_sendmsg) {
				buddFollowIndex = position;
				String isFollow = (String) mList.get(position).get("followed");
				String userId = (String) mList.get(position).get("userID");
				// A "followed" value of "1" sends unfollow, and any other value sends follow.
				if (isFollow.equals("1")) {
					requestunFollow(userId);
				} else {
					requestFollow(userId);
				}
			}
		}
	};

	private RequestCallback followCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null ) {
				@SuppressWarnings("unchecked")
				Map<String,Object> result = (Map<String, Object>) data;
				if (!Utils.isNullOrEmpty(result) && result.containsKey("respCode")) {
					String repCode = (String)result.get("respCode");
					// Reply code "3000" marks the stored row as followed ("1") and "3002" marks it
					// as not followed ("0"). Any other code leaves the flag as it was, but the
					// adapter is still refreshed.
					if (!TextUtils.isEmpty(repCode) && repCode.equals("3000")) {
						mList.get(buddFollowIndex).put("followed", "1");
					} else if (!TextUtils.isEmpty(repCode) && repCode.equals("3002")) {
							mList.get(buddFollowIndex).put("followed", "0");
					}
					mAdapter.setData(mList, content, buddyCount);
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			// This closes the dialog opened by requestFollow or requestunFollow.
			disMissProgressDialog();
		}
	};


	private void requestFollow(String userID) {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("follow");
		request.setGetParams(params);
		// The dialog is shown before the request and closed in followCallBack.onFinshed.
		showProgressDialog();
		HttpManager.getInstance().httpRequest(SearchActivity.this, request, followCallBack, false);
	}

	private void requestunFollow(String userID) {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("unfollow");
		request.setGetParams(params);
		showProgressDialog();
		HttpManager.getInstance().httpRequest(SearchActivity.this, request, followCallBack, false);
	}

	private void setResultText() {
		// Builds a message with the keyword in red and the quotes and suffix in black. The suffix
		// is 6 characters, so length-7 is the index of the closing quote. For keyword "ab", text
		// length is 10, red covers indexes 1 to 2 and black starts at index 3.
		String text = "'" + content + "'" + "暂无搜索结果";
		mTexViewNull.setVisibility(View.VISIBLE);
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.RED), 1, text.length()-2-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.BLACK), text.length()-2-5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTexViewNull.setText(ss);
	}
	
	private void requestBuddySearch() {
		String nickNameStr = SafeSharePreferenceUtils.getString("nickname",null);
		// The keyword is compared with the stored nickname (null if none is stored). If they
		// match, a toast is shown instead of sending a request.
		if (!content.equals(nickNameStr)) {
			showProgressDialog();
			RequestGetParameter params = new RequestGetParameter();
			params.setParams("keyword", content);
			RequestBean request = RequestBean.getInstance();
			request.setMethod("searchBuddies");
			request.setGetParams(params);
			HttpManager.getInstance().httpRequest(SearchActivity.this, request, callBack, false);
		} else {
			Toast.makeText(this, "搜索好友对象不能是自己", Toast.LENGTH_SHORT).show();
		}
	}
	

	private final RequestCallback callBack = new RequestCallback() {
		
		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> result = (Map<String, Object>) data;
				if (result != null) {
					// The list and count are emptied before refilling, so an empty "buddies" entry
					// leaves zero rows.
					mList.clear();
					buddyCount = 0;
					if (result.containsKey("buddies")) {
						@SuppressWarnings("unchecked")
						List<Map<String, Object>> buddyList = (List<Map<String, Object>>) result.get("buddies");
						if (!Utils.isNullOrEmpty(buddyList)) {
							buddyCount = buddyList.size();
							mList.addAll(buddyList);
						}
					}

					// The adapter gets the list either way. The "no results" message is shown only
					// when the list ended up empty.
					if (!Utils.isNullOrEmpty(mList)) {
						mTexViewNull.setVisibility(View.GONE);
						mAdapter.setData(mList, content, buddyCount);
					} else {
						mAdapter.setData(mList, content, buddyCount);
						setResultText();
					}
				}
			} else {
				// With no data, the message is shown, but mList and the adapter keep the previous
				// results.
				setResultText();
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	/**
	 * Both lifecycle overrides only call through to the base class.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
