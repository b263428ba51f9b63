/*
 * Wires a CSEmailDialog to its layout with ButterKnife: bind looks up the title and content text
 * views and both buttons, stores the text views on the dialog and routes clicks on either button
 * to the dialog's onClick. The returned InnerUnbinder keeps the two button views so that unbind
 * can later clear the dialog's view fields and detach the listeners, and it works only once.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class CSEmailDialog$$ViewBinder<T extends CSEmailDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent, using the quoted description to name the
        // field or method that needed it.
        view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
        target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.bt_left, "method 'onClick'");
        unbinder.btLeft = view;
        // The debouncing listener drops repeated clicks that arrive too close together, so one tap
        // runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_right, "method 'onClick'");
        unbinder.btRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CSEmailDialog> implements Unbinder {
        private T target;

        View btLeft;
        View btRight;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here because target was set to null by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvDialogTitle = null;
            target.tvContent = null;
            btLeft.setOnClickListener(null);
            btRight.setOnClickListener(null);
        }
    }
}
