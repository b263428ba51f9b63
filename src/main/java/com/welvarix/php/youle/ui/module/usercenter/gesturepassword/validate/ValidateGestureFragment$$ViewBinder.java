/*
 * Connects ValidateGestureFragment's annotated fields and click handlers to its views. bind first
 * lets the parent binder run, then finds each required view by id, casts and assigns the three
 * fields. It then wires the account-password link to onClick and the back icon to close. The
 * unbinder is extended so unbind also clears these fields and listeners after the parent's own
 * cleanup.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.php.youle.ui.widget.gesturelockview.GestureLockLayout;
import com.welvarix.youle.R;

public class ValidateGestureFragment$$ViewBinder<T extends ValidateGestureFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gesture_unlock_hint_tv, "field 'mHintTv'");
    target.mHintTv = finder.castView(view, R.id.gesture_unlock_hint_tv, "field 'mHintTv'");
    view = finder.findRequiredView(source, R.id.gesture_unlock_gesture_view, "field 'mGestureView'");
    target.mGestureView = finder.castView(view, R.id.gesture_unlock_gesture_view, "field 'mGestureView'");
    view = finder.findRequiredView(source, R.id.gesture_unlock_account_password_login_tv, "method 'onClick'");
    // The clicked views are kept on the unbinder so unbind can detach their listeners later.
    unbinder.accountPasswordLoginTv = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
    unbinder.closeView = view;
    // The back icon only finishes the activity, with no gesture or password check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    return unbinder;
  }

  @Override
  protected ValidateGestureFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    // The subclass unbinder is what lets bind store the two clicked views and unbind clear this
    // fragment's fields.
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ValidateGestureFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * View "method 'onClick'"
     */
    View accountPasswordLoginTv;

    /**
     * View "method 'close'"
     */
    View closeView;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    @Override
    protected void unbind(final T target) {
      // The parent cleanup runs first, then the fields are nulled so the fragment holds no stale
      // views once its view is gone.
      super.unbind(target);
      target.tvTitle = null;
      target.mHintTv = null;
      target.mGestureView = null;
      accountPasswordLoginTv.setOnClickListener(null);
      closeView.setOnClickListener(null);
    }
  }
}
