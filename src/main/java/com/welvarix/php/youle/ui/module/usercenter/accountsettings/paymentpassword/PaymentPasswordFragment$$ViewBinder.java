/*
 * Connects a PaymentPasswordFragment to its layout. It assigns the title, the original-password
 * label and the three password fields from views found by resource ID. It also sends clicks on the
 * back icon and the submit button to the fragment's onClick. The base-fragment binder runs first
 * and its unbinder is extended. The two clicked views are kept on that unbinder, so unbind can
 * detach their listeners after clearing the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class PaymentPasswordFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword.PaymentPasswordFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Calling the parent first completes the base bindings; the parent obtains its unbinder
        // through createUnbinder, which this class overrides, so the cast to InnerUnbinder holds.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field when the layout lacks this
        // ID, so every ID here must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.payment_password_original_password_tv, "field 'mOriginalPasswordTv'");
        target.mOriginalPasswordTv = finder.castView(view, R.id.payment_password_original_password_tv, "field 'mOriginalPasswordTv'");
        view = finder.findRequiredView(source, R.id.payment_password_original_password_et, "field 'mOriginalPasswordEt'");
        target.mOriginalPasswordEt = finder.castView(view, R.id.payment_password_original_password_et, "field 'mOriginalPasswordEt'");
        view = finder.findRequiredView(source, R.id.payment_password_new_password_et, "field 'mNewPasswordEt'");
        target.mNewPasswordEt = finder.castView(view, R.id.payment_password_new_password_et, "field 'mNewPasswordEt'");
        view = finder.findRequiredView(source, R.id.payment_password_confirm_password_et, "field 'mConfirmPasswordEt'");
        target.mConfirmPasswordEt = finder.castView(view, R.id.payment_password_confirm_password_et, "field 'mConfirmPasswordEt'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");

        // The view is stored because unbind must remove this listener later, and the local
        // variable is reused for the next lookup.
        unbinder.ivBackView = view;
        // ButterKnife's debouncing listener ignores further clicks until the pending one is
        // released, so a quick double tap on back or submit acts once.
        view.setOnClickListener(new DebouncingOnClickListener () {

            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.payment_password_modify_btn, "method 'onClick'");

        unbinder.modifyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener () {

            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    /**
     * Returning the subclass lets the parent's bind create an unbinder that can hold the two
     * clicked views.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the clicked views and undoes both the field assignments and the click listeners.
     */
    protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword.PaymentPasswordFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder.InnerUnbinder<T> {

        View ivBackView;
        View modifyBtnView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Parent bindings are cleared first, then this class's own.
            super.unbind(target);

            // Clearing the fields stops the fragment from holding views after its layout is torn
            // down.
            target.mTvTitle = null;
            target.mOriginalPasswordTv = null;
            target.mOriginalPasswordEt = null;
            target.mNewPasswordEt = null;
            target.mConfirmPasswordEt = null;

            // These views are non-null only if bind ran to completion, since both are assigned
            // there.
            ivBackView.setOnClickListener(null);
            modifyBtnView.setOnClickListener(null);
        }
    }
}
