/*
 * Dialog that shows an official WeChat QR image from a URL and saves that image when it is tapped.
 * doShow passes the URL in the arguments, and initViewsAndEvents loads it into ivQrCode with
 * Glide. click hands the same URL to a GlideImageCacheTask. The dialog runs without a presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.utils.GlideImageCacheTask;
import com.welvarix.youle.R;

public class OfficialWechatDialog extends BaseDialogFragment implements LoadDataView {

    public static void doShow(FragmentManager fragmentManager, String imgUrl) {
        // Reuses a fragment already registered under TAG and replaces its arguments. show is
        // called only when the fragment is not yet added, so repeated calls do not stack dialogs.
        OfficialWechatDialog dialogFragment = (OfficialWechatDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialogFragment == null) {
            dialogFragment = new OfficialWechatDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl",imgUrl);
        dialogFragment.setArguments(bundle);
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(fragmentManager, TAG);
        }
    }

    static final String TAG = "OfficialWechatDialog";
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_official_wechat;
    }

    @Override
    protected Presenter generatePresenter() {
        return null;
    }

    private String imgUrl;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Without arguments no image loads and imgUrl stays null.
        if(getArguments() != null) {
            imgUrl = getArguments().getString("imgUrl");
            Glide.with(this).load(imgUrl).into(ivQrCode);
        }
    }

    private GlideImageCacheTask glideImageCacheTask;
    @OnClick(R.id.iv_qr_code)
    void click() {
        // One save runs at a time. A finished task is dropped so a new one can start, and taps
        // while a task is still running are ignored.
        if(glideImageCacheTask != null) {
            if(glideImageCacheTask.getStatus() == AsyncTask.Status.FINISHED) {
                glideImageCacheTask = null;
            }
        }
        if(glideImageCacheTask == null) {
            // The three strings are a file name plus the success and failure messages.
            glideImageCacheTask = new GlideImageCacheTask(this,"示例官方微信.jpg","已成功保存示例官方微信图片到您的相册","保存示例官方微信图片失败！");
            glideImageCacheTask.execute(imgUrl);
        }
    }

}
