/*
 * Binds the sv scroll view of MineFragment on top of the fields bound by the base lazy-fragment
 * binder, and clears it again on unbind.
 */
package com.welvarix.php.youle.ui.module.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.pulltozoomview.PullToZoomScrollViewEx;
import com.welvarix.php.youle.ui.base.BaseLazyFragment$$ViewBinder;
import com.welvarix.youle.R;

public class MineFragment$$ViewBinder<T extends MineFragment> extends BaseLazyFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // super.bind binds the base fields and returns the unbinder built by createUnbinder below,
        // which is why the cast to this InnerUnbinder holds.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv, "field 'sv'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MineFragment> extends BaseLazyFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base fields are released first, then sv is set to null.
            super.unbind(target);

            target.sv = null;
        }
    }
}
