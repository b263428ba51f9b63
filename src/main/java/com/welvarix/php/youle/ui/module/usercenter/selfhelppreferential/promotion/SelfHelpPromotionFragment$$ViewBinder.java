/*
 * Wires the fragment's annotated fields and click handlers to views in the inflated layout,
 * extending the base fragment binder so its bindings run first. bind looks up each required view,
 * casts the two field views, and attaches listeners that call onClick for the exit icon and submit
 * for the submit button. The returned unbinder keeps those two clickable views so that unbind can
 * clear the fields and detach the listeners.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpPromotionFragment$$ViewBinder<T extends SelfHelpPromotionFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base binder builds its unbinder through createUnbinder, which this class overrides, so
    // the cast to InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.promotion_rv, "field 'promotionRv'");
    target.promotionRv = (RecyclerView) finder.castView(view, R.id.promotion_rv, "field 'promotionRv'");
    view = (View) finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    unbinder.exitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not trigger
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.promotion_submit_btn, "method 'submit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submit();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelfHelpPromotionFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View exitView;
    View submitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Nulls the view fields and removes the listeners so the fragment no longer holds its
     * destroyed views and the views no longer call back into the fragment.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.commonTitleTv = null;
      target.promotionRv = null;

      exitView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
