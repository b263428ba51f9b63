/*
 * Connects LivenessBoxReceiveDialog to its layout. bind looks up the close button and the amount
 * text by id and stores them in the dialog's fields. It sends close clicks to onClick through a
 * debouncing listener. The returned unbinder keeps the close button so unbind can remove that
 * listener and clear both fields, and it may be used only once.
 */
package com.welvarix.php.youle.ui.module.usercenter.livenessbox.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class LivenessBoxReceiveDialog$$ViewBinder<T extends LivenessBoxReceiveDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with the id, so the dialog layout must
    // contain both ids.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClick'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    unbinder.view2131296997 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_received_amount, "field 'tvReceivedAmount'");
    target.tvReceivedAmount = finder.castView(view, R.id.tv_received_amount, "field 'tvReceivedAmount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LivenessBoxReceiveDialog> implements Unbinder {
    private T target;

    View view2131296997;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131296997.setOnClickListener(null);
      target.ibClose = null;
      target.tvReceivedAmount = null;
    }
  }
}
