package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvenix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Shared helpers of the moments screens: emptiness checks, toasts and image loading. The Display*
 * methods go through Universal Image Loader (set up by the application) so remote images land in
 * its disc cache; displayImage goes through Glide.
 */
public class Utils {

    private static DisplayImageOptions sImageOptions;
    private static DisplayImageOptions sIconOptions;
    private static DisplayImageOptions sLocalOptions;

    /**
     * True for null, an empty or blank CharSequence, an empty collection, map or array.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * True for null or blank text.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Remote picture, cached in memory and on disc.
     */
    public static void DisplayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, imageOptions());
    }

    /**
     * Remote head picture, with the head placeholder while loading and on failure.
     */
    public static void DisplayIconImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, iconOptions());
    }

    /**
     * Picture that the disc cache already holds (or will hold) under its url.
     */
    public static void DisplayResImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, imageOptions());
    }

    /**
     * Picture of a moment detail, cached like DisplayImage.
     */
    public static void DisplayLogDetailsImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, imageOptions());
    }

    /**
     * Picture from a local file path (a "file://" or "content://" uri is used as given).
     */
    public static void DisplayFileImage(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage(toLocalUri(path), imageView, localOptions());
    }

    /**
     * Picture from a local file path, not kept on disc again.
     */
    public static void DisplayLocalImage(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage(toLocalUri(path), imageView, localOptions());
    }

    /**
     * Picture from a drawable resource.
     */
    public static void DisplayDrawableImage(int resId, ImageView imageView) {
        ImageLoader.getInstance().displayImage("drawable://" + resId, imageView, localOptions());
    }

    /**
     * Remote picture through Glide, with the head placeholder while loading and on failure.
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.moment_head_portrait_place_holder)
                .error(R.drawable.moment_head_portrait_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    private static String toLocalUri(String path) {
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    private static synchronized DisplayImageOptions imageOptions() {
        if (sImageOptions == null) {
            sImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.moment_head_portrait_place_holder)
                    .showImageForEmptyUri(R.drawable.moment_head_portrait_place_holder)
                    .showImageOnFail(R.drawable.moment_head_portrait_place_holder)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return sImageOptions;
    }

    private static synchronized DisplayImageOptions iconOptions() {
        if (sIconOptions == null) {
            sIconOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.moment_head_portrait_place_holder)
                    .showImageForEmptyUri(R.drawable.moment_head_portrait_place_holder)
                    .showImageOnFail(R.drawable.moment_head_portrait_place_holder)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return sIconOptions;
    }

    private static synchronized DisplayImageOptions localOptions() {
        if (sLocalOptions == null) {
            sLocalOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return sLocalOptions;
    }
}
