/*
 * Runs the gesture-password check. initViewsAndEvents sizes the lock panel and gives it the stored
 * answer from the presenter. The GestureLockLayout then reports each attempt through
 * onGestureFinished and onGestureTryTimesBoundary. A correct gesture finishes the activity and
 * opens the gesture password settings. Wrong gestures show a red hint with the remaining tries,
 * and reaching the limit locks the panel and opens the login-password dialog, whose success
 * reaches successfully through the presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate;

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
import com.welvarix.youle.R;

public class ValidateGestureFragment extends BaseFragment<ValidateGestureContract.GestureUnlockPresenter> implements ValidateGestureContract.GestureUnlockView, GestureLockLayout.OnLockVerifyListener {


    @BindView(R.id.gesture_unlock_gesture_view)
    GestureLockLayout mGestureView;

    @BindView(R.id.gesture_unlock_hint_tv)
    TextView mHintTv;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created with the fragment, so delayed resets run on the thread that built the fragment,
     * normally the main thread.
     */
    private Handler mHandler = new Handler();

    public static ValidateGestureFragment newInstance() {
        return new ValidateGestureFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gesture_validate;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.title_gesture_validate);

        final float gestureViewMargin = 40f;//手势面板单侧边距
        LinearLayout.LayoutParams gestureLayoutParams = (LinearLayout.LayoutParams) mGestureView.getLayoutParams();
        // Height is the screen width minus 40dp on each side; for example, a 1080px wide screen
        // where 80dp converts to 240px gives 840px.
        gestureLayoutParams.height = DensityUtil.getScreenW(getActivity()) - DensityUtil.dip2px(getActivity(), gestureViewMargin * 2);
        // 验证模式
        mGestureView.setMode(GestureLockLayout.VERIFY_MODE);
        mGestureView.setOnLockVerifyListener(this);
        // The answer comes from the presenter's data source; the layout checks each finished
        // gesture against it and reports the outcome as inputOk.
        mGestureView.setAnswer(mPresenter.getGestureLockAnswer());
    }

    @Override
    protected ValidateGestureContract.GestureUnlockPresenter generatePresenter() {
        return PresenterInjection.provideValidateGesturePresenter(getActivity());
    }

    @Override
    public void correctVerification() {
        finishActivity();
        Navigator.navigateToGesturePasswordSetting(getActivity());
    }

    @Override
    public void successfully() {
        finishActivity();
        Navigator.navigateToGesturePasswordSetting(getActivity());
    }

    @Override
    public void accountPasswordLogin() {
        // The dialog shows the login name read by the presenter, so the password check has an
        // account to refer to.
        ValidatePwdFragment.doShow(getFragmentManager(), mPresenter.getLoginName());
    }

    @OnClick(R.id.gesture_unlock_account_password_login_tv)
    public void onClick() {
        accountPasswordLogin();
    }

    @OnClick(R.id.iv_back)
    void close() {
        finishActivity();
    }

    @Override
    public void onGestureSelected(int id) {
    }

    @Override
    public void onGestureFinished(boolean inputOk) {
        if (inputOk) {
            correctVerification();
        } else {
            resetGesture();
            // The try count is read after the failed attempt, so 0 or less means none remain and
            // the limit message replaces the count.
            if (mGestureView.getTryTimes() <= 0) {
                mHintTv.setText(R.string.gesture_max_input_error_tip);
            } else {
                mHintTv.setText(getString(R.string.gesture_input_error_tip, mGestureView.getTryTimes()));
            }
            // Opaque red marks the hint as an error.
            mHintTv.setTextColor(0xffcd2525);
        }
    }

    @Override
    public void onGestureTryTimesBoundary() {
        //达到尝试次数的上线了，防止继续尝试解锁
        resetGesture();
        // Disabling touch stops further drawing, leaving the password dialog opened below as the
        // only way through.
        mGestureView.setTouchable(false);
        mHintTv.setText(R.string.gesture_max_input_error_tip);
        mHintTv.setTextColor(0xffcd2525);
        accountPasswordLogin();
    }


    void resetGesture() {
        // The 200 ms delay leaves the wrong pattern visible briefly before the panel is cleared.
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
            // Drops pending resets so a queued runnable cannot touch mGestureView after the view
            // is unbound.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
