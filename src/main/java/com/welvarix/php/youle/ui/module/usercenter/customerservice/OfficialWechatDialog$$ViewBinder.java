/*
 * Butter Knife binder for OfficialWechatDialog. bind looks up the required iv_qr_code view and
 * assigns it to ivQrCode. Its clicks go through a debouncing listener to click(), and bind returns
 * an unbinder that keeps the clicked view.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

@SuppressWarnings("unchecked")
public class OfficialWechatDialog$$ViewBinder<T extends OfficialWechatDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'click'");
        target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
        // Kept so unbind can remove the listener from the same view it was set on.
        unbinder.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends OfficialWechatDialog> implements Unbinder {
        private T target;
        View clickView;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after clearing, so a second unbind hits this check and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Removes the listener before nulling the field, so the detached view no longer calls
            // into the dialog.
            clickView.setOnClickListener(null);
            target.ivQrCode = null;
        }
    }
}
