/*
 * Binds the tiger rule fragment's single rule container after the base binder has bound its views,
 * and clears that reference on unbind.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.tiger;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class TigerGameXimaRuleDescFragment$$ViewBinder<T extends TigerGameXimaRuleDescFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The base bind runs first and returns the unbinder that this subclass hands back.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // A required lookup, so a layout without ll_rule fails during binding.
        view = finder.findRequiredView(source, R.id.ll_rule, "field 'llRule'");
        target.llRule = finder.castView(view, R.id.ll_rule, "field 'llRule'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TigerGameXimaRuleDescFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // The field is released after the base class has cleared its own references.
            target.llRule = null;
        }
    }
}
