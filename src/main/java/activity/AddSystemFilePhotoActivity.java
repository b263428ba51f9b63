/*
 * Lets the user choose up to nine JPEG or PNG images from device storage and returns their paths.
 * getImages queries MediaStore on a worker thread and fills photolist, then posts SCAN_OK so the
 * Handler passes photolist and the selection mValue to the adapter on the main thread. Grid taps
 * toggle paths in mValue, and the right title button returns mValue as the "photo" extra with
 * RESULT_OK. Paths passed in through the same extra start out selected, and camera results are
 * saved as JPEGs under /sdcard/Image/ and added.
 */
package activity;

import adapter.AddSystemFilePhotoAdapter;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.fenvenix.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import utils.Utils;

public class AddSystemFilePhotoActivity extends BaseActivity implements View.OnClickListener{
	private GridView gw_addsystemphoto;
	private AddSystemFilePhotoAdapter adapter;
	private List<String> photolist = new ArrayList<String>();
	/**
	 * Selected paths in tap order; both the tap handler and the camera result cap it at nine.
	 */
	private List<String> mValue = new ArrayList<String>();
	private static final int SCAN_OK = 1;
	/**
	 * Created on the main thread, so handleMessage and its adapter update run there, not on the
	 * scanning thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCAN_OK:
				adapter.setData(photolist,mValue);
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_addsystemfilephoto, null);
		addView(view);
		hiddenLeftButton(false);
		setTitleText("选照片");
		setRigthButtonText("确定");
		List<String> list = getIntent().getStringArrayListExtra("photo");
		// A missing or empty incoming list keeps the fresh empty selection.
		if(!Utils.isNullOrEmpty(list)){
			mValue = list;
		}
		initView();
		// initView must come first because the scan's completion message uses the adapter.
		getImages();
		gw_addsystemphoto.setOnItemClickListener(itemClick);
	}
	
	private void initView() {
		gw_addsystemphoto = (GridView) findViewById(R.id.gw_addsystemphoto);
		adapter = new AddSystemFilePhotoAdapter(this);
		gw_addsystemphoto.setAdapter(adapter);	
	}
	
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.img_base_close){
			finish();
		}else if(v.getId() == R.id.tw_base_right){
			Intent mIntent = new Intent();
			// The cast holds because mValue is either the field's ArrayList or the list from
			// getStringArrayListExtra.
			mIntent.putStringArrayListExtra("photo", (ArrayList<String>)mValue);
			setResult(RESULT_OK, mIntent);
			finish();
		}
		
	}
	
	
     private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			final String photoPath = photolist.get(position);
			// Flips the checkbox through the row's ViewHolder directly instead of refreshing the
			// whole grid.
			AddSystemFilePhotoAdapter.ViewHolder vHolder = (AddSystemFilePhotoAdapter.ViewHolder) view.getTag();
			if(!mValue.contains(photoPath)){
				// With nine already selected, a tenth tap only shows a toast; deselecting is
				// always allowed.
				if(mValue.size() < 9){
					mValue.add(photoPath);
					vHolder.btn_itemaddsystemphoto_select.setChecked(true);
				}else{
					Toast.makeText(AddSystemFilePhotoActivity.this, "最多可选择9张图片", Toast.LENGTH_SHORT).show();
				}
			}else{
				mValue.remove(photoPath);
				vHolder.btn_itemaddsystemphoto_select.setChecked(false);
			}
		}
	 };


	 //拍照获得图片内容
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled captures are ignored.
		if (resultCode == RESULT_OK) {
			
			String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            			
            	DateFormat format = new DateFormat();
            	Calendar cal = Calendar.getInstance(Locale.CHINA);
    		    String mDateFormat = "yyyyMMdd_kkmmss"; // 长日期格式
            	// In Android's DateFormat "kk" is the 1–24 hour, so two captures within the same
            	// second get the same file name.
            	String cstomTime = format.format(mDateFormat, cal).toString(); // 按照上述格式插入当前时间
            			
            	String name = cstomTime+".jpg";		
            	Bundle bundle = data.getExtras();
                // The "data" extra is the small bitmap the camera returns when no output URI was
                // supplied.
                Bitmap bitMap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
                FileOutputStream fileOutStream = null;
                File imageDir = new File("/sdcard/Image/");
                imageDir.mkdirs();// 创建文件夹
                String fileName = "/sdcard/Image/"+name;
                try {
                     fileOutStream = new FileOutputStream(fileName);
                     //将bitMap压缩后写入fileOutStream
                     bitMap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutStream);                                                                             
                 } catch (FileNotFoundException e) {
                     e.printStackTrace();
                     // If the file can't be opened, the path is not added; the finally block still
                     // runs first.
                     return;
                 }
                finally{
                            try {
                                 if (fileOutStream != null) {
                                     fileOutStream.flush();
                                     fileOutStream.close();
                                 }
                            } catch (IOException e) {
                                 e.printStackTrace();
                            }
                 
                }
                try {
                	if(mValue.size() < 9){
                		mValue.add(fileName);
                	}else{
                		Toast.makeText(AddSystemFilePhotoActivity.this, "最多可选择9张图片", Toast.LENGTH_SHORT).show();
                	}
				} catch (Exception e) {
					Log.e("error", e.getMessage());
				}
        	}else {
        			Log.i("TestFile","SD card is not avaiable/writeable right now.");
        		     }
		}
	}

	/**
	 * 通过扫描本地图库获得jpeg和png格式的图片
	 */
	public void getImages() {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		// The MediaStore query runs off the main thread. photolist is only read after SCAN_OK
		// arrives.
		new Thread(new Runnable() {
			@Override
			public void run() {

				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = AddSystemFilePhotoActivity.this
						.getContentResolver();

				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);

				// Rows come back sorted by DATE_MODIFIED ascending, so the oldest images come
				// first.
				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					photolist.add(path);
				}
				mCursor.close();
				mHandler.sendEmptyMessage(SCAN_OK);// 通知Handler扫描图片完成
			}
		}).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
