/*
 * Shared constants: a base URL, result keys for the moment-list header background, paths under
 * external storage for video thumbnails, MP4 files, a first-frame image and saved pictures, and a
 * key for passing a video URI.
 */
package utils.constant;

import android.os.Environment;

public interface Constants {

    String VIDEO_BUCKET_URL = "https://www.video-bucket.example/";
    // 朋友圈页面背景 视频数据 业务处理成功处理方式的标识
    String MOMENT_LIST_HEADR_BG_URL = "moment_list_headr_bg_url";
    String MY_MOMENT_LIST_HEADR_BG_URL = "my_moment_list_headr_bg_url";
    // 视频缩略图存放路径
    String VIDEO_THUMBNAIL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gsmc/video/thumbnail";
    // 视频MP4文件存放路径
    String VIDEO_MP4_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gsmc/video/mp4";
    // 下载视频文件首帧领衔图文件存放路径
    String JPEG_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gsmc/video/image.jpg";
    // 保存图片文件目录
    String JPEG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gsmc/img/";
    //视频URI传值
    String VIDEO_URI = "path";
}
