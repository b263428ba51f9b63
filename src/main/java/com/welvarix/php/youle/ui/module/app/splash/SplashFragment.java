/*
 * Runs the splash screen: it starts a countdown view, shows a cached startup image and rewrites
 * any deep link the activity was opened with, then leaves each decision to the presenter. The
 * countdown's start triggers the host lookup, and its end or a tap on it asks the presenter to end
 * the splash. The presenter then calls back one of the navigate methods or finishAct. The
 * rewritten schemeUrl is the state these calls share, and it is handed on to whichever page comes
 * next.
 */
package com.welvarix.php.youle.ui.module.app.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.login.ReLoginTipDialog;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.ui.widget.CountDownView;
import com.welvarix.php.youle.utils.GLogger;
import com.welvarix.youle.R;

public class SplashFragment extends BaseFragment<SplashContract.MyPresenter> implements SplashContract.View, CountDownView.CountDownTimerListener {
    @BindView(R.id.cdv)
    CountDownView cdv;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    /**
     * Deep link from the launching intent with its scheme replaced; it stays null when the intent
     * carries no data.
     */
    private String schemeUrl;

    public static SplashFragment newInstance() {
        SplashFragment splashFragment = new SplashFragment();
        return splashFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.splash_fragment;
    }

    @Override
    protected String getEvent() {
        return "app_start";
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // Registering before start lets onStartCount and onFinishCount reach this fragment.
        cdv.setCountDownTimerListener(this);
        cdv.start();
        // Two saved login values in the request-argument preferences are cleared on every splash
        // start.
        SPUtils mSp = new SPUtils(getActivity(), "reqeust_args");
        mSp.remove("weikefu_login_state");
        mSp.remove("weikefu_last_time_logged_in_username");
        SPUtils spUtils = new SPUtils(getContext());
        // The URL comes from default preferences; splash_bg shows while loading and if the load
        // fails, and caching everything on disk lets later launches reuse the image.
        Glide.with(getContext())
                .load(spUtils.getString("startup_icon_url"))
                .placeholder(R.drawable.splash_bg)
                .error(R.drawable.splash_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivSplash);
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            schemeUrl = uri.toString();
            // 将外部传入的 scheme 替换为 APP://
            String[] arr = schemeUrl.split("://");
            if (arr != null && arr.length > 1) {
                schemeUrl = "APP://" + schemeUrl.split("://", 2)[1];
            }

            GLogger.i("GestureLock", "SplashAcitivty.schemeUrl-->" + schemeUrl);
        }

    }

    @Override
    protected SplashContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSplashPresenter(getApp());
    }

    @Override
    public void renderAdvertImage(String imageUrl) {
    }

    @Override
    public void navigateToMain() {
        // Each navigate method closes the splash, opens the next page with schemeUrl and posts the
        // internal-jump event carrying the same URL, which may be null.
        finishActivity();
        Navigator.navigateToMain(getActivity(), schemeUrl);
        EventHelper.postSuccessfulEvent("notice_app_internal_jump", schemeUrl);
    }

    @Override
    public void navigateToGuide() {
        finishActivity();
        Navigator.navigateToGuide(getActivity(), schemeUrl);
        EventHelper.postSuccessfulEvent("notice_app_internal_jump", schemeUrl);
    }

    @Override
    public void navigateToGestureUnlock() {
        finishActivity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromSplashPage", true);
        bundle.putString("schemeUrl", schemeUrl);
        Navigator.navigateToGestureUnlock(getActivity(), bundle);
        EventHelper.postSuccessfulEvent("notice_app_internal_jump", schemeUrl);
    }

    @Override
    public void showLoadDataErrorDialog() {
        // Shown when loading fails: the negative button closes the activity and the positive one
        // reruns loadHostUrl, and since the dialog cannot be cancelled, back or an outside tap
        // will not dismiss it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("请检查您的网络");
        alertDialog.setMessage("是否重新获取数据？");
        alertDialog.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishActivity();
            }
        });
        alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.loadHostUrl();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    @Override
    public boolean isSchemeUrlEmpty() {
        // TextUtils.isEmpty treats null and "" alike, so a launch without a deep link counts as
        // empty.
        return TextUtils.isEmpty(schemeUrl);
    }

    @Override
    public void finishAct() {
        finishActivity();
    }

    @Override
    public void onStartCount() {
        //倒计时开始时请求域名
        mPresenter.loadHostUrl();
    }

    @Override
    public void onFinishCount() {
        mPresenter.splashTimeOver();
    }

    /**
     * A tap skips the rest of the countdown; if the timer also finishes later, the presenter's
     * one-shot flag ignores that second call.
     */
    @OnClick(R.id.cdv)
    public void onClick() {
        mPresenter.splashTimeOver();
    }

    @Override
    public void onDestroy() {
        /*销毁重新登录对话框*/
        super.onDestroy();
        ReLoginTipDialog.getInstance(getContext(), "").dismiss();
    }
}
