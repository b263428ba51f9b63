/*
 * Loads video thumbnails into ImageViews using a memory LruCache, a disk copy kept through
 * FileManager, and a five-thread pool that extracts a frame when neither cache has one.
 * formatVideoUrl turns each video url into one file name, which keys both caches. Thumbnails are
 * displayed by path under Constants.VIDEO_THUMBNAIL_PATH rather than from the bitmap itself, so a
 * cached bitmap only decides that no extraction is needed. cancelTask stops pending work, and a
 * later load creates a fresh pool.
 */
package dynamic.ui.modules.player.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.Utils;
import utils.constant.Constants;

public class VideoFrameImageLoader {
    private final static String TAG = "VideoFrameImageLoader";
    private LruCache<String, Bitmap> mMemoryCache = null;
    /**
     * Created on first use by getThreadPool and dropped by cancelTask.
     */
    private ExecutorService mImageThreadPool = null;
    private String videoUrls;
    private FileManager fileManager;
    Context context;

    public VideoFrameImageLoader(Context context, String urls) {
        // The budget is an eighth of the heap, counted in bytes through sizeOf: a 256 MB heap
        // allows about 32 MB of bitmaps (at most Integer.MAX_VALUE: a heap over 2 GB overflowed an int).
        int mCacheSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, Bitmap>(mCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counts each bitmap by its pixel bytes: a 320x240 ARGB_8888 bitmap has 1280-byte
                // rows, so 1280*240 = 307200.
                return value.getRowBytes() * value.getHeight();
            }
        };
        fileManager = new FileManager(context);
        videoUrls = urls;
    }

    /**
     * 获取线程池
     */
    public ExecutorService getThreadPool() {
        if (mImageThreadPool == null) {
            synchronized (ExecutorService.class) {
                if (mImageThreadPool == null) {
                    mImageThreadPool = Executors.newFixedThreadPool(5);
                }
            }
        }

        return mImageThreadPool;
    }

    /**
     * 添加Bitmap到内存缓存
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // Keeps the first bitmap stored under a key and ignores null bitmaps.
        if (getBitmapFormMemCache(key) == null) {
            if (bitmap != null) {
                mMemoryCache.put(key, bitmap);
            }
        }
    }

    /**
     * 根据key来获取内存中的图片
     */
    public Bitmap getBitmapFormMemCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * The caller should set the view's tag to url first. A frame extracted in the background is
     * shown only if the tag still matches, so a reused view keeps its newer image.
     */
    public void cutVideoFrameImage(final String url, final ImageView imageView) {
        if (imageView == null)
            return;
        final String subUrl = formatVideoUrl(url);
        final Bitmap bitmap = showCacheBitmap(subUrl);
        if (bitmap != null) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    Utils.DisplayLocalImage(Constants.VIDEO_THUMBNAIL_PATH + File.separator + subUrl, imageView);
                }
            });
        } else {
            getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread. If the view has not been measured, width or height is
                    // 0 and the frame keeps its full size.
                    final Bitmap bitmap = createVideoThumbnail(url, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
                    if (bitmap != null) {
                        try {
                            // The file is written before display because the image is loaded from
                            // disk. If saving fails, nothing is cached or shown.
                            fileManager.saveBitmap(subUrl, bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        addBitmapToMemoryCache(subUrl, bitmap);
                        final String tag = (String) imageView.getTag();
                        if (tag != null && tag.equals(url)) {
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.DisplayLocalImage(Constants.VIDEO_THUMBNAIL_PATH + File.separator + subUrl, imageView);
                                }
                            });
                        }
                    }
                }
            });
        }

    }

    public Bitmap showCacheBitmap(String url) {
        Bitmap bitmap = null;
        // Checks memory first, then the disk file. A zero-length file counts as missing, so the
        // frame is extracted again.
        if (getBitmapFormMemCache(url) != null) {
            bitmap = getBitmapFormMemCache(url);
        } else if (fileManager.isFileExists(url) && fileManager.getFileSize(url) != 0) {
            bitmap = FileManager.getBitmap(url);
            addBitmapToMemoryCache(url, bitmap);
        }
        return bitmap;
    }

    public static String formatVideoUrl(String videoUrl) {
        return videoUrl.replaceAll("[\\^\\W]", "") + ".jpeg";
    }

    /**
     * Saves one frame under a random name and returns the path from FileManager, or null if
     * reading or saving throws.
     */
    public String saveVideoFrame(String url) {
        // 初始化媒体类
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String path = null;
        try {
            mmr.setDataSource(url);
            // 取一帧作为缩略图，并以随机文件名保存
            Bitmap bm = mmr.getFrameAtTime();
            String s = UUID.randomUUID().toString();
            s += ".jpg";
            path = fileManager.saveBitmap(s, bm);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception ex) {

            }
        }
        return path;
    }

    /**
     * 获取视频的缩略图
     * 先通过MediaMetadataRetriever取得视频的一帧，然后再利用ThumbnailUtils来生成指定大小的缩略图。
     *
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @return 指定大小的视频缩略图
     */
    private Bitmap createVideoThumbnail(String videoPath, int width, int height) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The two-argument form with an empty header map is used from API 14 on. Setup or
            // frame errors below are swallowed and leave the bitmap null.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                retriever.setDataSource(videoPath,new HashMap<String, String>());
            }else{
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
        } catch (RuntimeException e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        // extractThumbnail scales and centre-crops to the exact size, then recycles the full
        // frame.
        if (bitmap != null && width > 0 && height > 0)
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * shutdownNow interrupts running tasks, and the next getThreadPool call creates a new pool.
     */
    public synchronized void cancelTask() {
        if (mImageThreadPool != null) {
            mImageThreadPool.shutdownNow();
            mImageThreadPool = null;
        }
    }

    public String getVideoUrls() {
        return videoUrls;
    }

    public FileManager getFileManager() {
        return fileManager;
    }


    public interface OnFrameImageLoaderListener {

        void onImageLoader(String bitmap);
    }
}
