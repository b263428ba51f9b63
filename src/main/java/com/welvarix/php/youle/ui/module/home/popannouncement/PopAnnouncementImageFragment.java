/*
 * Shows an image pop announcement as a dialog fragment. The caller creates it with newInstance and
 * must call setPopAnnouncementBean before view setup, because the bean is kept only in a field.
 * initViewsAndEvents loads the value as an image with a placeholder. A tap on the image dismisses
 * the dialog and opens the note in a browser when it is a valid URL, while the close button and
 * the back key log an analytics event.
 */
package com.welvarix.php.youle.ui.module.home.popannouncement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;
import com.welvarix.youle.R;
import com.umeng.analytics.MobclickAgent;

public class PopAnnouncementImageFragment extends BaseDialogFragment<PopAnnouncementContract.MyPresenter> implements PopAnnouncementContract.View {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_content_image)
    ImageView ivContentImage;

    /**
     * Not stored in the arguments, so it is present only if it was set on this instance before
     * use.
     */
    private HomeBasicInfoResponse.PopAnnouncementBean popAnnouncement;

    public static PopAnnouncementImageFragment newInstance() {
        return new PopAnnouncementImageFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_image_pop_announcement;
    }

    @Override
    protected PopAnnouncementContract.MyPresenter generatePresenter() {
        return PresenterInjection.providePopAnnouncementPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // Without the bean the image is neither loaded nor made visible.
        if (popAnnouncement != null) {
            Glide.with(getApp())
                    .load(popAnnouncement.getValue())
                    .placeholder(R.drawable.pop_image_default)
                    .into(ivContentImage);

            ivContentImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onResume() {
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // The focused root view gets the back key first; returning false leaves the key to its
        // usual handling after one event is logged on ACTION_UP.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    MobclickAgent.onEvent(getActivity(), "home_closeWords");
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_content_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                MobclickAgent.onEvent(getActivity(), "home_closeWords");
                break;
            case R.id.iv_content_image:
                // The dialog is dismissed first, then the note is read, so this path needs
                // popAnnouncement to have been set.
                dismiss();

                String url = popAnnouncement.getNote();
                // Only non-empty strings that URLUtil accepts as a URL are opened; anything else
                // just closes the dialog.
                if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
                    openWeb("browser", url);
                }
                break;
        }
    }

    public void setPopAnnouncementBean(HomeBasicInfoResponse.PopAnnouncementBean popAnnouncementBean) {
        this.popAnnouncement = popAnnouncementBean;
    }

    /**
     * The "browser" way passes url to BrowserUtils; any other way ignores url and sends the bean's
     * note to the in-app web view under "siteUrl".
     */
    public void openWeb(String way, String url) {
        if ("browser".equals(way)) {
            BrowserUtils.openBrowser(getContext(), url);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("siteUrl", popAnnouncement.getNote());
            Navigator.navigatorToWebView(getApp(), bundle);
        }
    }
}
