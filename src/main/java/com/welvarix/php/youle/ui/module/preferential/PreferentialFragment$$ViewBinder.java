/*
 * Binds the offers fragment's tab layout and view pager from its layout, and clears both fields on
 * unbind after the base class has handled its own views. It attaches no listeners, so unbinding
 * only drops the references.
 */
package com.welvarix.php.youle.ui.module.preferential;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.php.youle.ui.base.BaseLazyFragment$$ViewBinder;
import com.welvarix.youle.R;

public class PreferentialFragment$$ViewBinder<T extends PreferentialFragment> extends BaseLazyFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is overridden below, so the base bind returns this class's InnerUnbinder and
    // the cast holds.
    PreferentialFragment$$ViewBinder.InnerUnbinder unbinder = (PreferentialFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // A missing id makes findRequiredView throw, and the field name appears in its message.
    view = finder.findRequiredView(source, R.id.preferential_tablayout, "field 'preferentialTablayout'");
    target.preferentialTablayout = finder.castView(view, R.id.preferential_tablayout, "field 'preferentialTablayout'");
    view = finder.findRequiredView(source, R.id.preferential_vp, "field 'preferentialVp'");
    target.preferentialVp = finder.castView(view, R.id.preferential_vp, "field 'preferentialVp'");
    return unbinder;
  }

  @Override
  protected PreferentialFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PreferentialFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PreferentialFragment> extends BaseLazyFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.preferentialTablayout = null;
      target.preferentialVp = null;
    }
  }
}
