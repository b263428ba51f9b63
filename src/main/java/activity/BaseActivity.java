/*
 * Base screen for other activities. It inflates a shared layout that holds a title bar and an
 * empty content container, locks the screen to portrait, and sends clicks from the title-bar
 * controls to its own onClick. A subclass calls super.onCreate first, then passes its inflated
 * layout to addView and sets up the bar through the show, hide and text setters. A subclass that
 * overrides onClick calls super.onClick so the close button keeps working, then branches on the
 * view id.
 */
package activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvenix.R;

import java.util.Map;

import utils.ActivityManager;
import utils.Utils;

import view.GProgressDialog;

/**
 * Implements the click, radio and list-item listener interfaces with empty or minimal bodies, so a
 * subclass can register this as any of them and override only what it needs.
 */
public class BaseActivity extends Activity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

	private LinearLayout linear_base_content;
	public TextView mButtonRight;
	public TextView mButtonLeft;

	private TextView mTextViewTitle;
	public View mLayoutTitle;
	private ImageView mButtonClose;
	public ImageView mButtonChat;
	public ImageView mButtonAdd;
	public ImageView mButtonSeach;
	public ImageView mButtonMap;
	private LinearLayout mViewEdit;// 文字编辑
	private ImageView img_right;
	private TextView tv_right;
	private ImageView mButtonRightSelect;//筛选或其他
	
	
	/**
	 * setContentView must run before init, because init looks up the title-bar views in that
	 * layout. A subclass's own views exist only after its addView call.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		ActivityManager.getInstance().addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
		addListener();
	}

	private void init() {
		linear_base_content = (LinearLayout) findViewById(R.id.linear_base_content);
		mLayoutTitle = (View) findViewById(R.id.layout_basetitle);
		mTextViewTitle = (TextView) findViewById(R.id.text_title);
		
		mButtonRightSelect=(ImageView) findViewById(R.id.img_base_rightselect);
		mButtonRight = (TextView) findViewById(R.id.tw_base_right);
		mButtonLeft = (TextView) findViewById(R.id.tw_base_left);
		mButtonClose = (ImageView) findViewById(R.id.img_base_close);
		mButtonSeach = (ImageView) findViewById(R.id.img_base_select);
		mButtonChat = (ImageView) findViewById(R.id.img_base_chat);
		mButtonAdd = (ImageView) findViewById(R.id.img_base_add);
		mButtonMap = (ImageView) findViewById(R.id.img_base_map);
		mViewEdit = (LinearLayout) findViewById(R.id.view_base_edittext);
		
		img_right=(ImageView) findViewById(R.id.img_right);
		tv_right=(TextView) findViewById(R.id.tv_right);
	}

	private void addListener() {
		mButtonClose.setOnClickListener(this);
		mButtonSeach.setOnClickListener(this);
		mButtonRight.setOnClickListener(this);
		mButtonAdd.setOnClickListener(this);
		mButtonChat.setOnClickListener(this);
		mButtonMap.setOnClickListener(this);
		mViewEdit.setOnClickListener(this);
		mButtonRightSelect.setOnClickListener(this);
		
		img_right.setOnClickListener(this);
		tv_right.setOnClickListener(this);
	}

	/**
	 * Appends to the content container, so two calls stack two layouts in call order.
	 */
	public void addView(View v) {
		linear_base_content.addView(v);
	}

	public void hiddenLeftButton(boolean flag) {
		if (flag) {
			mButtonClose.setVisibility(View.GONE);
		} else {
			mButtonClose.setVisibility(View.VISIBLE);
		}
	}

	public void hiddenRightAddButton(boolean flag) {
		if (flag) {
			mButtonAdd.setVisibility(View.GONE);
		} else {
			mButtonAdd.setVisibility(View.VISIBLE);
		}
	}

	public void hiddenTitleLayout(boolean flag) {
		if (flag) {
			mLayoutTitle.setVisibility(View.GONE);
		} else {
			mLayoutTitle.setVisibility(View.VISIBLE);
		}
	}

	public void setTitleText(String sText) {
		mTextViewTitle.setText(sText);
	}
	
	public void setTitleDrawableRight(int res) {
		if (mTextViewTitle != null) {
	        Drawable drawable = getResources().getDrawable(res);
	        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	        mTextViewTitle.setCompoundDrawables(null, null, drawable, null);
		}
	}

	/**
	 * Shows and sets img_right, which is a different view from the mButtonAdd image that
	 * setRigthButtonBg changes.
	 */
	public void setRightButtonBg(int res) {
		img_right.setVisibility(View.VISIBLE);
		img_right.setImageResource(res);
	}
	
	/**
	 * Makes the right text button visible and gives it the same fixed text color on every call,
	 * replacing any color from the layout.
	 */
	public void setRigthButtonText(String s) {
		if (mButtonRight != null) {
			mButtonRight.setVisibility(View.VISIBLE);
			mButtonRight.setText(s);
			mButtonRight.setTextColor(Color.parseColor("#4CD964"));
		}
	}
	
	/**
	 * isSp picks the unit: true reads size as scaled pixels, false as raw pixels, so 16 with true
	 * gives 16sp.
	 */
	public void setRigthButtonTextSize(float size, boolean isSp) {
		if (mButtonRight != null) {
			mButtonRight.setVisibility(View.VISIBLE);
			mButtonRight.setTextSize(isSp ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	public void setLeftButtonText(String s) {
		if (mButtonLeft != null) {
			mButtonLeft.setVisibility(View.VISIBLE);
			mButtonLeft.setText(s);
		}
	}

	public void setRigthButtonBg(int res) {
		if (mButtonAdd != null) {
			mButtonAdd.setVisibility(View.VISIBLE);
			mButtonAdd.setImageResource(res);
		}
	}

	/**
	 * Only the close button is handled here: it runs the back action and then finishes the
	 * activity. Every other view is left to subclass overrides.
	 */
	public void onClick(View v) {
		if (mButtonClose != null && v == mButtonClose) {
			onBackPressed();
			finish();
		}

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Posts to the UI thread so request callbacks on other threads can call it. The dialog comes
	 * from one shared instance and is shown against this activity.
	 */
	public void showProgressDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				GProgressDialog.getInstance().show(BaseActivity.this);
			}
		});
	}

	public void disMissProgressDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				GProgressDialog.getInstance().dismiss();
			}
		});
	}

	/**
	 * Each call applies a fresh default Configuration to the resources, so settings such as the
	 * user's font scale fall back to defaults wherever this activity reads resources, including
	 * getString and getDrawable.
	 */
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
	
	/**
	 * Dismisses the shared progress dialog so it does not stay up after the screen leaves the
	 * foreground.
	 */
	protected void onPause() {
		super.onPause();
		disMissProgressDialog();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public void showToast(String s) {
		if (s != null)
			Utils.showToast(s,this);
	}

	/**
	 * 0 is never a valid resource id, so it is skipped rather than passed to getString.
	 */
	public void showToast(int i) {
		if (i != 0)
			Utils.showToast(getString(i),this);
	}

	public void finish() {
		super.finish();
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	/**
	 * Returns true only when rs is a non-empty map whose respCode entry is a non-empty String
	 * equal to one of three fixed codes. rs is cast before any check, so a value that is not a map
	 * throws ClassCastException. For example, 9403 gives true, while 2200 or a missing key gives
	 * false.
	 */
	protected boolean checkStatus(Object rs) {
		boolean ret = false;
		Map<String, Object> data = (Map<String, Object>) rs;
		if (!Utils.isNullOrEmpty(data)) {
			if (data.containsKey("respCode")) {
				String respCode = (String) data.get("respCode");
				if (!TextUtils.isEmpty(respCode)
						&& (respCode.equals("9400") || respCode.equals("9403") || respCode.equals("9404"))) {
					ret = true;
				}
			}
		}
		return ret;
	}
}
