package org.weldania.lib.utils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import org.weldania.lib.R;

/**
 * Decodes pictures from files at reduced size.
 */
public class KFImageUtils {

    /** Upper bound of the pictures prepared for upload. */
    private static final int UPLOAD_MAX_WIDTH = 480;
    private static final int UPLOAD_MAX_HEIGHT = 800;

    /** Size, in dp, of the longer side of a chat thumbnail. */
    private static final int THUMBNAIL_DP = 120;

    /**
     * Decodes the picture at filePath scaled down to fit 480 x 800, for compressing before upload.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        return decodeSampled(filePath, UPLOAD_MAX_WIDTH, UPLOAD_MAX_HEIGHT);
    }

    /**
     * Decodes the picture at path at full size. Returns null when the file cannot be decoded.
     */
    public static Bitmap getBitmapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes a thumbnail of the picture at path whose longer side is about 120 dp. When the file
     * cannot be decoded, the "picture failed" image is returned instead, so the result is never
     * null.
     */
    public static Bitmap loadImgThumbnail(String path, Context context) {
        int max = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, THUMBNAIL_DP,
                context.getResources().getDisplayMetrics());
        Bitmap bitmap = decodeSampled(path, max, max);
        if (bitmap == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.appkefu_card_photofail);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= max && height <= max) {
            return bitmap;
        }
        float scale = Math.min((float) max / width, (float) max / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Largest power of two that keeps both sides at or above the requested size.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
