/*
 * Shows the signed-in user's nickname and head image on a settings screen, and opens
 * PersonalActivity when the info row is tapped. onCreate binds the views, registers the row
 * listener, then shows a progress dialog and requests the profile "getUserProf" for the cached
 * user ID. The callback fills in whichever fields come back, and its onFinshed closes the dialog.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvenix.R;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.util.Map;

import utils.GlobalCache;
import utils.Utils;

import view.RoundImageView;

public class SetActivity extends BaseActivity{
	private RelativeLayout rela_info;
	private TextView tv_nickname;
	private RoundImageView mHeadImg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_set, null);
		addView(view);
		setTitleText("设置");
		hiddenLeftButton(false);
		init();
		addListener();
		// The dialog opened here is closed by setCallBack.onFinshed once the request finishes.
		showProgressDialog();
		requestMyBasic();
	}
	
	public void init(){
		 mHeadImg = (RoundImageView) findViewById(R.id.img_headimg);
		 tv_nickname = (TextView)findViewById(R.id.tv_nickname);
		 rela_info = (RelativeLayout)findViewById(R.id.rela_info);
	}

	private void addListener() {
		rela_info.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// This branch handles img_base_close, which this class does not register itself.
		if (id == R.id.img_base_close) {
			finish();
		} else if (id == R.id.rela_info) {
			Intent intent = new Intent(this, PersonalActivity.class).
					setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}
	
	
	private void requestMyBasic() {
		RequestGetParameter mMyBasicParams = new RequestGetParameter();
		// The user ID comes from the shared GlobalCache instance.
		mMyBasicParams.setParams("userID", GlobalCache.getInstance().getUserId());
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getUserProf");
		request.setGetParams(mMyBasicParams);
		HttpManager.getInstance().httpRequest(this, request, setCallBack, false);
	}
	

	private RequestCallback setCallBack = new RequestCallback() {
		@Override
		@SuppressWarnings("unchecked")
		public void onSuccess(int status, Object data) {
			Map<String, Object> mymainRestult = (Map<String, Object>) data;
			// Each field is written only when its key is present and the value is non-empty, so
			// missing data leaves the layout's defaults in place.
			if (mymainRestult.containsKey("nickname")) {
				String mNickNameStr = (String) mymainRestult.get("nickname");
				if (!Utils.isNullOrEmpty(mNickNameStr)) {
					tv_nickname.setText(mNickNameStr);
				}
			}
			if (mymainRestult.containsKey("headPicPath")) {
				String mHeadPicPathStr = (String) mymainRestult.get("headPicPath");
				if (!Utils.isNullOrEmpty(mHeadPicPathStr)) {
					Utils.DisplayIconImage(mHeadPicPathStr, mHeadImg);
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};
}
