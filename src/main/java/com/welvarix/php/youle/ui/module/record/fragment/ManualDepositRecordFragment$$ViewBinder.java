/*
 * Binds the manual deposit screen's title, header container and list to the fragment's fields, and
 * sends clicks on the back icon to backPreviousPage. The parent binder's bind runs first and
 * supplies the unbinder. That unbinder keeps the back icon so it can later null the fields and
 * remove its click listener.
 */
package com.welvarix.php.youle.ui.module.record.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class ManualDepositRecordFragment$$ViewBinder<T extends ManualDepositRecordFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast assumes super.bind returns the object built by the createUnbinder override
        // below.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // A missing id throws, and the quoted text names the field or method in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.fl_header, "field 'flHeader'");
        target.flHeader = finder.castView(view, R.id.fl_header, "field 'flHeader'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'backPreviousPage'");
        // Kept so unbind can remove this listener later.
        unbinder.ivBack = view;
        // The debouncing listener drops a second click that arrives while the first one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPreviousPage();
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ManualDepositRecordFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View ivBack;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The parent's bindings are cleared first, then these fields are nulled.
            super.unbind(target);
            target.tvTitle = null;
            target.flHeader = null;
            target.rv = null;
            // ivBack is set only by bind, so unbind needs bind to have run first.
            ivBack.setOnClickListener(null);
        }
    }
}
