/*
 * Application entry point that runs setup only in the app's main process. It stores itself for
 * getInstance, then prepares preference storage, the HTTP request queue, the screen size in
 * GlobalCache, a location request and the image loader. getProcessName finds the current process
 * name by matching this process's ID against the running processes. In any other process nothing
 * is set up, and getInstance returns null.
 */
package base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import http.HttpManager;

import java.io.File;

import utils.GlobalCache;
import utils.LocationUtils;
import utils.SafeSharePreferenceUtils;

public class SeaGuestApplication extends Application {

    private static SeaGuestApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        String curProcessName = getProcessName(getApplicationContext());
        // onCreate runs in every process of the app. Initialization happens only in the
        // "com.fenvenix" process. Elsewhere, and when the name lookup returns null, mApplication
        // stays null.
        if (!"com.fenvenix".equalsIgnoreCase(curProcessName)) {
            return;
        }
        // Assigned first, because the helpers below are given mApplication.
        mApplication = this;
        SafeSharePreferenceUtils.init(mApplication);
        HttpManager.getRequestQueue(this);
        getDisplayWidthAndHeigth();
        LocationUtils.getInstance(mApplication).location();
        initImageLoader(this);

    }
    private String getProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context

                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager

                .getRunningAppProcesses()) {

            // Returns the name of the first entry whose pid matches; if no entry matches, the
            // method returns null, which onCreate treats as not the main process.
            if (appProcess.pid == pid) {

                return appProcess.processName;

            }

        }

        return null;

    }

    public static synchronized SeaGuestApplication getInstance() {
        return mApplication;
    }

    /**
     * 取出程序宽度高度存放到GlobalCache对应的字段当中
     */
    private void getDisplayWidthAndHeigth() {
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Reads the full default display size in pixels through the older Display getters.
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
        int height = wm.getDefaultDisplay().getHeight();

        GlobalCache.getInstance().setScreenWidth(width);
        GlobalCache.getInstance().setScreenHeigth(height);
    }

    /**
     * Caches images on disk with no size limit under moment/imgCache. In memory, decoded images
     * are capped at 480 by 800, with one size kept per image, and LIFO order loads the newest
     * requests first. The loader threads run at NORM_PRIORITY minus 2, which is 3.
     */
    public static void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,
                "moment/imgCache");// 获取到缓存的目录地址
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .memoryCacheExtraOptions(480, 800)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheSize(100)
                .discCache(
                        new UnlimitedDiskCache(cacheDir))
                .build();
        ImageLoader.getInstance().init(config);
    }

}
