/*
 * Shows a customer service name and a QR code image read from the host activity's intent, and
 * saves the QR code to the gallery on a long press. Sizes are set in code: the background spans
 * the screen width with a height scaled from it, and the name and QR code sit at fixed dp offsets.
 * A long press disables the QR view and captures it into a bitmap on the main thread, then a new
 * thread writes it as a PNG to external storage. Each outcome is posted as one message (-1 no
 * storage, 0 failure, 1 saved) to QrCodeShotHandler, which re-enables the view and shows a toast.
 */
package com.welvarix.php.youle.ui.module.usercenter.vipexclusivecustomerservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

import java.io.File;
import java.io.FileOutputStream;

public class VipExclusiveCustomerServiceFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vip_exclusive_customer_service_bg_iv)
    ImageView mBgIv;
    @BindView(R.id.vip_exclusive_customer_service_name_tv)
    TextView mNameTv;
    @BindView(R.id.vip_exclusive_customer_service_qr_code_iv)
    ImageView mQrCodeIv;

    /**
     * Created in initViewsAndEvents with the no-argument Handler constructor, so handleMessage
     * runs on the main thread's looper; the worker thread uses it to report results back to the
     * UI.
     */
    private QrCodeShotHandler mHandler;

    public static VipExclusiveCustomerServiceFragment newInstance() {
        return new VipExclusiveCustomerServiceFragment();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_vip_exclusive_customer_service;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        mTvTitle.setText(R.string.vip_exclusive_customer_service);

        FrameLayout.LayoutParams bgIvLp = (FrameLayout.LayoutParams) mBgIv.getLayoutParams();
        bgIvLp.width = DensityUtil.getScreenW(getActivity());
        // The height keeps a fixed ratio to the screen width; for example, a 1080 px wide screen
        // with a scale of 0.5 gives a 540 px tall background.
        bgIvLp.height = (int) (DensityUtil.getScreenW(getActivity()) * UiScaleConstant.VIP_EXCLUSIVE_CUSTOMER_SERVICE_BG_SCALE);

        FrameLayout.LayoutParams nameTvLp = (FrameLayout.LayoutParams) mNameTv.getLayoutParams();
        // The 223 dp and 263 dp offsets are converted to pixels for the device's density before
        // they are used as top margins.
        nameTvLp.setMargins(0, DensityUtil.dip2px(getActivity(), 223), 0, 0);

        FrameLayout.LayoutParams qrCodeIvLp = (FrameLayout.LayoutParams) mQrCodeIv.getLayoutParams();
        qrCodeIvLp.setMargins(0, DensityUtil.dip2px(getActivity(), 263), 0, 0);

        mHandler = new QrCodeShotHandler();

        Bundle extras = getActivity().getIntent().getExtras();

        // A fixed white prefix is followed by the name from the extras, drawn in the opaque ARGB
        // colour 0xFFFDC855.
        mNameTv.setText(new SpanUtils()
                .append(getString(R.string.im_your_exclusive_customer_service))
                .setForegroundColor(Color.WHITE)
                .append(extras.getString("name"))
                .setForegroundColor(0xFFFDC855)
                .create());

        Glide.with(getActivity()).load(extras.getString("url")).crossFade().into(mQrCodeIv);
    }

    @Override
    protected Presenter generatePresenter() {
        return null;
    }


    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finishActivity();
    }

    @OnLongClick(R.id.vip_exclusive_customer_service_qr_code_iv)
    public boolean saveQrCodeToGallery() {
        // Disabling the view stops further long presses from starting a second save. Every path
        // through screenShot posts exactly one message, and the handler re-enables the view for
        // each of them.
        mQrCodeIv.setEnabled(false);
        screenShot(getActivity());
        return true;
    }

    public void screenShot(final Activity activity) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mHandler.obtainMessage(-1).sendToTarget();//不存在
        } else {
            final Bitmap qrCodeBitmap;
            try {
                // The bitmap is taken from the view's drawing cache on the calling main thread;
                // only the file writing moves to the worker thread.
                mQrCodeIv.setDrawingCacheEnabled(true);
                mQrCodeIv.buildDrawingCache();
                qrCodeBitmap = Bitmap.createBitmap(
                        mQrCodeIv.getDrawingCache(),
                        0,
                        0,
                        mQrCodeIv.getWidth(),
                        mQrCodeIv.getHeight());
                mQrCodeIv.destroyDrawingCache();
            } catch (Exception e) {
                e.printStackTrace();
                // A capture failure reports code 0 and returns before any thread starts.
                mHandler.obtainMessage(0).sendToTarget();
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator
                                + getString(R.string.product);
                        File appDir = new File(dirPath);
                        if (!appDir.exists()) {
                            // mkdir creates only this last directory, under the external storage
                            // root.
                            appDir.mkdir();
                        }
                        String fileName = System.currentTimeMillis() + ".png";
                        File file = new File(appDir, fileName);
                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG is lossless, so the quality value 100 has no effect here; the
                        // returned flag chooses between messages 1 and 0.
                        boolean isSuccess = qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();

                        Uri uri = Uri.fromFile(file);
                        // The media scanner broadcast lets gallery apps list the new file. It is
                        // sent whether or not compress succeeded.
                        activity.getApplicationContext().sendBroadcast(
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                        if (isSuccess) {
                            mHandler.obtainMessage(1).sendToTarget();
                        } else {
                            mHandler.obtainMessage(0).sendToTarget();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.obtainMessage(0).sendToTarget();
                    }
                }
            }).start();
        }

    }


    private class QrCodeShotHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The view is re-enabled before the switch, so any message code, including one that is
            // not listed, unlocks the QR view.
            mQrCodeIv.setEnabled(true);
            switch (msg.what) {
                case -1:
                    ToastUtils.showShort(getActivity(), R.string.no_sd_card_found);
                    break;
                case 0:
                    ToastUtils.showShort(getActivity(), R.string.operation_failed_please_long_click_again_to_save);
                    break;
                case 1:
                    ToastUtils.showShort(getActivity(), R.string.already_saved_your_exclusive_customer_service_to_gallery);
                    break;
            }
        }
    }

}
