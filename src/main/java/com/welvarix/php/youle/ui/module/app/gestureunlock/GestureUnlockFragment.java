/*
 * Runs the gesture unlock screen. The gesture view's height is set from the screen width, the view
 * is put in verify mode against the stored answer, and it is made invisible when track display is
 * off. Drawing results come back through the verify listener. A match finishes the activity and,
 * when launched from the splash page, goes to the main screen. A miss shows the tries left and
 * resets the drawing after 200 ms. Reaching the limit stores the locked flag, disables touch and
 * opens account login.
 */
package com.welvarix.php.youle.ui.module.app.gestureunlock;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.ui.widget.gesturelockview.GestureLockLayout;
import com.welvarix.php.youle.ui.widget.gesturelockview.TransparentLockView;
import com.welvarix.youle.R;

public class GestureUnlockFragment extends BaseFragment<GestureUnlockContract.GestureUnlockPresenter>
        implements GestureUnlockContract.GestureUnlockView, GestureLockLayout.OnLockVerifyListener {

    @BindView(R.id.gesture_unlock_hint_tv)
    TextView mHintTv;
    @BindView(R.id.gesture_unlock_gesture_view)
    GestureLockLayout mGestureView;

    private Handler mHandler = new Handler();


    public static GestureUnlockFragment newInstance() {
        return new GestureUnlockFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gesture_unlock;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGestureView.getLayoutParams();
        float verMargin = 40;
        // Height is the screen width minus dip2px of 80, twice the margin. For example, if the
        // width is 1080 and dip2px returns 240, the height is 840.
        int heightWidth = DensityUtil.getScreenW(getActivity()) - DensityUtil.dip2px(getActivity(), 2 * verMargin);
        lp.height = heightWidth;
        mGestureView.setMode(GestureLockLayout.VERIFY_MODE);
        mGestureView.setOnLockVerifyListener(this);
        // 设置手势密码的答案
        mGestureView.setAnswer(mPresenter.getGestureLockAnswer());
        // 设置轨迹显示
        boolean isDisplayGestureTrack = mPresenter.isDisplayGestureTrack();
        // When tracks are hidden, the lock view and all three path colors are made transparent so
        // nothing drawn shows.
        if (!isDisplayGestureTrack) {
            // 设置为无轨迹手势
            mGestureView.setLockView(new TransparentLockView(getContext()));
            mGestureView.setTouchedPathColor(Color.TRANSPARENT);
            mGestureView.setMatchedPathColor(Color.TRANSPARENT);
            mGestureView.setUnmatchedPathColor(Color.TRANSPARENT);
        }
        boolean isGestureLockLocked = mPresenter.isGestureLockLocked();
        // A locked flag read from the presenter disables drawing from the start and shows the same
        // red maximum-attempts hint.
        if (isGestureLockLocked) {
            mGestureView.setTouchable(false);
            mHintTv.setText(R.string.more_than_the_maximum_number_of_attempts_pls_login_again_or_login_other_account);
            mHintTv.setTextColor(0xFFCD2525);
        }
    }

    @Override
    protected GestureUnlockContract.GestureUnlockPresenter generatePresenter() {
        return PresenterInjection.provideGestureUnlockPresenter(getActivity());
    }

    @Override
    public void correctVerification() {
        finishActivity();
        // Requires the launching intent to carry extras, because getExtras returns null otherwise.
        // A missing isFromSplashPage reads as false, and the screen then just closes.
        Bundle extras = getActivity().getIntent().getExtras();
        boolean isFromSplashPage = extras.getBoolean("isFromSplashPage");
        if (isFromSplashPage) {
            // 从闪屏页启动而跳转之
            String schemeUrl = extras.getString("schemeUrl");
            Navigator.navigateToMain(getActivity(), schemeUrl);
        }
    }

    @Override
    public void successfullyLogin() {
        finishActivity();
    }

    @Override
    public void accountPasswordLogin() {
        // The login screen gets flags telling it to close itself after login and that it came from
        // here. When this screen was opened from the splash page, it also gets the scheme URL
        // under the key SchemeUrl.
        Bundle bundle = new Bundle();
        // 登录成功后，关闭自身
        bundle.putBoolean("loginSucCloseSelf", true);
        // 从手势解锁界面启动
        bundle.putBoolean("FromGestureUnlockPage", true);
        // This cast assumes the fragment is hosted by GestureUnlockActivity.
        GestureUnlockActivity activity = (GestureUnlockActivity) getActivity();
        Bundle extras = activity.getIntent().getExtras();
        boolean isFromSplashPage = extras.getBoolean("isFromSplashPage");
        if (isFromSplashPage) {
            // 从闪屏页启动
            String schemeUrl = extras.getString("schemeUrl");
            bundle.putString("SchemeUrl", schemeUrl);
        }
        Navigator.navigatorToLogin(activity, bundle);
    }

    @OnClick(R.id.gesture_unlock_account_password_login_tv)
    public void onClick() {
        accountPasswordLogin();
    }

    @Override
    public void onGestureSelected(int id) {
    }

    @Override
    public void onGestureFinished(boolean isMatched) {
        if (isMatched) {
            // 手势成功解锁
            correctVerification();
        } else {
            // 手势错误
            resetGesture();
            // Read after the miss has been counted. For example, with 2 left the hint joins the
            // draw-error text, then 2, then the chances text.
            if (mGestureView.getTryTimes() <= 0) {
                mHintTv.setText(R.string.more_than_the_maximum_number_of_attempts_pls_login_again_or_login_other_account);
            } else {
                mHintTv.setText(getString(R.string.draw_error_you_still_have)
                        + mGestureView.getTryTimes()
                        + getString(R.string.times_chance));
            }
            mHintTv.setTextColor(0xFFCD2525);
        }
    }

    /**
     * Called when the try limit is hit. The locked flag is stored through the presenter, so a
     * later start of this screen also disables drawing.
     */
    @Override
    public void onGestureTryTimesBoundary() {
        // 超出最大上限
        resetGesture();
        // 去锁定手势密码
        mPresenter.setGestureLockLocked(true);
        // 禁止手势解锁
        mGestureView.setTouchable(false);
        mHintTv.setText(R.string.more_than_the_maximum_number_of_attempts_pls_login_again_or_login_other_account);
        mHintTv.setTextColor(0xFFCD2525);
        // 跳转到账号密码登录界面
        accountPasswordLogin();
    }

    void resetGesture() {
        // The 200 ms delay keeps the failed pattern visible briefly before it is cleared.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGestureView.resetGesture();
            }
        }, 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Drops pending resets so that none runs against the destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
