/*
 * Binds the grid's RecyclerView from the fragment's layout onto the fragment after the base binder
 * has done its own binding. On unbind it clears that reference again, so the fragment keeps no
 * view after teardown.
 */
package com.welvarix.php.youle.ui.module.gameslobby.platform;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class PlatformFragment$$ViewBinder<T extends PlatformFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView fails at once if platform_rv is missing from the layout, and the quoted
        // string names the field in that error.
        view = finder.findRequiredView(source, R.id.platform_rv, "field 'mPlatformRv'");
        target.mPlatformRv = finder.castView(view, R.id.platform_rv, "field 'mPlatformRv'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PlatformFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base class's fields are released first, then this subclass's RecyclerView
            // reference.
            super.unbind(target);
            target.mPlatformRv = null;
        }
    }
}
