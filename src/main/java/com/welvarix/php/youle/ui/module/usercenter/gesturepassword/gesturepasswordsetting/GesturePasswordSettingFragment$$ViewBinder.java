/*
 * Binds the setup fragment's title, display, hint and gesture views to its fields by resource id,
 * and sends debounced clicks on the back button to the fragment's onClick. The inner unbinder
 * keeps the back view so unbind can clear its listener along with the four fields, after the base
 * class has released its own bindings.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.gesturepasswordsetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.php.youle.ui.widget.gesturelockview.GestureLockDisplayView;
import com.welvarix.php.youle.ui.widget.gesturelockview.GestureLockLayout;
import com.welvarix.youle.R;

public class GesturePasswordSettingFragment$$ViewBinder<T extends GesturePasswordSettingFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The base binder runs first and builds the unbinder through createUnbinder, which here
    // returns this class's InnerUnbinder, so the cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, and names the field in its message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.gesture_password_setting_display_view, "field 'mDisplayView'");
    target.mDisplayView = finder.castView(view, R.id.gesture_password_setting_display_view, "field 'mDisplayView'");
    view = finder.findRequiredView(source, R.id.gesture_password_setting_hint_tv, "field 'mHintTv'");
    target.mHintTv = finder.castView(view, R.id.gesture_password_setting_hint_tv, "field 'mHintTv'");
    view = finder.findRequiredView(source, R.id.gesture_password_setting_gesture_view, "field 'mGestureView'");
    target.mGestureView = finder.castView(view, R.id.gesture_password_setting_gesture_view, "field 'mGestureView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so that unbind can detach the click listener later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });

    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GesturePasswordSettingFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mTvTitle = null;
      target.mDisplayView = null;
      target.mHintTv = null;
      target.mGestureView = null;

      // Removing the listener drops the anonymous listener's reference to the fragment.
      backView.setOnClickListener(null);
    }
  }
}
