/*
 * Binds the deposit coupons fragment's views with ButterKnife on top of the base fragment binder,
 * and wires clicks on the platform spinner and the submit button to the fragment's onClick. The
 * unbinder returned by bind keeps the two clicked views, so unbind can clear their listeners and
 * null the fragment's view fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.depositcoupons;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class DepositCouponsFragment$$ViewBinder<T extends DepositCouponsFragment>
        extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast expects super.bind to return an InnerUnbinder, as created by createUnbinder
        // below.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // If the id is missing from the layout, findRequiredView fails with the given description
        // instead of returning null.
        view = (View) finder.findRequiredView(source, R.id.deposit_coupons_platform_spinner,
                "field 'depositCouponsPlatformSpinner' and method 'onClick'");
        target.depositCouponsPlatformSpinner = (MySpinner) finder.castView(view,
                R.id.deposit_coupons_platform_spinner, "field 'depositCouponsPlatformSpinner'");
        // Kept on the unbinder so that unbind can remove this click listener later.
        unbinder.view2131296809 = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still
        // pending, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.deposit_coupons_amount_tv,
                "field 'depositCouponsAmountEt'");
        target.depositCouponsAmountEt = (EditText) finder.castView(
                view, R.id.deposit_coupons_amount_tv, "field 'depositCouponsAmountEt'");

        view = (View) finder.findRequiredView(source, R.id.deposit_coupons_code_tv,
                "field 'depositCouponsCodeEt'");
        target.depositCouponsCodeEt = (EditText) finder.castView(
                view, R.id.deposit_coupons_code_tv, "field 'depositCouponsCodeEt'");

        view = (View) finder.findRequiredView(source, R.id.deposit_coupons_submit_prompt_tv,
                "field 'depositCouponsSubmitPromptTv'");
        target.depositCouponsSubmitPromptTv = (TextView) finder.castView(
                view, R.id.deposit_coupons_submit_prompt_tv, "field 'depositCouponsSubmitPromptTv'");

        // The submit button gets only a click handler and no field holds it, so the unbinder keeps
        // the only reference.
        view = (View) finder.findRequiredView(source, R.id.deposit_coupons_submit_btn,
                "method 'onClick'");
        unbinder.view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DepositCouponsFragment>
            extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View view2131296809;
        View view2131296810;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base fields are cleared first, then this screen's listeners and fields, so the
            // fragment keeps no view references after unbinding.
            super.unbind(target);
            view2131296809.setOnClickListener(null);
            view2131296810.setOnClickListener(null);

            target.depositCouponsPlatformSpinner = null;
            target.depositCouponsAmountEt = null;
            target.depositCouponsCodeEt = null;
            target.depositCouponsSubmitPromptTv = null;
        }
    }
}
