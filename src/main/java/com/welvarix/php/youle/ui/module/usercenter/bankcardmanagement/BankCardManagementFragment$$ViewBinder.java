/*
 * Connects BankCardManagementFragment to its layout. It looks up the title text and the card list
 * by id and stores them in the fragment's fields. It also hooks the back icon to backClicked
 * through a debounced click listener. The returned unbinder keeps the back view so that unbinding
 * can clear that listener and null the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class BankCardManagementFragment$$ViewBinder<T extends BankCardManagementFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Lets the base binder handle the parent fields first, and reuses the unbinder it created
        // through createUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView throws when a view with this id is missing from the layout, so any
        // layout change must keep these ids.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rv_bank_cards, "field 'rvBankCards'");
        target.rvBankCards = finder.castView(view, R.id.rv_bank_cards, "field 'rvBankCards'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'backClicked'");
        // Kept on the unbinder because the listener set below has to be removed from this same
        // view later.
        unbinder.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backClicked();
            }
        });
        return unbinder;
    }

    @Override
    protected BankCardManagementFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BankCardManagementFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View ivBackView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Nulls the bound fields and drops the click listener, so the view tree no longer holds
         * the fragment after unbinding.
         */
        protected void unbind(T target) {
            super.unbind(target);
            target.tvTitle = null;
            target.rvBankCards = null;
            ivBackView.setOnClickListener(null);
        }
    }
}
