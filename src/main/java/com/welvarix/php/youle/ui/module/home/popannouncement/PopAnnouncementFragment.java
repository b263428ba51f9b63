/*
 * Shows a text pop announcement as a dialog fragment. newInstance copies three strings from the
 * bean into the arguments of a shared instance. initViewsAndEvents reads them back and, only for
 * item 002, shows the type name and the value after converting it from HTML to plain text. Closing
 * through the close button or the back key logs the same analytics event, and the loading
 * callbacks do nothing.
 */
package com.welvarix.php.youle.ui.module.home.popannouncement;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.youle.R;
import com.umeng.analytics.MobclickAgent;

public class PopAnnouncementFragment extends BaseDialogFragment<PopAnnouncementContract.MyPresenter> implements PopAnnouncementContract.View {

    /**
     * A single shared instance. newInstance reuses it unless it is showing; a showing one is
     * dismissed and replaced by a fresh instance. One whose screen has gone has nothing to dismiss.
     */
    private static PopAnnouncementFragment singleton = null;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_content_text)
    TextView tvContentText;

    /**
     * A non-null singleton that is not added is reused as it is and only gets new arguments; the
     * argument keys must match the ones read in initViewsAndEvents.
     */
    public static PopAnnouncementFragment newInstance(HomeBasicInfoResponse.PopAnnouncementBean popAnnouncement) {
        if (singleton == null) {
            singleton = new PopAnnouncementFragment();
        } else if (singleton.isAdded()) {
            // The showing instance is dismissed before a fresh one takes the shared slot.
            singleton.dismiss();
            singleton = new PopAnnouncementFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("getItemNo", popAnnouncement.getItemNo());//001：图片，002：文案
        bundle.putString("getValue", popAnnouncement.getValue());
        bundle.putString("getTypeName", popAnnouncement.getTypeName());
        singleton.setArguments(bundle);

        return singleton;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_pop_announcement;
    }

    @Override
    protected PopAnnouncementContract.MyPresenter generatePresenter() {
        return PresenterInjection.providePopAnnouncementPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments, or any item number other than 002, leave both texts untouched and
            // the content text at its layout visibility.
            if ("002".equals(bundle.getString("getItemNo"))) {
                tvTypeName.setText(bundle.getString("getTypeName"));

                // API 24 and later use the flags overload, older versions the one-argument form;
                // toString drops the spans, so the markup is shown as unstyled text.
                if (Build.VERSION.SDK_INT >= 24) {
                    tvContentText.setText(Html.fromHtml(bundle.getString("getValue"), Html.FROM_HTML_MODE_COMPACT).toString());
                } else {
                    tvContentText.setText(Html.fromHtml(bundle.getString("getValue")).toString());
                }
                tvContentText.setVisibility(View.VISIBLE);
            }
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

        // The root view takes focus so that its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking only ACTION_UP logs one event per press, and returning false leaves the
                // back key to its usual handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    MobclickAgent.onEvent(getActivity(), "home_closeWords");
                }
                return false;
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The event is logged after dismiss and uses the activity as its context.
                dismiss();
                MobclickAgent.onEvent(getActivity(), "home_closeWords");
                break;
        }
    }
}
