/*
 * Shows a list of recommended users and lets the user open a profile, follow or unfollow someone,
 * search, find nearby users, or send an invite. onCreate builds the views and requests page PagNum
 * of recommendations. filledData turns the JSON array reply into SortModel rows sorted by first
 * letter, which are stored in mList and handed to the adapter. A follow-button tap records its row
 * in buddFollowIndex, and followCallBack later reads that index to flip the row's follow flag. The
 * invite button chains two requests: a disabled-status check, then a share-URL fetch that opens
 * the share dialog.
 */
package activity;

import adapter.AddBuddyAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.fenvenix.R;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.lang.reflect.Type;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.AttentionBean;

import utils.PinyinComparator;
import utils.SafeSharePreferenceUtils;
import utils.Utils;
import utils.constant.ProductConstant;

import view.sortlistview.CharacterParser;
import view.sortlistview.SideBar;
import view.sortlistview.SortModel;

public class AddBuddyActivity extends BaseActivity implements View.OnClickListener {

	private SideBar sideBar;
	private TextView dialog;
	private AddBuddyAdapter adapter;
	private ListView sortListView;
	/**
	 * Shared by the adapter, the item listener and followCallBack. It is replaced whole when
	 * recommendations load, so the adapter must be handed the new list each time.
	 */
	private List<SortModel> mList = new ArrayList<SortModel>();
	private CharacterParser characterParser;
	/**
	 * Only page 1 is ever requested here, because nothing in this class changes it.
	 */
	private int PagNum = 1;
	/**
	 * Stays -1 until a follow button is tapped. followCallBack indexes mList with it, so a follow
	 * reply relies on this being set first.
	 */
	private int buddFollowIndex = -1;
	private PinyinComparator pinyinComparator = new PinyinComparator();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		requestGetRecmdBuddies();
	}

	private void initView() {
		View view = View.inflate(this, R.layout.activity_addbuddy, null);
		addView(view);
		setTitleText("加好友");
		hiddenTitleLayout(false);
		hiddenLeftButton(false);
		findViewById(R.id.edittext).setOnClickListener(this);
		findViewById(R.id.btn_nearfirend).setOnClickListener(this);
		findViewById(R.id.btn_invitefirend).setOnClickListener(this);
		adapter = new AddBuddyAdapter(this.getApplicationContext(), mList);
		adapter.setViewOnclick(itemClick);
		characterParser = CharacterParser.getInstance();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		// The side bar shows the letter currently touched in this overlay TextView.
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(itemClick);
		sortListView.setAdapter(adapter);
	}

	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				// The anonymous TypeToken subclass keeps the generic type, so Gson builds a
				// List<AttentionBean> from the reply's string form.
				Type type = new TypeToken<List<AttentionBean>>() {
				}.getType();
				List<AttentionBean> attentionBeanList = new Gson().fromJson(
						data.toString(), type);
				// A null or empty reply leaves the current list and adapter as they were.
				if (attentionBeanList != null && attentionBeanList.size() > 0) {
					mList = filledData(attentionBeanList);
					adapter.setData(mList);
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}

	};

	private void requestGetRecmdBuddies() {
		showProgressDialog();
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("pageNum", PagNum);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getRecmdBuddies");
		request.setGetParams(params);
		// Uses the JSON-array variant because this reply is a list. The follow, share and status
		// callbacks instead cast their data to a Map.
		HttpManager.getInstance().httpRequestJsonArray(this, request, callBack, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.edittext) {
			Intent mIntentSearch = new Intent(this, SearchActivity.class);
			mIntentSearch.putExtra("type", "buddy");
			startActivity(mIntentSearch);
		} else if (id == R.id.img_base_close) {
			finish();
		} else if (id == R.id.btn_nearfirend) {
			Intent mIntentBuddy = new Intent(this, NearbyActivity.class);
			mIntentBuddy.putExtra("type", "buddy");
			startActivity(mIntentBuddy);
		} else if (id == R.id.btn_invitefirend) {
			checkStatus();
		}
		// Runs after every click, so the base class still gets its own view ids.
		super.onClick(v);
	}

	/**
	 * Gets both row taps from the list and, through the adapter, follow-button taps; the two are
	 * told apart by parent and by view id.
	 */
	AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (parent == sortListView) {
				Intent intent = new Intent(AddBuddyActivity.this,
						MyMomentsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Concatenating with "" turns the user id into the string extra.
				intent.putExtra("userId", "" + mList.get(position).getUserID());
				startActivity(intent);
			}
			int vid = view.getId();
			if (vid == R.id.btn_addbuddy) {// 加好友
				buddFollowIndex = position;
				String isFollow = mList.get(position).getIsFllow();
				String userID = mList.get(position).getUserID();
				// "1" means already followed, so it unfollows; "0" follows. Any other value sends
				// nothing.
				if (isFollow.equals("1")) {
					requestunFollow(userID);
				} else if (isFollow.equals("0")) {
					requestFollow(userID);
				}
			}
		}
	};

	/**
	 * Copies each bean's fields into a SortModel and derives its index letter from the pinyin of
	 * the nickname.
	 */
	private List<SortModel> filledData(List<AttentionBean> attentionBeans) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < attentionBeans.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setUserID(attentionBeans.get(i).getUserID());
			sortModel.setName(attentionBeans.get(i).getNickname()); // 设置名字
			sortModel.setIconUrl(attentionBeans.get(i).getHeadPicPath());
			sortModel.setGender(attentionBeans.get(i).getGender());
			sortModel.setIsFllow(attentionBeans.get(i).getIsFollow());
			sortModel.setLevel(attentionBeans.get(i).getUserLevel());
			String pinyin = characterParser.getSelling(attentionBeans.get(i).getNickname());
			// Takes the first pinyin character, upper-cased. For example, pinyin "zhang" gives
			// "Z", while a digit or symbol fails the A–Z test and gets "#".
			String sortString = pinyin.substring(0, 1).toUpperCase(); // 设置sortToken
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		// Compares only the index letters with a Chinese collator. Collections.sort is stable, so
		// rows with the same letter keep the server's order.
		Collections.sort(mSortList, new Comparator<SortModel>() {
			@Override
			public int compare(SortModel lhs, SortModel rhs) {
				String lhsL = lhs.getSortLetters();
				String rhsL = rhs.getSortLetters();
				Collator instance = Collator.getInstance(Locale.CHINESE);
				int compare = instance.compare(lhsL, rhsL);
				return compare;
			}
		});

		return mSortList;

	}

	private RequestCallback followCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			// When checkStatus reports a prohibited account, a toast is shown and the reply is
			// otherwise ignored.
			if(checkStatus(data)){
				showToast(getString(R.string.prohibition_tip));
				return;
			}
		    if (data != null) {
		        Map<String, Object> result = (Map<String, Object>) data;
		        if (!Utils.isNullOrEmpty(result)) {
		            if (result.containsKey("respCode")) {
		                String repCode = (String) result.get("respCode");
		                if (!TextUtils.isEmpty(repCode)) {
		                    // 3000 marks the tapped row as followed and 3002 as not followed. Any
		                    // other code leaves the flag alone, but the list is still re-sorted
		                    // and refreshed.
		                    if (repCode.equals("3000")) {
		                        mList.get(buddFollowIndex).setIsFllow("1");
		                    } else if (repCode.equals("3002")) {
		                        mList.get(buddFollowIndex).setIsFllow("0");
		                    }
		                }
		                // Re-sorts with PinyinComparator rather than the letter comparator used in
		                // filledData.
		                Collections.sort(mList, pinyinComparator);
		                adapter.setData(mList);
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
	 * Follow and unfollow differ only in method name and share followCallBack, whose onFinshed
	 * closes the progress dialog opened here.
	 */
	private void requestFollow(String userID) {
		showProgressDialog();
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("follow");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, followCallBack,
				false);
	}

	private void requestunFollow(String userID) {
		showProgressDialog();
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("unfollow");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, followCallBack,
				false);
	}

	/**
	 * Opens the share dialog only when the reply carries both a non-empty address and a non-empty
	 * icon URL.
	 */
	private class GetShareUrlRequestCallBack extends RequestCallback {

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (!Utils.isNullOrEmpty(result)) {
					String shareUrl = (String) result.get("address");
					String iconUrl = (String) result.get("icon");
					if (!StringUtils.isEmpty(shareUrl)
							&& !StringUtils.isEmpty(iconUrl)) {
						showShare(shareUrl, iconUrl);
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	}

	private void getShareUrl() {
		showProgressDialog();
		RequestBean request = RequestBean.getInstance();
		request.setMethod("appShare");
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("source", ProductConstant.PRODUCT_FLAG);
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request,
				new GetShareUrlRequestCallBack(), false);
	}

	private void showShare(String shareUrl, String iconUrl) {
		   
		       ShareSDK.initSDK(this);
		        final OnekeyShare oks = new OnekeyShare();
		        // Before each share, clears authorization cookies and the platform's stored
		        // account, so every share authorizes from scratch.
		        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
					@Override
					public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
						ShareSDK.removeCookieOnAuthorize(true);
			        	platform.removeAccount();
					}
				});
		        oks.disableSSOWhenAuthorize();
		        String productName = getString(R.string.share_product_name);
		 
		        oks.setTitle("一键下载，玩畅" + productName);
		        oks.setTitleUrl(shareUrl);
		        oks.setImageUrl(iconUrl);
		        // The invite text starts with the saved nickname, or with nothing if none is
		        // stored.
		        oks.setText(SafeSharePreferenceUtils.getString("nickname", "")
		        		+ "正在邀请你一起玩"+ productName +"哦~~~");       
		        oks.setUrl(shareUrl);
		        oks.show(this);
		  }

	private class CheckStatusRequestCallBack extends RequestCallback {

		private int position;

		public CheckStatusRequestCallBack(int position) {
			this.position = position;
		}

		public CheckStatusRequestCallBack() {
		}

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (!Utils.isNullOrEmpty(result)) {
					if (result.containsKey("respCode")) {
						String repCode = (String) result.get("respCode");
						// Codes 9403 and 9404 block the invite; any other code, empty included,
						// goes on to fetch the share URL. A reply without respCode does nothing.
						if (!TextUtils.isEmpty(repCode)
								&& (repCode.equals("9403")
										|| repCode.equals("9404"))) {
							showToast(getString(R.string.prohibition_tip));
						} else {
							getShareUrl();
						}
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	}

	/**
	 * Sends isDisabled with no parameters, the first step of the invite flow.
	 */
	private void checkStatus() {
		showProgressDialog();
		RequestBean request = RequestBean.getInstance();
		request.setMethod("isDisabled");
		request.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, request,
				new CheckStatusRequestCallBack(), false);
	}

}
