/*
 * Binds the gesture-password fragment's title, description, two switches, track row and setup
 * label to its fields, and routes clicks on the setup label and back button to its onClick. The
 * clickable views are kept in the unbinder so that unbinding, after the base binder's cleanup, can
 * remove their listeners and null every bound field.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword;

import android.view.View;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class GesturePasswordFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.gesturepassword.GesturePasswordFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // The cast relies on createUnbinder below producing this file's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each findRequiredView call fails with the quoted field description when the layout lacks the
    // id, so layout ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.gesture_password_gesture_password_tv, "field 'mGesturePasswordTv'");
    target.mGesturePasswordTv = finder.castView(view, R.id.gesture_password_gesture_password_tv, "field 'mGesturePasswordTv'");
    view = finder.findRequiredView(source, R.id.gesture_password_gesture_password_sb, "field 'mGesturePasswordSb'");
    target.mGesturePasswordSb = finder.castView(view, R.id.gesture_password_gesture_password_sb, "field 'mGesturePasswordSb'");
    // The switches are only bound here; the fragment attaches their change listeners during its
    // own setup.
    view = finder.findRequiredView(source, R.id.gesture_password_show_gesture_track_sb, "field 'mShowGestureTrackSb'");
    target.mShowGestureTrackSb = finder.castView(view, R.id.gesture_password_show_gesture_track_sb, "field 'mShowGestureTrackSb'");
    view = finder.findRequiredView(source, R.id.gesture_password_show_gesture_track_fl, "field 'mShowGestureTrackFl'");
    target.mShowGestureTrackFl = finder.castView(view, R.id.gesture_password_show_gesture_track_fl, "field 'mShowGestureTrackFl'");
    view = finder.findRequiredView(source, R.id.gesture_password_setup_gesture_password_tv, "field 'mSetupGesturePasswordTv' and method 'onClick'");
    target.mSetupGesturePasswordTv = finder.castView(view, R.id.gesture_password_setup_gesture_password_tv, "field 'mSetupGesturePasswordTv'");
    unbinder.setupGesturePasswordTvView = view;
    // Butterknife's debouncing listener ignores a click that follows another too closely, so a
    // double tap doesn't open the next screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no fragment field; only the unbinder holds it, so that its listener can
    // be removed.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.gesturepassword.GesturePasswordFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View setupGesturePasswordTvView;
    View ivBackView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base cleanup first, then nulls the fields and clears both click listeners so the
     * released views no longer reach the fragment.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.mTvTitle = null;
      target.mGesturePasswordTv = null;
      target.mGesturePasswordSb = null;
      target.mShowGestureTrackSb = null;
      target.mShowGestureTrackFl = null;
      setupGesturePasswordTvView.setOnClickListener(null);
      target.mSetupGesturePasswordTv = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
