/*
 * Full-screen viewer for one image whose url arrives in the fragment arguments. Glide loads the
 * url into an image view that PhotoViewAttacher makes zoomable. When the load succeeds, a bitmap
 * copy is cached under the url. A tap clears the cache and closes the host activity. A long press
 * offers Save, which writes the cached bitmap to the media store and falls back to a JPEG file
 * under DCIM/Camera.
 */
package activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenvenix.R;

import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import view.ActionSheetDialog;
import view.CommBottomMenu;
import view.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {

	private String mImageUrl;
	private ImageView mImageView;
	private ProgressBar progressBar;
	private PhotoViewAttacher mAttacher;
	private CommBottomMenu menuWindow;
    private Activity mActivity;
	// 保存视图加载后对应的bitmap
	private Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	/**
	 * The url goes into the arguments bundle, which the framework restores when it recreates the
	 * fragment, and onCreate reads it back. Without arguments mImageUrl stays null.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);

		return f;
	}

	public ImageDetailFragment() {
	}
	
	  @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        mActivity = activity;
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImageUrl = getArguments() != null ? getArguments().getString("url")
				: null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment,
				container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		// The attacher takes over touch handling for the image, so the long-press and tap
		// listeners are registered on it rather than on the view.
		mAttacher = new PhotoViewAttacher(mImageView);
		mAttacher.setOnLongClickListener(longClick);
		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

					@Override
					public void onPhotoTap(View view, float x, float y) {
						// A tap anywhere on the photo clears the cache and ends the host activity.
						if(bitmapCache != null){
							bitmapCache.clear();
						}
						getActivity().finish();
					}
				});
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The same placeholder drawable covers both loading and failure.
		Glide.with(getActivity())
				.load(mImageUrl)
				.listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model,
							Target<GlideDrawable> target, boolean isFirstResource) {
						// false lets Glide go on to show the error drawable. Nothing is cached, so
						// Save later does nothing.
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource,
							String model, Target<GlideDrawable> target,
							boolean isFromMemoryCache, boolean isFirstResource) {
						// Caches a bitmap copy under the url for the save actions. Returning false
						// still lets Glide put the drawable into the view.
						Bitmap bitmap = drawableToBitmap(resource);
						if (bitmap != null) {
							bitmapCache.put(mImageUrl, bitmap);
						}
						return false;
					}
				})
				.placeholder(R.drawable.moment_head_portrait_place_holder)
				.error(R.drawable.moment_head_portrait_place_holder).into(mImageView);
	}

	/**
	 * A BitmapDrawable that holds a bitmap returns that same bitmap. Otherwise the drawable is
	 * drawn into a new ARGB_8888 bitmap of its intrinsic size, so 300 by 200 gives a 300 by 200
	 * bitmap. A width or height of 0 or less gets a 1 by 1 bitmap.
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if (bitmapDrawable.getBitmap() != null) {
				return bitmapDrawable.getBitmap();
			}
		}
		if (drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		} else {
			// 创建空的bitmap
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		}
		// 创建空画布
		Canvas canvas = new Canvas(bitmap);
		// Bounds equal to the canvas size make the draw fill the whole bitmap. This also changes
		// the bounds of the drawable passed in.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		// 把drawable绘制到画布
		drawable.draw(canvas);
		return bitmap;
	}

	private View.OnLongClickListener longClick = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View view) {

			// Save tries the media store first and falls back to a file. If no bitmap is cached
			// yet, because loading has not finished or has failed, nothing happens and no toast is
			// shown.
			new ActionSheetDialog(
					ImageDetailFragment.this.getActivity())
					.builder()
					.setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.addSheetItem("保存", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									Bitmap bitmap = bitmapCache
											.get(mImageUrl);
									if (bitmap != null) {
										boolean isSuccess = saveBitmapToMedia(bitmap);
										if (isSuccess) {
											Toast.makeText(mActivity, "保存成功",
													Toast.LENGTH_LONG).show();
										} else {
											isSuccess = saveBitmapToSDCard(bitmap);
											if (isSuccess) {
												Toast.makeText(mActivity, "保存成功",
														Toast.LENGTH_LONG).show();
											} else {
												Toast.makeText(mActivity, "保存失败",
														Toast.LENGTH_LONG).show();
											}
										}
									}
								}
							}).show();
			return false;
		}
	};

	private View.OnClickListener onlick = new View.OnClickListener() {

		// Same two-step save as the action sheet, for the btn_editlog view, dismissing menuWindow
		// after each outcome.
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_editlog) {
				Bitmap bitmap = bitmapCache.get(mImageUrl);
				if (bitmap != null) {
					boolean isSuccess = saveBitmapToMedia(bitmap);
					if (isSuccess) {
						Toast.makeText(mActivity, "保存成功", Toast.LENGTH_LONG)
								.show();
						menuWindow.dismiss();
					} else {
						isSuccess = saveBitmapToSDCard(bitmap);
						if (isSuccess) {
							Toast.makeText(mActivity, "保存成功", Toast.LENGTH_LONG)
									.show();
							menuWindow.dismiss();
						} else {
							Toast.makeText(mActivity, "保存失败", Toast.LENGTH_LONG)
									.show();
							menuWindow.dismiss();
						}
					}
				}
			}
		}

	};

	private boolean saveBitmapToMedia(Bitmap bitmap) {
		// insertImage returns the new entry's URI string, or null when the insert fails. Null
		// makes this method return false, so the caller tries the file fallback.
		String path = MediaStore.Images.Media.insertImage(mActivity
				.getContentResolver(), bitmap, "hiker_logs_pc" + ".jpg", "");
		if (!TextUtils.isEmpty(path)) {
			scanImage();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes a JPEG at quality 90 into DCIM/Camera on external storage. The name carries the local
	 * time to the second in 24-hour form. Any exception, such as a missing folder, returns false.
	 */
	private boolean saveBitmapToSDCard(Bitmap bitmap) {
		boolean isSuccess = false;
		try {
			@SuppressWarnings("unused")
			DateFormat df = new DateFormat();
			CharSequence time = DateFormat.format("yyyyMMdd_kkmmss",
					Calendar.getInstance(Locale.CHINA));

			String fileName = Environment.getExternalStorageDirectory()
					+ "/DCIM/Camera/" + "hiker_logs_pc" + time + ".jpg";
			FileOutputStream out = new FileOutputStream(fileName);
			if (out != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				// Hands the new file to the media scanner so gallery apps can list it.
				MediaScannerConnection.scanFile(mActivity,
						new String[] { fileName }, null, null);
				isSuccess = true;
			}
		} catch (Exception e) {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Scans the public DCIM directory path as a whole, not the single inserted entry.
	 */
	private void scanImage() {
		MediaScannerConnection.scanFile(mActivity, new String[] { Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				.getPath() }, null, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(bitmapCache != null){
			bitmapCache.clear();
		}
	}

}
