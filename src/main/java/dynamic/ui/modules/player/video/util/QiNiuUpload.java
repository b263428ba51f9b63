/*
 * Uploads local files to Qiniu storage under keys built from a folder, the product flag and a file
 * name, and reports the public url of each finished upload to an optional listener. The
 * constructor builds one UploadManager with fixed timeouts. When the system property
 * youle.qiniuUrl is set, it also uses a fixed zone at that address. The same property forms the
 * returned url, and the token given at construction is sent with every upload.
 */
package dynamic.ui.modules.player.video.util;

import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

import utils.constant.ProductConstant;

public class QiNiuUpload {

    private Configuration mConfig;

    private String mToken;

    private UploadManager uploadManager;
    /**
     * May be null, in which case results are only logged. The completion handler reads it when an
     * upload ends, so set it before that.
     */
    private UploadStatusListener mStatusListener;

    public QiNiuUpload(String token, String bucket) {
        Configuration.Builder builder = new Configuration.Builder().connectTimeout(10).responseTimeout(60);
        // youle.qiniuUrl points the upload, and the uploaded files' urls, at another server.
        String server = System.getProperty("youle.qiniuUrl");
        if (server != null) {
            // The primary and the backup address are the same server.
            builder.zone(new FixedZone(new ServiceAddress(server), new ServiceAddress(server)));
        }
        mConfig = builder.build();
        uploadManager = new UploadManager(mConfig);
        mToken = token;
    }

    public void upload(String mPath, final String targetFileName, String content) {
        // For example, targetFileName "a.mp4" gives the key "app/video/<product flag>/a.mp4".
        // uploadimg does the same under "app/img/".
        upload(new File(mPath), "app/video/" + ProductConstant.PRODUCT_FLAG + "/" + targetFileName, content);
    }

    public void uploadimg(String mPath, final String targetFileName, String content) {
        upload(new File(mPath), "app/img/" + ProductConstant.PRODUCT_FLAG + "/" + targetFileName, content);
    }

    /**
     * Here targetFileName is the whole storage key. The url reported on success is the base
     * address followed by this key.
     */
    public void upload(File uploadFile, final String targetFileName, final String content) {
        uploadManager.put(uploadFile, targetFileName, mToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {

                            if (mStatusListener != null) {
                                String fileUrl = System.getProperty("youle.qiniuUrl", "https://media.example/") + targetFileName;
                                // The third argument is passed back unchanged as content.
                                mStatusListener.successful(fileUrl, content);
                            }
                        } else {
                            Log.i("mars", "Upload Fail");
                            if (mStatusListener != null) {
                                mStatusListener.failure("上传失败");
                            }
                        }
                        Log.i("mars", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                Log.i("mars", "percent: " + percent);
                            }
                        }, new UpCancellationSignal() {
                    public boolean isCancelled() {
                        //如果任务被取消了，这里需要返回true
                        return false;
                    }
                }));
    }

    public UploadStatusListener getStatusListener() {
        return mStatusListener;
    }

    public void setStatusListener(UploadStatusListener statusListener) {
        mStatusListener = statusListener;
    }

    public interface UploadStatusListener {
        void successful(String fileUrl,String content);

        void failure(String message);
    }
}
