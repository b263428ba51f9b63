/*
 * Shows the gesture-password settings: a switch that turns the lock on or off, a switch for
 * showing the gesture track, and a label that leads to setting or changing the gesture. The
 * presenter holds the stored settings, and each switch change is written back to it at once. The
 * description, track row and setup label follow the lock switch. A manual toggle fades the
 * dependent views, while reSetupGestureLockEnabled applies the same state without animation.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 手势密码 Fragment
 */
public class GesturePasswordFragment
    extends BaseFragment<GesturePasswordContract.GesturePasswordPresenter>
    implements GesturePasswordContract.GesturePasswordView, CompoundButton.OnCheckedChangeListener {


  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.gesture_password_gesture_password_tv)
  TextView mGesturePasswordTv;
  @BindView(R.id.gesture_password_gesture_password_sb)
  SwitchButton mGesturePasswordSb;
  @BindView(R.id.gesture_password_show_gesture_track_sb) SwitchButton mShowGestureTrackSb;
  @BindView(R.id.gesture_password_show_gesture_track_fl)
  FrameLayout mShowGestureTrackFl;
  @BindView(R.id.gesture_password_setup_gesture_password_tv)
  TextView mSetupGesturePasswordTv;

  public static GesturePasswordFragment newInstance() {
    return new GesturePasswordFragment();
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.fragment_gesture_password;
  }

  @Override protected void initViewsAndEvents(Bundle savedInstanceState) {
    super.initViewsAndEvents(savedInstanceState);
    mTvTitle.setText(R.string.gesture_password);
    // 初始化是否启用手势密码
    boolean isGestureLockEnabled = mPresenter.isGestureLockEnabled();
    // 初始化是否显示手势轨迹
    boolean isDisplayGestureTrack = mPresenter.isDisplayGestureTrack();
    // The description has two parts: the first line depends on whether the lock is on, and the
    // second is fixed and drawn in a different color.
    SpanUtils spanUtils = new SpanUtils().appendLine(
        isGestureLockEnabled ? getString(R.string.gesture_password_tv_content01)
            : getString(R.string.gesture_password_tv_content02)).setForegroundColor(0xff333333);
    spanUtils.append(getString(R.string.gesture_password_tv_content03))
        .setForegroundColor(0xff787876);

    mGesturePasswordTv.setText(spanUtils.create());
    // The initial states are set before the listeners are attached, so loading them doesn't run
    // onCheckedChanged and write them back to the presenter.
    mGesturePasswordSb.setCheckedNoEvent(isGestureLockEnabled);
    mShowGestureTrackSb.setCheckedNoEvent(isDisplayGestureTrack);
    mGesturePasswordSb.setOnCheckedChangeListener(this);
    mShowGestureTrackSb.setOnCheckedChangeListener(this);
    // With the lock off, the track row and setup label start hidden and take no space in the
    // layout.
    mShowGestureTrackFl.setVisibility(isGestureLockEnabled ? View.VISIBLE : View.GONE);
    mSetupGesturePasswordTv.setVisibility(isGestureLockEnabled ? View.VISIBLE : View.GONE);

    // The label text is chosen here only when the lock is on; onResume sets it in every case.
    if (isGestureLockEnabled) {
      mSetupGesturePasswordTv.setText(
          mPresenter.hasSetGesture() ? R.string.modify_gesture_password
              : R.string.setup_gesture_password);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Refresh the label, since a gesture may have been set up while away from this screen.
    mSetupGesturePasswordTv.setText(
        mPresenter.hasSetGesture() ? R.string.modify_gesture_password
            : R.string.setup_gesture_password);
  }

  @Override protected GesturePasswordContract.GesturePasswordPresenter generatePresenter() {
    return PresenterInjection.provideGesturePasswordPresenter(getActivity());
  }

  /**
   * Opens the gesture setup screen, the same place the setup label leads to when no gesture exists
   * yet.
   */
  @Override public void goToSetupGestureLock() {
    Navigator.navigateToGesturePasswordSetting(getActivity());
  }

  /**
   * Stores the new state and redraws the same views as setup, but switches visibility directly
   * instead of fading, and sets the switch without an event so onCheckedChanged doesn't store the
   * state a second time.
   */
  @Override public void reSetupGestureLockEnabled(boolean isGestureLockEnabled) {
    mPresenter.setGestureLockEnabled(isGestureLockEnabled);

    SpanUtils spanUtils = new SpanUtils().appendLine(
        isGestureLockEnabled ? getString(R.string.gesture_password_tv_content01)
            : getString(R.string.gesture_password_tv_content02)).setForegroundColor(0xff333333);
    spanUtils.append(getString(R.string.gesture_password_tv_content03))
        .setForegroundColor(0xff787876);

    mGesturePasswordTv.setText(spanUtils.create());
    mGesturePasswordSb.setCheckedNoEvent(isGestureLockEnabled);
    mShowGestureTrackFl.setVisibility(isGestureLockEnabled ? View.VISIBLE : View.GONE);
    mSetupGesturePasswordTv.setVisibility(isGestureLockEnabled ? View.VISIBLE : View.GONE);
  }

  @OnClick({ R.id.iv_back, R.id.gesture_password_setup_gesture_password_tv })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.gesture_password_setup_gesture_password_tv:
        // When a gesture is already stored, changing it goes through the validation screen first
        // with an empty bundle; otherwise the settings screen opens to create one.
        if (mPresenter.hasSetGesture()) {
          Navigator.navigateToValidateGesture(getActivity(), new Bundle());
        } else {
          Navigator.navigateToGesturePasswordSetting(getActivity());
        }
        break;
      case R.id.iv_back:
        finishActivity();
        break;
    }
  }

  @Override public void onCheckedChanged(CompoundButton view, boolean checked) {
    switch (view.getId()) {
      case R.id.gesture_password_gesture_password_sb:
        // The new state is stored on every toggle before the description is rebuilt.
        mPresenter.setGestureLockEnabled(checked);
        SpanUtils spanUtils = new SpanUtils().appendLine(
            checked ? getString(R.string.gesture_password_tv_content01)
                : getString(R.string.gesture_password_tv_content02))
            .setForegroundColor(0xff333333);
        spanUtils.append(getString(R.string.gesture_password_tv_content03))
            .setForegroundColor(0xff787876);

        mGesturePasswordTv.setText(spanUtils.create());
        // Turning the lock on fades the track row and setup label from alpha 0 to 1; turning it
        // off fades them from 1 to 0.
        if (checked) {
          changeUI(mShowGestureTrackFl, 0f, 1f);
          changeUI(mSetupGesturePasswordTv, 0f, 1f);
        } else {
          changeUI(mShowGestureTrackFl, 1f, 0f);
          changeUI(mSetupGesturePasswordTv, 1f, 0f);
        }
        break;
      case R.id.gesture_password_show_gesture_track_sb:
        // The track switch only stores its value; no other view here depends on it.
        mPresenter.setGestureTrackEnabled(checked);
        break;
    }
  }

  /**
   * Animates a view's alpha through the given values over 100 ms. Visibility changes only at the
   * exact ends: a frame at alpha 0 sets GONE and one at alpha 1 sets VISIBLE. So fading from 0 to
   * 1 leaves a hidden view GONE until the last frame, and fading from 1 to 0 hides it on its final
   * frame.
   */
  void changeUI(final View view, float... alphaValues) {
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(alphaValues);
    valueAnimator.setDuration(100);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedValue returns a boxed Float, which the cast unboxes.
        float curr = (float) animation.getAnimatedValue();
        view.setAlpha(curr);
        float alpha = view.getAlpha();
        if (alpha == 0) {
          view.setVisibility(View.GONE);
        } else if (alpha == 1) {
          view.setVisibility(View.VISIBLE);
        }
      }
    });
    valueAnimator.start();
  }
}
