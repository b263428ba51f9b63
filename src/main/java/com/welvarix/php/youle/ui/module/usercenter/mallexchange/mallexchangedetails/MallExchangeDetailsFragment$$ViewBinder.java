/*
 * Binds MallExchangeDetailsFragment's title and three recipient inputs to their layout views, and
 * routes clicks on the back icon and the submit button to the fragment's onClick after the base
 * binder has run. The returned InnerUnbinder keeps the two clickable views, so unbind can detach
 * their listeners and clear every bound field.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange.mallexchangedetails;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class MallExchangeDetailsFragment$$ViewBinder<T extends MallExchangeDetailsFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base bind returning the object made by createUnbinder, which here
        // is always an InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView throws an exception naming the field when the layout lacks the id, so a
        // renamed view id fails at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_recipient_name, "field 'etRecipientName'");
        target.etRecipientName = finder.castView(view, R.id.et_recipient_name, "field 'etRecipientName'");
        view = finder.findRequiredView(source, R.id.et_recipient_address, "field 'etRecipientAddress'");
        target.etRecipientAddress = finder.castView(view, R.id.et_recipient_address, "field 'etRecipientAddress'");
        view = finder.findRequiredView(source, R.id.et_recipient_number, "field 'etRecipientNumber'");
        target.etRecipientNumber = finder.castView(view, R.id.et_recipient_number, "field 'etRecipientNumber'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Kept on the unbinder because the fragment has no field for this view, yet its listener
        // must still be removed on unbind.
        unbinder.ivBackView = view;
        // Both clickable views share the fragment's onClick, which tells them apart by view id.
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_receiving_gift, "method 'onClick'");
        unbinder.btReceivingGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MallExchangeDetailsFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View btReceivingGiftView;
        View ivBackView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The anonymous listeners capture target, so removing them and nulling the fields
            // stops the old view tree and the fragment from holding each other.
            super.unbind(target);
            target.tvTitle = null;
            target.etRecipientName = null;
            target.etRecipientAddress = null;
            target.etRecipientNumber = null;
            this.ivBackView.setOnClickListener(null);
            this.btReceivingGiftView.setOnClickListener(null);
        }
    }
}
