/*
 * Lets the user write a moment with text plus either a set of photos or one recorded video, then
 * publishes it to the server. list_photo holds the photos as maps with id, photoPath and status
 * keys. videoUri holds the single video path, and isOpenVideo records whether the empty grid may
 * still offer video capture. Pickers and cameras report back through onActivityResult, which adds
 * photo entries or shows the video preview. Photos are published in one multipart request; a video
 * goes through a chain of token request, video upload, thumbnail upload and final publish, each
 * step started from the previous step's success callback. isPublicing and a shared progress dialog
 * span the whole publish and block a second submit until a finished or failure callback clears
 * them.
 */
package activity;

import adapter.SecondPublicAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvenix.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import dynamic.ui.modules.player.video.activity.CameraActivity;
import dynamic.ui.modules.player.video.util.FileUtil;
import dynamic.ui.modules.player.video.util.QiNiuUpload;
import dynamic.ui.modules.player.video.util.VideoFrameImageLoader;
import dynamic.ui.modules.player.video.view.MyDialogFragment;
import dynamic.ui.modules.player.video.view.MyVideoView;

import event.MomentEventHelper;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.UpFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.ImageFile;

import utils.GlobalCache;
import utils.UpImageFileUtils;
import utils.Utils;
import utils.constant.Constants;

import view.ActionSheetDialog;
import view.CommonSharePhotoMenu;
import view.NoScrollGridView;

public class MomentsPublicActivity extends BaseActivity {
    private Context context;

    /**
     * Each entry is a map with "id", "photoPath" and "status". Status "0" marks a local path that
     * is parsed straight into a Uri on upload and handed back to the album picker. Status "1" and
     * "2" are resolved through the image loader's disk cache. After the list changes or is
     * replaced, setmList must be called so the adapter sees it.
     */
    private List<Map<String, Object>> list_photo = new ArrayList<>();

    private NoScrollGridView grid_photo;// 照片展示列表
    private TextView tv_location;
    private ImageView locationSwitch;
    private EditText editText;// 编辑

    private CommonSharePhotoMenu menuWindow_photo; // 自定义菜单
    private SecondPublicAdapter photoAdapter; // 适配器

    /**
     * Request codes for the system camera and the album picker. CameraActivity instead uses 257 as
     * both camera type and request code, and its outcomes are told apart by result code in
     * onActivityResult.
     */
    private final int CAMERAINTENT = 1;// 相机
    private final int PHONEINTENT = 2;// 相册

    /**
     * True while no photo is present. When true and the grid is empty, tapping the add slot opens
     * intVideoActionSheetDialog instead of intPhotoActionSheetDialog. Deleting the video or the
     * last photo sets it back to true.
     */
    private boolean isOpenVideo = true;


    private LinearLayout add_photo;

    private RelativeLayout add_MyVideoView_Layout;//视频展示

    /**
     * Preview of the recorded video. It plays muted and loops after its first completion.
     */
    private MyVideoView paly_videoView;

    private Button btn_delete_Video;


    /**
     * Path of the recorded video, or null. A non-empty value makes requestPublicMoments take the
     * video upload chain. onSaveInstanceState keeps it only when there are no photos.
     */
    private String videoUri;

    private AlertDialog dialog;

    /**
     * Drives only the switch icon and the location text. Both publish requests send locationName
     * as an empty string.
     */
    private boolean isOpenLocation = false;
    /**
     * Set when a publish starts. It is cleared by the final request's finished callback, by an
     * upload failure, or by an empty-content rejection, so extra taps on send are ignored
     * meanwhile.
     */
    private boolean isPublicing = false;
    /**
     * Created lazily by showUploadProgressDialog and reused across publishes.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        View view = View.inflate(context, R.layout.activity_public_moments, null);
        addView(view);
        hiddenLeftButton(false);
        setTitleText(getString(R.string.moments_public_title));
        setRigthButtonText(getString(R.string.moments_public_send));
        setRigthButtonTextSize(19.0f, true);
        initMyVideoView();
        // init must run before addListener, which uses the grid, adapter, location text and switch
        // that init binds. The "words" extra, when non-empty, becomes a pre-filled photo.
        init(getIntent().getStringExtra("words"));
        addListener();
    }

    private void initMyVideoView() {
        // Binds the preview, its container, the delete button and the photo area. It wires
        // playback, full-screen tap and delete confirmation, and leaves the preview hidden.
        paly_videoView = (MyVideoView) findViewById(R.id.add_MyVideoView);
        add_MyVideoView_Layout = (RelativeLayout) findViewById(R.id.add_MyVideoView_Layout);
        btn_delete_Video = (Button) findViewById(R.id.btn_delete_Video);
        add_photo = (LinearLayout) findViewById(R.id.add_photo);

        paly_videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The preview starts muted as soon as it is prepared. The tap-to-full-screen
                // listener is attached only at this point.
                mp.setVolume(0f, 0f);
                mp.start();
                paly_videoView.start();
                paly_videoView.requestFocus();

                paly_videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("videoView", "videoView");
                        videoPlayerfull();
                    }
                });
            }
        });

        paly_videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Looping is switched on at the first completion and playback restarted, so the
                // preview repeats from then on.
                mp.setLooping(true);
                paly_videoView.start();
            }
        });

        // Stays hidden until CameraActivity returns a video or saved state restores one.
        add_MyVideoView_Layout.setVisibility(View.GONE);


        btn_delete_Video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出提示框
                if (dialog == null) {
                    // Built on the first delete tap and reused for later taps.
                    dialog = new AlertDialog.Builder(
                            MomentsPublicActivity.this)
                            .setTitle(
                                    R.string.hint)
                            .setMessage(
                                    R.string.record_camera_exit_dialog_message)
                            .setNegativeButton(
                                    R.string.record_camera_cancel_dialog_yes,
                                    new DialogInterface.OnClickListener() {
                                        // The negative button confirms deletion. It removes the
                                        // recorded file, brings the photo area back, re-enables
                                        // video capture and releases playback. It also clears
                                        // videoUri so the next publish no longer takes the video
                                        // chain.
                                        public void onClick(DialogInterface dialog, int which) {
                                            File f = new File(videoUri);
                                            FileUtil.deleteFile(f);
                                            add_MyVideoView_Layout.setVisibility(View.GONE);
                                            add_photo.setVisibility(View.VISIBLE);
                                            isOpenVideo = true;
                                            paly_videoView.setVideoURI(null);
                                            paly_videoView.suspend();
                                            videoUri = null;
                                        }
                                    })
                            .setPositiveButton(
                                    R.string.record_camera_cancel_dialog_no, null
                            ).setCancelable(false).show();
                } else {
                    dialog.show();
                }
            }
        });

    }

    /**
     * Shows the current videoUri full screen in a MyDialogFragment.
     */
    private void videoPlayerfull() {
        MyDialogFragment videoDialog = MyDialogFragment.newInstance(context, videoUri, null);
        videoDialog.show(getFragmentManager(), "");
    }

    //视频拍摄
    private void videoCameraActivity(int CameraType) {
        // The camera type is passed as both the extra and the request code, so onActivityResult
        // sees requestCode 257 for every capture started from the action sheets.
        Intent mIntentPlayer = new Intent(this, CameraActivity.class)
                .putExtra("CameraType", CameraType);
        startActivityForResult(mIntentPlayer, CameraType);
    }


    /**
     * 控件绑定
     */
    private void init(String dragonGateYesterdayBonusPicUrl) {
        editText = (EditText) findViewById(R.id.editText);
        tv_location = (TextView) findViewById(R.id.tv_location);

        grid_photo = (NoScrollGridView) findViewById(R.id.grid_photo);

        // A non-empty extra is added as the first photo with status "0". It is therefore sent to
        // the picker and uploaded via Uri.parse like any local path.
        if (!TextUtils.isEmpty(dragonGateYesterdayBonusPicUrl)) {

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", dragonGateYesterdayBonusPicUrl);
            map.put("photoPath", dragonGateYesterdayBonusPicUrl);
            map.put("status", "0");
            list_photo.add(map);
        }

        // The adapter is built over list_photo itself, so in-place adds and removes reach it once
        // setmList is called.
        photoAdapter = new SecondPublicAdapter(context, list_photo);
        grid_photo.setAdapter(photoAdapter);

        //默认关闭gps开关，并且隐藏位置
        locationSwitch = (ImageView) findViewById(R.id.iv_location_switch);
        // Location starts switched off with empty text and hint; onClick toggles it.
        locationSwitch.setImageResource(R.drawable.close_button);
        tv_location.setText("");
        tv_location.setHint("");
        isOpenLocation = false;
    }


    /**
     * 添加事件
     */
    private void addListener() {
        grid_photo.setOnItemClickListener(photoItemClick);
        // The same listener serves grid taps and the adapter's per-item buttons, telling them
        // apart by the clicked view's id.
        photoAdapter.setViewOnClick(photoItemClick);
        tv_location.setOnClickListener(this);
        locationSwitch.setOnClickListener(this);
    }

    /**
     * 请求接口
     */
    private void requestPublicMoments() {
        // The guard is set before validation and cleared again on rejection. A post needs text, at
        // least one photo, or a video. For example, empty text with one photo passes, while empty
        // text, no photos and no video shows the empty-content toast.
        if (!isPublicing) {
            isPublicing = true;
            final String content = editText.getText().toString();
            if (TextUtils.isEmpty(content) && list_photo.size() <= 0 && TextUtils.isEmpty(videoUri)) {
                showToast("发布内容不能为空");
                isPublicing = false;
            } else {
                showUploadProgressDialog();
                if (!TextUtils.isEmpty(videoUri)) {
                    uploadVideo(videoUri, content);
                } else {
                    requestPublicPhoto(content);
                }

            }
        }
    }

    private void requestPublicPhoto(String content) {
        UpFileBean bean = UpFileBean.getInstance();
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> files = new HashMap<>();
        // Each photo is resolved to a Uri, processed by UpImageFileUtils.decodeFile and attached
        // under "img" plus its index. An entry that yields null is skipped and leaves a gap. For
        // example, with three photos where the second fails, the keys are img0 and img2.
        for (int i = 0; i < list_photo.size(); i++) {
            Map<String, Object> map = list_photo.get(i);
            Uri uri;
            String status = (String) map.get("status");
            // Status "1" and "2" entries are looked up by photoPath in the image loader's disk
            // cache and uploaded from the cached file. Any other status is parsed directly as a
            // path.
            if (status.equals("1")) {
                uri = Uri.parse(ImageLoader.getInstance().getDiscCache().get((String) map.get("photoPath")).getPath());
            } else if (status.equals("2")) {
                uri = Uri.parse(ImageLoader.getInstance().getDiscCache().get((String) map.get("photoPath")).getPath());
            } else {
                uri = Uri.parse((String) map.get("photoPath"));
            }
            // The name passed to decodeFile uses a 24-hour clock. The index i is appended so files
            // made in the same second differ, e.g. "..._031502" plus 0, 1, 2.
            String fileName = (String) DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + i;
            ImageFile imageFile = UpImageFileUtils.decodeFile(uri, context, fileName, 1300);
            if (imageFile != null) {
                files.put("img" + i, imageFile.path);
            }
        }
        params.put("content", content);//内容
        params.put("circleType", "0");//类型
        params.put("locationName", "");//定位

        // One upload request carries the text fields as params and the photos as file paths. With
        // no photos the files map is empty and only text is sent.
        bean.setMethod("publishDiveCircle");
        bean.setParams(params);
        bean.setFilePaths(files);

        HttpManager.getInstance().httpUpFile(context, bean, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // If checkStatus flags the result, only the prohibition tip is shown and the
                // screen stays open. Otherwise the activity finishes whether or not respCode is
                // "2200", after showing either success or the server's respDesc, falling back to a
                // generic failure text.
                if (checkStatus(result)) {
                    showToast(getString(R.string.prohibition_tip));
                } else {
                    Map<String, String> response = (Map<String, String>) result;
                    if (response.get("respCode").equals("2200")) {
                        showToast("发布成功");
                        // Posts the success event only for respCode "2200"; other responses show a
                        // failure text instead.
                        MomentEventHelper.postSuccessfulEvent("publishSuccessful");
                    } else {
                        final String respDesc = response.get("respDesc");
                        showToast(TextUtils.isEmpty(respDesc) ? "发布失败，请重试" : respDesc);
                    }
                    finish();
                }
            }

            @Override
            public void onError(Context context, int flag, String msg) {
            }

            @Override
            public void onFinshed(int code, Object result) {
                // The dialog and the guard are cleared here rather than in onSuccess, so they are
                // released whichever outcome onSuccess handled.
                dismissUploadProgressDialog();
                isPublicing = false;
            }
        });
    }


    /**
     * 照片列表点击
     */
    private AdapterView.OnItemClickListener photoItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Delete removes the tapped photo and re-enables video capture once the grid is empty.
            // A tap on an image opens a sheet only at position list_photo.size(), the slot just
            // past the last photo. Taps on existing photos do nothing here.
            int viewId = view.getId();
            if (viewId == R.id.btn_delete) {//照片删除
                list_photo.remove(position);
                photoAdapter.setmList(list_photo);

                if (list_photo.size() > 0) {
                    isOpenVideo = false;
                } else {
                    isOpenVideo = true;
                }
            } else if (viewId == R.id.imageView) {//添加照片
                if (position == list_photo.size()) {
                    // With no photos and video still allowed, the video sheet is offered;
                    // otherwise the photo sheet.
                    if (isOpenVideo && list_photo.size() == 0) {
                        intVideoActionSheetDialog();
                    } else {
                        intPhotoActionSheetDialog();
                    }
                }
            }
        }
    };

    private void intPhotoActionSheetDialog() {
        // Offers capture through CameraActivity with type 257, or the album picker. The picker
        // receives the current status "0" paths, which onActivityResult replaces with whatever
        // list it returns.
        new ActionSheetDialog(context)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                videoCameraActivity(257);
                            }
                        })
                .addSheetItem("选择手机相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent_phone = new Intent(
                                        context,
                                        AddSystemFilePhotoActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                ArrayList<String> listPhoto = new ArrayList<String>();
                                if (!Utils.isNullOrEmpty(list_photo)) {
                                    for (Map<String, Object> map : list_photo) {
                                        if (map.get("status").equals("0")) {
                                            listPhoto.add((String) map.get("photoPath"));
                                        }
                                    }
                                }
                                intent_phone.putStringArrayListExtra("photo", listPhoto);
                                startActivityForResult(intent_phone, PHONEINTENT);
                            }
                        }).show();
    }

    private void intVideoActionSheetDialog() {
        // Offers the same two choices as intPhotoActionSheetDialog. A capture that comes back with
        // result code 258 switches the screen to video mode.
        new ActionSheetDialog(context)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                videoCameraActivity(257);
                            }
                        })
                .addSheetItem("选择手机相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent_phone = new Intent(
                                        context,
                                        AddSystemFilePhotoActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                ArrayList<String> listPhoto = new ArrayList<String>();
                                if (!Utils.isNullOrEmpty(list_photo)) {
                                    for (Map<String, Object> map : list_photo) {
                                        if (map.get("status").equals("0")) {
                                            listPhoto.add((String) map.get("photoPath"));
                                        }
                                    }
                                }
                                intent_phone.putStringArrayListExtra("photo", listPhoto);
                                startActivityForResult(intent_phone, PHONEINTENT);
                            }
                        }).show();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // Turning location on fills the text from GlobalCache's current address and shows the
        // hint. Turning it off clears both.
        if (viewId == R.id.iv_location_switch) {
            if (isOpenLocation) {
                locationSwitch.setImageResource(R.drawable.close_button);
                tv_location.setText("");
                tv_location.setHint("");
                isOpenLocation = false;
            } else {
                locationSwitch.setImageResource(R.drawable.open_button);
                tv_location.setVisibility(View.VISIBLE);
                tv_location.setText(GlobalCache.getInstance().getAddrStr());
                tv_location.setHint(R.string.add_location);
                isOpenLocation = true;
            }
        } else if (viewId == R.id.tv_location) {
            // Warns only when no address is shown; a filled text does nothing on tap.
            if (TextUtils.isEmpty(tv_location.getText().toString())) {
                showToast("未获取到定位信息，请检测gps权限是否打开");
            }
        } else if (viewId == R.id.tw_base_right) {
            //发布按钮点击事件
            requestPublicMoments();
        } else if (viewId == R.id.btn_selectphonephoto) {
            //选择手机相册
            Intent intent_phone = new Intent(this, AddSystemFilePhotoActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Only status "0" paths go to the picker, matching the entries onActivityResult
            // replaces when the picker returns.
            ArrayList<String> listPhoto = new ArrayList<>();
            if (!Utils.isNullOrEmpty(list_photo)) {
                for (Map<String, Object> map : list_photo) {
                    if (map.get("status").equals("0")) {
                        listPhoto.add((String) map.get("photoPath"));
                    }
                }
            }
            intent_phone.putStringArrayListExtra("photo", listPhoto);
            startActivityForResult(intent_phone, PHONEINTENT);
            menuWindow_photo.dismiss();
        } else if (viewId == R.id.btn_photograph) {
            //拍照
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(getImageByCamera, CAMERAINTENT);
            menuWindow_photo.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // initCameraPhoto reads the captured file for any resultCode. If the file cannot be
        // decoded, the exception is caught there and nothing is added.
        if (requestCode == CAMERAINTENT) {//相机
            initCameraPhoto();
        } else if (requestCode == PHONEINTENT//相册
                && resultCode == RESULT_OK) {
            getContentResolver();
            List<String> listPhoto = data.getStringArrayListExtra("photo");
            // A new list is built. Entries of any status other than "0" are kept in order, then
            // every path the picker returned is appended as status "0". For example, [cached A,
            // local B] with picker result [B, C] becomes [A, B, C].
            List<Map<String, Object>> list_photo = new ArrayList<>();

            for (Map<String, Object> map : this.list_photo) {
                if (!map.get("status").equals("0")) {
                    list_photo.add(map);
                }
            }

            if (!Utils.isNullOrEmpty(listPhoto)) {
                for (String uri : listPhoto) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("id", uri);
                    map.put("photoPath", uri);
                    map.put("status", "0");
                    isOpenVideo = false;
                    list_photo.add(map);
                }
            }

            // The field now points at the new list, so the adapter is given it and set on the grid
            // again.
            this.list_photo = list_photo;

            photoAdapter.setmList(list_photo);//刷新数据
            grid_photo.setAdapter(photoAdapter);

            if (list_photo.size() > 0) {
            }

        } else if (requestCode == 257//视频回调1
                && resultCode == 258) {

            // CameraActivity returned a video with result code 258. The photo area is hidden, the
            // preview shown, and playback begins once the player is prepared.
            add_photo.setVisibility(View.GONE);
            add_MyVideoView_Layout.setVisibility(View.VISIBLE);
            videoUri = data.getExtras().getString("path");
            paly_videoView.setVideoPath(videoUri);

        } else if (requestCode == 259//视频回调2添加照片
                && resultCode == 257) {

            // Result code 257 from CameraActivity means a photo was taken. It is read from the
            // same shared file as a system-camera photo.
            initCameraPhoto();

        } else if (requestCode == 257//视频2添加照片
                && resultCode == 257) {

            initCameraPhoto();

        }
    }


    private void initCameraPhoto() {
        FileOutputStream fos = null;
        try {
            // Loads the captured JPEG from the shared path and shrinks each side to two thirds by
            // integer division, e.g. 1000x750 becomes 666x500, then recycles the original.
            Bitmap bitmap = BitmapFactory.decodeFile(Constants.JPEG_NAME);
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            Bitmap newBitmap = zoomBitmap(bitmap, srcWidth * 2 / 3, srcHeight * 2 / 3);
            bitmap.recycle();
            String jpegName;

            String path = Constants.JPEG_DIR;
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdir();
            }

            // The name is "MT", then 13 digits of year, month, day, seconds and milliseconds, then
            // ".jpg".
            SimpleDateFormat sDateFormat = new SimpleDateFormat(
                    "yyyyMMddssSSS");        //生成以时间为名称的文件名
            String date = sDateFormat.format(new Date());
            jpegName = "MT" + date + ".jpg";

            File file = new File(path, jpegName);
            fos = new FileOutputStream(file);
            // The scaled image is written at JPEG quality 100. Its file path is then added as a
            // status "0" photo and the grid refreshed.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            String picPath = file.getPath();
            if (picPath != null) {
                Map<String, Object> map;
                map = new HashMap<String, Object>();
                map.put("photoPath", picPath);
                map.put("id", picPath);
                map.put("status", "0");
                list_photo.add(map);
                photoAdapter.setmList(list_photo);//刷新数据
                grid_photo.setAdapter(photoAdapter);
                if (list_photo.size() >= 1) {
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The output stream is closed on both success and failure; close errors are only
            // logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 缩放
     */
    public Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        // Scales each axis independently, so the aspect ratio holds only when w and h keep the
        // source ratio. For a 1200x900 bitmap with w=800 and h=600, both factors are about 0.667.
        // The source bitmap is left to the caller, and initCameraPhoto recycles it.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbmp;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Photos take precedence. When any exist, only their status "0" paths are saved, and
        // videoUri is saved only when the list is empty.
        if (!Utils.isNullOrEmpty(list_photo)) {
            ArrayList<CharSequence> list = new ArrayList<>();
            for (Map<String, Object> map : list_photo) {
                if (map.get("status").equals("0")) {
                    list.add((CharSequence) map.get("photoPath"));
                }
            }
            outState.putCharSequenceArrayList("listphotoPath", list);
        } else if (!Utils.isNullOrEmpty(videoUri)) {
            outState.putString("videoUri", videoUri);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restored entries replace the existing list, and any photo disables the video
        // option.
        list_photo.clear();
        // getString returns null when no video was saved, so videoUri ends null whenever photos
        // were saved.
        videoUri = savedInstanceState.getString("videoUri");
        ArrayList<CharSequence> photolist = savedInstanceState.getCharSequenceArrayList("listphotoPath");
        // Saved paths come back as status "0" entries.
        if (!Utils.isNullOrEmpty(photolist)) {
            for (CharSequence uri : photolist) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", uri);
                map.put("photoPath", uri);
                map.put("status", "0");
                isOpenVideo = false;
                list_photo.add(map);
            }

        } else if (!TextUtils.isEmpty(videoUri)) {
            // With no photos but a saved video, the preview is restored the same way as after a
            // capture.
            add_photo.setVisibility(View.GONE);
            add_MyVideoView_Layout.setVisibility(View.VISIBLE);
            paly_videoView.setVideoPath(videoUri);
        }
    }

    private void requestPublicVideo(String content, String videoPath, String videoPicPath) {
        UpFileBean bean = UpFileBean.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);//内容
        params.put("circleType", "0");//类型
        params.put("locationName", "");//定位

        // The second method takes the already uploaded video and thumbnail URLs as plain params;
        // no file paths are set on the bean here.
        bean.setMethod("publishDiveCircleV2");//版本2
        params.put("videoPath", videoPath);
        params.put("videoPicPath", videoPicPath);

        bean.setParams(params);
        HttpManager.getInstance().httpUpFile(context, bean, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Same outcome handling as the photo publish, except that a failed respCode always
                // shows the generic failure text.
                if (checkStatus(result)) {
                    showToast(getString(R.string.prohibition_tip));
                } else {
                    Map<String, String> resultMap = (Map<String, String>) result;
                    if (resultMap.get("respCode").equals("2200")) {
                        showToast("发布成功");
                        MomentEventHelper.postSuccessfulEvent("publishSuccessful");
                    } else {
                        showToast("发布失败，请重试");
                    }

                    finish();
                }
            }

            @Override
            public void onFinshed(int code, Object result) {
                // Last step of the video chain, so the guard is released here.
                disMissProgressDialog();
                isPublicing = false;
            }
        });
    }

    private void uploadVideo(final String videoUri, final String content) {
        // A frame of the video is saved as a local image first, so its path can be carried to
        // uploadImage as the thumbnail.
        final VideoFrameImageLoader mVideoFrameImageLoader = new VideoFrameImageLoader(context, videoUri);
        final String videoImagePath = mVideoFrameImageLoader.saveVideoFrame(videoUri);
        RequestBean request = RequestBean.getInstance();
        // The server supplies an upload token and bucket. QiNiuUpload then sends the video under a
        // name derived from videoUri, passing the text along.
        request.setMethod("getUploadTokenAndBucket");
        HttpManager.getInstance().httpRequest(MomentsPublicActivity.this, request, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                Map<String, String> map = (Map<String, String>) result;
                final String bucket = map.get("bucket");
                final String token = map.get("uploadToken");
                QiNiuUpload qiNiuUpload = new QiNiuUpload(token, bucket);
                String remoteFileName = FileUtil.splitVideoName(videoUri);
                qiNiuUpload.upload(videoUri, remoteFileName, content);
                qiNiuUpload.setStatusListener(new QiNiuUpload.UploadStatusListener() {
                    @Override
                    public void successful(String videoPathUrl, String content) {
                        // On success the chain continues with the thumbnail, carrying the remote
                        // video URL and the text.
                        uploadImage(videoPathUrl, videoImagePath, content);
                    }

                    @Override
                    public void failure(String msg) {
                        // A failed video upload ends the chain and releases the guard so the user
                        // can try again.
                        dismissUploadProgressDialog();
                        isPublicing = false;
                        showToast("上传视频失败");
                    }
                });
            }

            @Override
            public void onError(Context context, int flag, String msg) {
                super.onError(context, flag, msg);
                dismissUploadProgressDialog();
                isPublicing = false;
            }

            @Override
            public void onFinshed(int code, Object flag) {

            }
        }, true);
    }

    private void uploadImage(final String videoUrl, final String picPath, final String content) {
        //上传图片
        RequestBean request = RequestBean.getInstance();
        // A fresh token is fetched for the thumbnail instead of reusing the one from the video
        // upload.
        request.setMethod("getUploadTokenAndBucket");
        HttpManager.getInstance().httpRequest(MomentsPublicActivity.this, request, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                Map<String, String> map = (Map<String, String>) result;
                final String bucket = map.get("bucket");
                final String token = map.get("uploadToken");
                QiNiuUpload qiNiuUpload = new QiNiuUpload(token, bucket);
                String remoteFileName = FileUtil.splitVideoName(picPath);
                qiNiuUpload.uploadimg(picPath, remoteFileName, content);
                qiNiuUpload.setStatusListener(new QiNiuUpload.UploadStatusListener() {
                    @Override
                    public void successful(String videoPicPath, String content) {
                        // The moment is published only after both uploads succeed, with the two
                        // remote URLs. The dialog is dismissed here, while isPublicing stays set
                        // until requestPublicVideo finishes.
                        requestPublicVideo(content, videoUrl, videoPicPath);
                        dismissUploadProgressDialog();
                    }

                    @Override
                    public void failure(String msg) {
                        dismissUploadProgressDialog();
                        isPublicing = false;
                        showToast("上传视频缩列图失败");
                    }
                });
            }

            @Override
            public void onError(Context context, int flag, String msg) {
                super.onError(context, flag, msg);
                dismissUploadProgressDialog();
                isPublicing = false;
            }

            @Override
            public void onFinshed(int code, Object flag) {

            }
        }, true);
    }

    private void dismissUploadProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so each failure
        // path can call it.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void showUploadProgressDialog() {
        // Built on first use with no title, a spinner and no outside-touch dismissal. Later
        // publishes reuse it and only show it if it is hidden.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            String message = "正在上传中...";
            progressDialog.setMessage(message);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing progress dialog so it is not left attached to the destroyed
        // activity's window.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
