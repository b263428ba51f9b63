/*
 * Connects a PopAnnouncementDialog to its layout: bind looks up each required view by id, casts it
 * into the dialog's field, and sends clicks on the content image and on the close button to the
 * dialog's one onClick. The returned InnerUnbinder keeps the two clickable views so that unbind
 * can detach their listeners and then null the dialog's fields, and it works once per bind.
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

public class PopAnnouncementDialog$$ViewBinder<T extends com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_content_text, "field 'tvContentText'");
    target.tvContentText = finder.castView(view, R.id.tv_content_text, "field 'tvContentText'");
    // The content image is both a field and a click source, so the same view is also kept in the
    // unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.iv_content_image, "field 'ivContentImage' and method 'onClick'");
    target.ivContentImage = finder.castView(view, R.id.iv_content_image, "field 'ivContentImage'");
    unbinder.contentImageView = view;
    // Both listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button has no field; it is looked up only so it can receive the listener.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.closeView = view;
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

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementDialog> implements Unbinder {
    private T target;

    View contentImageView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws and each unbinder can
      // be used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTypeName = null;
      target.tvContentText = null;
      contentImageView.setOnClickListener(null);
      target.ivContentImage = null;
      closeView.setOnClickListener(null);
    }
  }
}
