/*
 * Binds the gesture unlock fragment's views on top of the base bindings. It looks up the hint text
 * and the gesture view into fields, and wires the account password login text so that a click
 * calls target.onClick. The inner unbinder keeps that clickable view so unbind can null both
 * fields and remove its listener.
 */
package com.welvarix.php.youle.ui.module.app.gestureunlock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.youle.R;

public class GestureUnlockFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.app.gestureunlock.GestureUnlockFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gesture_unlock_hint_tv, "field 'mHintTv'");
    target.mHintTv = finder.castView(view, R.id.gesture_unlock_hint_tv, "field 'mHintTv'");

    view = finder.findRequiredView(source, R.id.gesture_unlock_gesture_view, "field 'mGestureView'");
    target.mGestureView = finder.castView(view, R.id.gesture_unlock_gesture_view, "field 'mGestureView'");

    view = finder.findRequiredView(source, R.id.gesture_unlock_account_password_login_tv, "method 'onClick'");
    // Stored so that unbind can clear the listener later; the fragment keeps no field for this
    // view.
    unbinder.accountPasswordLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps lead to
    // a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.app.gestureunlock.GestureUnlockFragment>
      extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View accountPasswordLoginView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.mHintTv = null;
      target.mGestureView = null;

      // Removing the listener drops this view's reference back to target.
      accountPasswordLoginView.setOnClickListener(null);
    }

  }
}
