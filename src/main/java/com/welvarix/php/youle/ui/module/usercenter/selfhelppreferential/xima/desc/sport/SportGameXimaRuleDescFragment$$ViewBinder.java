/*
 * Binds the sport rule fragment's two column containers once the base binder has bound its own
 * views, and clears them again on unbind. Both lookups use required views, so a layout missing
 * either id fails at bind time rather than later.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.sport;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SportGameXimaRuleDescFragment$$ViewBinder<T extends SportGameXimaRuleDescFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The base bind runs first and supplies the unbinder, so base-class bindings are in place
        // before the subclass fields are filled.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
        target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SportGameXimaRuleDescFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Clearing the references after the base unbind stops the fragment holding on to
            // detached views.
            target.llLeft = null;
            target.llRight = null;
        }
    }
}
