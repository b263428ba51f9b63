/*
 * Shows and edits the signed-in user's profile. On creation it requests the profile with the
 * cached user ID, and the reply fills the nickname and head image. Tapping the head row opens a
 * bottom popup offering camera or album. Either result is turned into a file path, passed through
 * UpImageFileUtils, uploaded with updateHeadPic and previewed locally, and a successful upload
 * fetches the profile again. The nickname row starts PersonalNickNameActivity for a result and
 * copies the returned "nickname" extra into the label.
 */
package activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvenix.R;

import event.MomentEventHelper;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;
import http.request.UpFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import model.ImageFile;

import utils.GlobalCache;
import utils.SafeSharePreferenceUtils;
import utils.UpImageFileUtils;
import utils.Utils;

public class PersonalActivity extends BaseActivity {
	private View parentView;// 设置主view
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;

	/**
	 * onActivityResult tells its three result sources apart by these request codes, so each must
	 * differ from the others (100, 200 and this one).
	 */
	private static final int CHANGE_NICKNAME_REQUEST_CODE = 0x7C7;

	private LinearLayout mNickNameLl;
	private TextView mNickNameTv;
	private ImageView mPersonalHead;
	private LinearLayout mHeadImage;
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	private String mUserIDStr;//userID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = View.inflate(this, R.layout.activity_setting_personal,
				null);
		addView(parentView);
		setTitleText("个人信息");
		hiddenLeftButton(false);
		requestMyBasic();
		initView();
	}

	private void initView() {

		mPersonalHead = (ImageView) findViewById(R.id.personal_headimage);
		mPersonalHead.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {// 放大查看图片
				ArrayList<String> mHeadList = new ArrayList<String>();
				// scanHeadPathStr is set only from the profile reply, so the viewer shows the
				// server's head image, not a photo picked in this session, and the list holds null
				// until a non-empty headPicPath arrives.
				mHeadList.add(scanHeadPathStr);
				imageBrower(0, mHeadList);
			}
		});

		// 弹出窗口初始化
		pop = new PopupWindow(this);// 创建对象
		View view = this.getLayoutInflater()
				.inflate(R.layout.item_popupwindows, null);// 创建view对象
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable, even an empty one, is what lets this focusable popup be dismissed
		// by touches outside it and by the back key.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view
				.findViewById(R.id.parent);
		Button cameraBtn = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button albumBtn = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button cancelBtn = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// parent is the popup's full-width root, so tapping around the buttons acts like cancel;
		// clearing the animation resets the slide-in started by the head row so it replays on the
		// next showing.
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		cameraBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No EXTRA_OUTPUT is given, so the camera app returns either a URI in the result
				// or only a small thumbnail bitmap in the "data" extra; onActivityResult handles
				// both.
				Intent getImageByCamera = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				startActivityForResult(getImageByCamera,
						CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		albumBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openAlbum();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		cancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		mNickNameLl = (LinearLayout) findViewById(R.id.setting_personal_nicknamell);
		mNickNameTv = (TextView) findViewById(R.id.setting_personal_nicknametv);
		mNickNameLl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String sNickName = mNickNameTv.getText().toString();
				Intent mNickNameIntent = new Intent(PersonalActivity.this,
						PersonalNickNameActivity.class).setFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mNickNameIntent.putExtra("Nickname", sNickName);
				startActivityForResult(mNickNameIntent, CHANGE_NICKNAME_REQUEST_CODE);
			}
		});

		mHeadImage = (LinearLayout) findViewById(R.id.setting_personal_headll);
		mHeadImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 弹出从屏幕底部出现的窗口
				ll_popup.startAnimation(AnimationUtils.loadAnimation(
						PersonalActivity.this, R.anim.activity_translate_in));
				// parentView is the inflated screen content, so Gravity.BOTTOM with zero offsets
				// pins the popup to the bottom edge of the window.
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			}
		});

	}


	// 打开相册选择图片
	public void openAlbum() {
		// ACTION_PICK on the external images content URI returns a content URI of the chosen
		// image, which onActivityResult resolves to a file path through the DATA column.
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	// 读取照片exif信息中的旋转角度
	@SuppressLint("NewApi")
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			Bitmap photo = null;
			if (data != null) {
				Uri uri = data.getData();

				if (uri != null) {
					// decodeFile returns null when the path cannot be decoded, as for a content
					// URI whose path is not a real file; a null result falls through to the
					// thumbnail.
					photo = BitmapFactory.decodeFile(uri.getPath());
				}


				if (photo == null) {// 没有URI时取返回的缩略图
					Bundle bundle = data.getExtras();
					if (bundle == null) {
						Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG).show();
						return;
					} else {
						// The "data" extra is the reduced-size thumbnail the camera app returns
						// when it is given no output location.
						photo = (Bitmap) bundle.get("data"); // get bitmap

					}
				}
				FileOutputStream fos = null;
				try {
					String name = null;
					// 创建文件夹
					String pathName = Environment.getExternalStorageDirectory()
							+ "/meitian_photos";
					File path = new File(pathName);
					if (!path.exists()) {
						path.mkdir();
					}

					SimpleDateFormat sDateFormat = new SimpleDateFormat(
							"yyyyMMddssSSS");
					String date = sDateFormat.format(new java.util.Date());
					name = "MT" + date + ".jpg";

					// 文件名称
					File photoPath = new File(pathName, name);
					fos = new FileOutputStream(photoPath);
					photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);

					String photoPatha = photoPath.getPath();
					if (photoPatha != null) {
						// The bitmap is written as JPEG at quality 100 first, then that file is
						// handed to UpImageFileUtils with key "headpath" and 1300; the path the
						// helper returns is what gets uploaded, while the preview shows the file
						// saved here.
						final ImageFile img = UpImageFileUtils.decodeFile(
								Uri.parse(photoPatha), this, "headpath", 1300);
						requestSendHead(img.path);
						// The local preview appears before the upload finishes; after a successful
						// upload requestMyBasic replaces it with the server's image.
						Utils.DisplayFileImage(photoPatha, mPersonalHead);

					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG).show();
				} finally {
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		} else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			final Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.MediaColumns.DATA };

			// Only the DATA column is queried to turn the content URI into a filesystem path; a
			// null path shows the "上传失败" toast and nothing is uploaded.
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);

			cursor.close();
			if (picturePath != null) {
				 
				final ImageFile img = UpImageFileUtils.decodeFile(
						Uri.parse(picturePath), this, "headpath", 1300);
				requestSendHead(img.path);
				// Unlike the camera branch, the preview here shows the helper's output path rather
				// than the picked file.
				Utils.DisplayFileImage(img.path, mPersonalHead);

			} else {
				Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT)
						.show();
			}
		
		} else if (requestCode == CHANGE_NICKNAME_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			if (data != null) {
				// PersonalNickNameActivity returns "nickname" both for an unchanged save and after
				// the server accepts a new name, so the label takes it as is.
				mNickNameTv.setText(data.getStringExtra("nickname"));
			}
		}

	}

	/**
	 * Sends getUserProf with the user ID from GlobalCache. The progress dialog shown here is
	 * dismissed in myPsersonalCallBack's onFinshed. This runs on creation and again after each
	 * successful head upload.
	 */
	private void requestMyBasic() {
		showProgressDialog();
		RequestGetParameter mMyBasicParams = new RequestGetParameter();

		mMyBasicParams.setParams("userID", GlobalCache.getInstance()
				.getUserId());

		RequestBean request = RequestBean.getInstance();
		request.setMethod("getUserProf");
		request.setGetParams(mMyBasicParams);
		HttpManager.getInstance().httpRequest(this, request,
				myPsersonalCallBack, false);
	}

	private RequestCallback myPsersonalCallBack = new RequestCallback() {

		@SuppressLint("NewApi")
		@Override
		public void onSuccess(int status, Object data) {

			@SuppressWarnings("unchecked")
			Map<String, Object> mymainRestult = (Map<String, Object>) data;
			// Reply fields are cast to String. Only a non-empty nickname or headPicPath replaces
			// what is shown, so a missing or empty field keeps the current view.
			mUserIDStr = (String) mymainRestult.get("userID");
			if (mymainRestult.containsKey("nickname")) {
				String mNickNameStr = (String) mymainRestult.get("nickname");
				if (!Utils.isNullOrEmpty(mNickNameStr)) {
					mNickNameTv.setText(mNickNameStr);
				}
			}

			if (mymainRestult.containsKey("headPicPath")) {
				String mHeadPicPathStr = (String) mymainRestult.get("headPicPath");
				if (!Utils.isNullOrEmpty(mHeadPicPathStr)) {
					scanHeadPathStr = mHeadPicPathStr;
					Utils.DisplayIconImage(mHeadPicPathStr, mPersonalHead);
				}

			}

		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	/**
	 * Uploads the file at path under the form key "img" with method updateHeadPic;
	 * sendHeadCallBack handles the reply.
	 */
	private void requestSendHead(String path) {
		UpFileBean bean = UpFileBean.getInstance();
		bean.setMethod("updateHeadPic");
		Map<String, Object> mapHead = new HashMap<String, Object>();
		mapHead.put("img", path);

		bean.setFilePaths(mapHead);
		HttpManager.getInstance().httpUpFile(this, bean, sendHeadCallBack);

	}

	private RequestCallback sendHeadCallBack = new RequestCallback() {
		@Override
		public void onSuccess(int status, Object data) {
			if(!Utils.isNullOrEmpty(data)){
				@SuppressWarnings("unchecked")
				Map<String, String> mHeadResult = (Map<String, String>) data;
				if (!Utils.isNullOrEmpty(mHeadResult)) {
					// "2200" marks success; any other code ends silently. On success the profile
					// is fetched again, so the shown head comes from the server, and the feed reloads.
					if (mHeadResult.get("respCode").equals("2200")) {
						// The new server path is stored under "headPic" and posted with the
						// "uploadPortraitSuccessful" event before the profile is fetched again.
						SafeSharePreferenceUtils.saveString("headPic", mHeadResult.get("headPicPath"));
						MomentEventHelper.postSuccessfulEvent("uploadPortraitSuccessful", mHeadResult.get("headPicPath"));
						showToast("修改头像成功");
						requestMyBasic();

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
	 * Server address of the head image, used by the full-screen viewer.
	 */
	private String scanHeadPathStr;// 头像图片地址

	/**
	 * The "image_urls" and "image_index" keys must match what ImagePagerActivity reads; position
	 * indexes into imageUrls.
	 */
	protected void imageBrower(int position, ArrayList<String> imageUrls) {
		Intent intent = new Intent(this, ImagePagerActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

}
