/*
 * Binds a PopAnnouncementFragment's close button and two text views by id into its fields, and
 * sends close-button clicks to the fragment's onClick through a debouncing listener. Only the
 * close button gets a listener, so the InnerUnbinder keeps just that view. Unbind removes its
 * listener and nulls all three fields, and a second call throws because the target has been
 * cleared.
 */
package com.welvarix.php.youle.ui.module.home.popannouncement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class PopAnnouncementFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The close button is both a field and a click source, so the view is also kept in the
    // unbinder to clear its listener later.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text views are fields only and get no listeners.
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_content_text, "field 'tvContentText'");
    target.tvContentText = finder.castView(view, R.id.tv_content_text, "field 'tvContentText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementFragment> implements Unbinder {
    private T target;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so each unbinder can be used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      closeView.setOnClickListener(null);
      target.ivClose = null;
      target.tvTypeName = null;
      target.tvContentText = null;
    }
  }
}
