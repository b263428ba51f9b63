/*
 * Binds the fragment's title text and list to its fields, and routes back-button clicks to the
 * fragment's onClick through a listener that drops rapid repeat clicks. The unbinder keeps the
 * back button so unbind can clear its listener along with the two fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.clientdownloads;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class ClientDownloadsFragment$$ViewBinder<T extends ClientDownloadsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The base binder binds the inherited views first and builds its unbinder through
    // createUnbinder, which is why the cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent, so all three views must exist in the
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClientDownloadsFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;
  
    protected InnerUnbinder(T target) {
      super(target);
    }
  
    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      target.rv = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
