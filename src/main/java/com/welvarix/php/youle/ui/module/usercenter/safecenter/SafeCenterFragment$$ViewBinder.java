/*
 * Binds SafeCenterFragment's title view and six clickable views from its layout, and routes every
 * click to the fragment's onClick. It also records the clickable views in an unbinder so they can
 * be released later. bind lets the base binder run first, and the base binder gets its unbinder
 * through createUnbinder. This class overrides createUnbinder so the returned object can be cast
 * to its own InnerUnbinder. unbind reverses the work by clearing the title field and detaching
 * each listener.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SafeCenterFragment$$ViewBinder<T extends SafeCenterFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only because createUnbinder below returns this InnerUnbinder type, and the
    // base binding is done before any field here is set.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws an exception naming the given description when the id is missing
    // from the layout, so every id bound here must exist.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Stored so unbind can remove the listener later; the fragment has no field for this view.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_account, "method 'onClick'");
    unbinder.tvFindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_pwd, "method 'onClick'");
    unbinder.tvFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unlock_account, "method 'onClick'");
    unbinder.tvUnlockAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unbind_card, "method 'onClick'");
    unbinder.tvUnbindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify_pwd, "method 'onClick'");
    unbinder.tvModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the clickable views between bind and unbind. bind sets all six, so unbind assumes none
   * is null.
   */
  protected static class InnerUnbinder<T extends SafeCenterFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;
    View tvFindAccountView;
    View tvFindPwdView;
    View tvUnlockAccountView;
    View tvUnbindCardView;
    View tvModifyPwdView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base unbinder releases its fields first, then this binder releases the ones it added.
      super.unbind(target);
      target.tvTitle = null;

      ivBackView.setOnClickListener(null);
      tvFindAccountView.setOnClickListener(null);
      tvFindPwdView.setOnClickListener(null);
      tvUnlockAccountView.setOnClickListener(null);
      tvUnbindCardView.setOnClickListener(null);
      tvModifyPwdView.setOnClickListener(null);
    }
  }
}
