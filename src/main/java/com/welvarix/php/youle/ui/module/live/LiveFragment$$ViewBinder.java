/*
 * Binds the live fragment's video view, web view and live button from its layout, and sends button
 * clicks to the fragment's onClick. On unbind it clears those fields and detaches the click
 * listener. It extends the base binder, so the base fields are bound first, and the base teardown
 * runs before this class's own.
 */
package com.welvarix.php.youle.ui.module.live;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dynadesk.liblivestream3.LiveStreamVideoView;
import com.dynadesk.liblivestream3.XWebView;
import com.welvarix.php.youle.ui.base.BaseLazyFragment$$ViewBinder;
import com.welvarix.youle.R;

public class LiveFragment$$ViewBinder<T extends LiveFragment> extends BaseLazyFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below is overridden to build this class's
    // InnerUnbinder.
    LiveFragment$$ViewBinder.InnerUnbinder unbinder = (LiveFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'xWebView'");
    target.xWebView = finder.castView(view, R.id.webview, "field 'xWebView'");
    // findRequiredView throws if the layout lacks this id, so all three views must be present.
    view = finder.findRequiredView(source, R.id.button_live, "field 'liveButton' and method 'onClick'");
    target.liveButton = finder.castView(view, R.id.button_live, "field 'liveButton'");
    // Kept so that unbind can remove the click listener from this same view.
    unbinder.liveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  @Override
  protected LiveFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new LiveFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveFragment> extends BaseLazyFragment$$ViewBinder.InnerUnbinder<T> {
    View liveButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.videoView = null;
      target.xWebView = null;

      liveButtonView.setOnClickListener(null);
      target.liveButton = null;
    }
  }
}
