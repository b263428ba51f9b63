/*
 * Edits the nickname passed in the "Nickname" extra. Save rejects empty input with a toast, and an
 * unchanged name is returned at once without a request. Otherwise updateNickname is sent. On
 * respCode "2200" the new name is stored in preferences, posted as "updateNickSuccessful" and
 * returned in the "nickname" result extra before finishing. Any other code only shows the server's
 * respDesc and stays open.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.fenvenix.R;

import event.MomentEventHelper;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.util.Map;

import utils.SafeSharePreferenceUtils;

public class PersonalNickNameActivity extends BaseActivity {

	private EditText mNickNameEt;

	private boolean login;

	private String mNicenameStr;

	/**
	 * Holds the text captured when save was tapped; requestChangeNickName and callBack both read
	 * it, so it must be set before the request is sent.
	 */
	private String mNiceNameStrEnd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_personal_nickname,
				null);
		addView(view);
		hiddenLeftButton(false);

		mNicenameStr = getIntent().getStringExtra("Nickname");
		login = getIntent().getBooleanExtra("login", false);

		initView();
	}

	public void initView() {
		setTitleText("昵称");
		setRigthButtonText("保存");

		mNickNameEt = (EditText) findViewById(R.id.setting_nicknameet);

		mNickNameEt.setText(mNicenameStr);
		// Places the cursor after the existing name so typing appends to it.
		mNickNameEt.setSelection(mNicenameStr.length());

		findViewById(R.id.tw_base_right).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mNiceNameStrEnd = mNickNameEt.getText().toString();
						if (TextUtils.isEmpty(mNiceNameStrEnd)) {
							showToast("请输入昵称");
						} else if (mNiceNameStrEnd.equals(mNicenameStr)) {
							Intent resultIntent = new Intent(PersonalNickNameActivity.this,
									PersonalActivity.class);
							resultIntent.putExtra("nickname", mNicenameStr);
							setResult(RESULT_OK, resultIntent);
							finish();
						} else {
							// This dialog is dismissed by callBack's onFinshed.
							showProgressDialog();
							requestChangeNickName();
						}
					}
				});

	}

	public void requestChangeNickName() {
		RequestGetParameter mChangeNickNameParams = new RequestGetParameter();
		mChangeNickNameParams.setParams("nickname", mNiceNameStrEnd);

		RequestBean request = RequestBean.getInstance();
		request.setMethod("updateNickname");
		request.setGetParams(mChangeNickNameParams);
		HttpManager.getInstance().httpRequest(this, request, callBack, false);
	}

	private RequestCallback callBack = new RequestCallback() {
		@Override
		public void onSuccess(int status, Object data) {
			@SuppressWarnings("unchecked")
			Map<String, String> nicknameRestult = (Map<String, String>) data;

			// respDesc is toasted for every reply, including failures, so the user sees the
			// server's reason.
			showToast(nicknameRestult.get("respDesc"));
			if (nicknameRestult.get("respCode").equals("2200")) {
				MomentEventHelper.postSuccessfulEvent("updateNickSuccessful", mNiceNameStrEnd);
				SafeSharePreferenceUtils.saveString("nickname",
						mNiceNameStrEnd);

				Intent intent = new Intent();
				intent.putExtra("nickname", mNiceNameStrEnd);
				setResult(RESULT_OK, intent);
				finish();

			}

		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};
}
