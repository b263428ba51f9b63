/*
 * On bind, links the fragment's recyclerView field to the rv_promotion_requirement view; on
 * unbind, clears it. This runs on top of whatever the base binder handles.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.promotionrequirement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class PromotionRequirementFragment$$ViewBinder<T extends PromotionRequirementFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The base bind runs first. The cast matches the InnerUnbinder that createUnbinder below
    // returns.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so a
    // successful bind always leaves the field set.
    view = finder.findRequiredView(source, R.id.rv_promotion_requirement, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_promotion_requirement, "field 'recyclerView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PromotionRequirementFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      // Cleared after the base unbind so the fragment no longer holds the view once unbinding is
      // done.
      target.recyclerView = null;
    }
  }
}
