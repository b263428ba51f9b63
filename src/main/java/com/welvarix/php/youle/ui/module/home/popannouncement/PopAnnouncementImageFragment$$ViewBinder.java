/*
 * Binds a PopAnnouncementImageFragment's close button and content image by id into its fields, and
 * sends clicks on both to the fragment's one onClick through debouncing listeners. The
 * InnerUnbinder keeps both views so that unbind can remove their listeners before it nulls the
 * fields. After one unbind the target is cleared and a second call throws.
 */
package com.welvarix.php.youle.ui.module.home.popannouncement;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class PopAnnouncementImageFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementImageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required lookups, and each one serves as both a field and a click source.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_content_image, "field 'ivContentImage' and method 'onClick'");
    target.ivContentImage = finder.castView(view, R.id.iv_content_image, "field 'ivContentImage'");
    // Kept here so that unbind can still clear this listener after the fragment's field has been
    // nulled.
    unbinder.contentImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementImageFragment> implements Unbinder {
    private T target;

    View closeView;

    View contentImageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so each unbinder can be used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      closeView.setOnClickListener(null);
      target.ivClose = null;
      contentImageView.setOnClickListener(null);
      target.ivContentImage = null;
    }
  }
}
