/*
 * Reply screen: it reads the target id, reply id, type and nickname from the launching intent and
 * shows a text box under the base title bar. Tapping the right title button posts the trimmed
 * text. The type value picks the id parameter and the server method, and the callback finishes the
 * screen on a success code or else shows the server's message.
 */
package activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenvenix.R;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestParameter;

import java.util.Map;

import utils.GlobalCache;
import utils.Utils;

public class CommentActivity extends BaseActivity {
	private EditText mEdittext;
	private String nickname = null;
	private String resID = null;
	private String userid = null;
	private String type = null;

	/**
	 * checkStatus runs first, so its codes get the prohibition tip. Otherwise 2200 or 2301 count
	 * as success and close the screen, and any other code shows respDesc.
	 */
	private RequestCallback callBack = new RequestCallback() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int statusCode, Object result) {

			// 检测是否存在禁言
			if (checkStatus(result)) {
				showToast(getString(R.string.prohibition_tip));
			} else {
				if (!Utils.isNullOrEmpty(result)) {
					Map<String, String> rs = (Map<String, String>) result;
					String respCode = rs.get("respCode");
					if (respCode.equals("2200") || respCode.equals("2301")) {
						showToast("回复成功");
						finish();
					} else {
						String respDesc = rs.get("respDesc");
						showToast(respDesc);
					}
				}
			}
		}

		@Override
		public void onFinshed(int statusCode, Object result) {
			disMissProgressDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nickname = getIntent().getStringExtra("nickname");
		resID = getIntent().getStringExtra("resID");
		type = getIntent().getStringExtra("type");
		userid = getIntent().getStringExtra("userID");
		initView();

		// Runs after initView because mEdittext is found only once the layout has been added.
		if (!TextUtils.isEmpty(nickname)) {
			mEdittext.setHint("回复@" + nickname + ":");
		}
	}

	public void initView() {
		View view = View.inflate(this, R.layout.activity_comment, null);
		addView(view);
		setTitleText(getString(R.string.comment_title));
		setRigthButtonText(getString(R.string.comment_finish));
		hiddenLeftButton(false);
		mEdittext = (EditText) findViewById(R.id.editText_comentreply);
	}

	/**
	 * super.onClick keeps the close button working. Text of only whitespace trims to empty and
	 * sends nothing.
	 */
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tw_base_right) {
			String comentStr = mEdittext.getText().toString().trim();
			if (!TextUtils.isEmpty(comentStr)) {
				requestComment(comentStr);
			}
		}
	}

	private void requestComment(String comments) {
		RequestParameter params = new RequestParameter();
		// Type 4 sends diveCircleID plus the current user id, 1 sends diveLogID, 2 dateBuddyID and
		// 3 secondHandTradeID. For any other value no id parameter is added and no method is set.
		if (type.equals("4")) {
			params.setParams("userID",GlobalCache.getInstance().getUserId());
			params.setParams("diveCircleID", resID);
		} else if (type.equals("1")) {
			params.setParams("diveLogID", resID);
		} else if (type.equals("2")) {
			params.setParams("dateBuddyID", resID);
		} else if (type.equals("3")) {
			params.setParams("secondHandTradeID", resID);
		}

		// Only type 1 passes userid as replyCommentsID; every other type sends it as replyUserID.
		// For example, type 2 with resID 57 sends dateBuddyID 57, replyUserID and comments to
		// method dateBuddyCmt.
		if (type.equals("1")) {
			params.setParams("replyCommentsID", userid);
		} else {
			params.setParams("replyUserID", userid);
		}
		params.setParams("comments", comments);
		RequestBean request = RequestBean.getInstance();
		if (type.equals("4")) {
			request.setMethod("v2/diveCircleCmt");
		} else if (type.equals("1")) {
			request.setMethod("cmtLog");
		} else if (type.equals("2")) {
			request.setMethod("dateBuddyCmt");
		} else if (type.equals("3")) {
			request.setMethod("secondHandTradeCmt");
		}
		request.setParams(params);
		HttpManager.getInstance().httpRequest(this, request, callBack, true);
	}

}
