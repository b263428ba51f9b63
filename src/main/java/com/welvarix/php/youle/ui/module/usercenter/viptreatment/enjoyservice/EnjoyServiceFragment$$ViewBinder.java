/*
 * Attaches the enjoy-service fragment's exit click handling to its layout and detaches it later.
 * bind runs the base binder first, finds the required exit view by id, and sets a debouncing
 * listener that passes the clicked view to the fragment's onClick. The unbinder from
 * createUnbinder keeps that view so unbind can remove the listener, because the fragment holds no
 * field for it.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.enjoyservice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class EnjoyServiceFragment$$ViewBinder<T extends EnjoyServiceFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
        // Kept so unbind can set the listener back to null.
        unbinder.commonExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends EnjoyServiceFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View commonExitView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void unbind(T target) {
            super.unbind(target);
            commonExitView.setOnClickListener(null);
        }
    }
}
