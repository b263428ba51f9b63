/*
 * Wires the wallet fragment to its inflated layout and undoes the wiring on unbind. bind looks up
 * two text views and four clickable views, assigns the text views to the fragment and routes each
 * click to a fragment method. The superclass creates the unbinder through createUnbinder, which
 * returns the InnerUnbinder that bind casts to. The clickable views are stored on that unbinder so
 * unbind can clear their listeners.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class PersonalWalletFragment$$ViewBinder<T extends PersonalWalletFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The superclass binds inherited fields first and builds the unbinder through
        // createUnbinder below, so this cast holds only while that override returns InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // findRequiredView fails, citing the quoted description, when the layout lacks this id.
        View view = (View) finder.findRequiredView(source, R.id.tv_main_account_balance, "field 'tvMainAccountBalance'");
        target.tvMainAccountBalance = (TextView) finder.castView(view, R.id.tv_main_account_balance, "field 'tvMainAccountBalance'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_account_category, "field 'tvAccountCategory'");
        target.tvAccountCategory = (TextView) finder.castView(view2, R.id.tv_account_category, "field 'tvAccountCategory'");
        View view3 = (View) finder.findRequiredView(source, R.id.iv_close, "method 'close'");
        // Kept so unbind can detach this listener later.
        unbinder.view2131297093 = view3;
        // DebouncingOnClickListener ignores a click that follows another too closely, so rapid
        // taps do not call close repeatedly.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.tv_quick_deposit, "method 'quickDeposit'");
        unbinder.view2131297738 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.quickDeposit();
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.tv_indoor_transfers, "method 'indoorTransfers'");
        unbinder.view2131297674 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.indoorTransfers();
            }
        });
        View view6 = (View) finder.findRequiredView(source, R.id.tv_security_withdrawal, "method 'securityWithdrawal'");
        unbinder.view2131297767 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.securityWithdrawal();
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds each view that bind gave a click listener, for clearing in unbind.
     */
    protected static class InnerUnbinder<T extends PersonalWalletFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View view2131297093;
        View view2131297674;
        View view2131297738;
        View view2131297767;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Nulling the fields stops the fragment from holding the old view tree after unbind.
            target.tvMainAccountBalance = null;
            target.tvAccountCategory = null;
            // Clearing the listeners drops the anonymous listeners, and with them their captured
            // reference to the fragment.
            this.view2131297093.setOnClickListener(null);
            this.view2131297738.setOnClickListener(null);
            this.view2131297674.setOnClickListener(null);
            this.view2131297767.setOnClickListener(null);
        }
    }
}
