/*
 * Turns a picked image into a downsampled, upright JPEG saved under imapath, and returns it as an
 * ImageFile holding the bitmap and file path. decodeFile resolves the Uri to a file path through
 * MediaStore, reads the image bounds to choose an inSampleSize, and decodes. It then passes the
 * bitmap to rotationBitmap, which rotates it by the EXIF orientation from getRotationDegree and
 * writes it with saveImage. An IOException while reading ends in a null result.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import model.ImageFile;

public class UpImageFileUtils {

	/**
	 * Target directory for every saved image; file paths are built by plain concatenation, so it
	 * ends in a slash.
	 */
	private static String imapath = FileConstants.RESOURCE_DIRECTORY + "image/";

	/**
	 * thbSize is the target length of the longer side in pixels; 0 means screen width, and a
	 * negative value skips downsampling so scale stays 1.
	 */
	public static ImageFile decodeFile(Uri uri, Context mContext, String name, int thbSize) {
		if (thbSize == 0) {
			thbSize = GlobalCache.getInstance().getScreenWidth();
		}

		try {

			String img_path = null;

			// A null uri is never resolved, so uri must be non-null for the file reads below to
			// have a path.
			if (uri != null) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor actualimagecursor = mContext.getContentResolver().query(uri, proj, null, null, null);
				if (actualimagecursor != null) {
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					img_path = actualimagecursor.getString(actual_image_column_index);
					actualimagecursor.close();
				} else {
					img_path = uri.toString();
				}
			}

			int scale = 1;
			if (thbSize > 0) {
				Options o = new Options();
				// A bounds-only decode reads the size without allocating pixels; the stream is
				// opened again below for the real decode.
				o.inJustDecodeBounds = true;
				FileInputStream fis = new FileInputStream(img_path);
				BitmapFactory.decodeStream(fis, null, o);
				fis.close();

				// use the longer side for scaling
				int width_tmp = o.outWidth;
				int height_tmp = o.outHeight;
				if (width_tmp < height_tmp) {
					width_tmp = height_tmp;

				}

				// Halves until one more halving would fall below thbSize, then adjusts once. With
				// a 4000 px side and thbSize 1080: the loop gives 2000 and scale 2; 2000/3*2 is
				// 1332, not below 1080, so scale doubles to 4. With 1500 px: no halving, and 1000
				// is below 1080, so scale becomes 2.
				if (width_tmp >= thbSize) {
					while (width_tmp / 2 >= thbSize) {
						width_tmp /= 2;
						scale *= 2;
					}

					if (width_tmp / 3 * 2 < thbSize) {
						scale += 1;
					} else {
						scale *= 2;
					}

				} else {
					scale = 1;
				}
			}

			Options options = new Options();
			options.inSampleSize = scale;

			FileInputStream fileInputStream = new FileInputStream(img_path);
			Bitmap bmp = BitmapFactory.decodeStream(fileInputStream, null, options);
			fileInputStream.close();

			// A bitmap the decoder could not produce ends in a null result.
			if (bmp != null) {
				ImageFile imageBean = rotationBitmap(uri, bmp, mContext, name);
				if (imageBean == null) {
					String imagePath = saveImage(bmp, name, false);
					if (!TextUtils.isEmpty(imagePath)) {
						imageBean = new ImageFile();
						imageBean.btmap = bmp;
						imageBean.path = imagePath;
					}
				}

				return imageBean;
			}

		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Resolves the Uri to a path again and, for a nonzero EXIF rotation, draws a filtered rotated
	 * copy, with width and height swapped for 90 and 270. Because saveImage returns a path for any
	 * non-null bitmap, this returns an ImageFile holding the possibly rotated bitmap, saved as
	 * JPEG under name.
	 */
	private static ImageFile rotationBitmap(Uri uri, Bitmap bmp, Context mContext, String name) {

		String img_path = null;
		if (uri != null) {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor actualimagecursor = mContext.getContentResolver().query(uri, proj, null, null, null);
			if (actualimagecursor != null) {
				int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualimagecursor.moveToFirst();
				img_path = actualimagecursor.getString(actual_image_column_index);
				actualimagecursor.close();
			} else {
				img_path = uri.toString();
			}
		}

		Bitmap newbmp = bmp;
		int digree = getRotationDegree(img_path);
		if (digree != 0) {
			Matrix m = new Matrix();
			m.postRotate(digree);
			// The original bmp is left as it is; the rotated copy is what gets saved and returned.
			newbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
		}

		String imagePath = saveImage(newbmp, name, false);
		ImageFile imageBean = null;

		if (!TextUtils.isEmpty(imagePath)) {
			imageBean = new ImageFile();
			imageBean.btmap = newbmp;
			imageBean.path = imagePath;
		}

		return imageBean;

	}

	/**
	 * Maps the EXIF orientation tag to the degrees passed to postRotate; flipped or transposed
	 * tags, an undefined tag or an unreadable file all give 0.
	 */
	private static int getRotationDegree(String imgpath) {
		int digree = 0;

		ExifInterface exif = null;
		try {
			exif = new ExifInterface(imgpath);
		} catch (IOException e) {
			e.printStackTrace();
			exif = null;

		}
		if (exif != null) {

			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

			switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					digree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					digree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					digree = 270;
					break;
				default:
					digree = 0;
					break;
			}
		}
		return digree;
	}

	/**
	 * Writes bmp at quality 100 as PNG or JPEG into imapath, creating the directory if needed. An
	 * empty fileName gets a yyyyMMdd_kkmmss name, so a reused name, or two unnamed saves in the
	 * same second, write to the same file. Returns the path whenever bmp is non-null.
	 */
	public static String saveImage(Bitmap bmp, String fileName, boolean isPng) {
		if (bmp == null) return null;

		String img_name = "";
		if (!TextUtils.isEmpty(fileName)) {
			img_name = isPng ? fileName + ".png" : fileName + ".jpg";
		} else {
			if (isPng) {
				img_name = DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
			} else {
				img_name = DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
			}
		}

		FileOutputStream fout = null;
		File file = new File(imapath);
		if (!file.exists()) {
			file.mkdirs();
		}

		String filepath = imapath + img_name;
		file = new File(filepath);
		try {
			// A failure here is ignored; the FileOutputStream below creates the file, or truncates
			// an existing one, on its own.
			file.createNewFile();
		} catch (IOException e1) {
		}

		try {
			fout = new FileOutputStream(filepath);
			if (isPng) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fout);
			} else {
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			}
		} catch (FileNotFoundException e) {
		} finally {
			// Flushing and closing run in finally, so the stream is closed whether or not compress
			// succeeds.
			if (fout != null) {
				try {
					fout.flush();
					fout.close();
				} catch (IOException e) {
				}
			}
		}

		return filepath;
	}
}
