/*
 * Binds the rule container of RealGameXimaRuleDescFragment. After the base binder runs, it finds
 * the required ll_rule view and stores it in llRule. The matching unbinder clears that field when
 * the views are released. No click listeners are set, so the unbinder holds no extra view
 * references.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.real;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class RealGameXimaRuleDescFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.real.RealGameXimaRuleDescFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_rule, "field 'llRule'");
    target.llRule = finder.castView(view, R.id.ll_rule, "field 'llRule'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.real.RealGameXimaRuleDescFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // Nulling the field lets the released view hierarchy be collected while the fragment object
      // lives on.
      target.llRule = null;
    }
  }
}
