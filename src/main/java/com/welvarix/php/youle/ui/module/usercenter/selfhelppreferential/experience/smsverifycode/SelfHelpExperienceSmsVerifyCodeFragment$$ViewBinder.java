/*
 * Binds the dialog fragment's code field and image. It routes taps on the image, the close icon
 * and the fetch button to the fragment's onClick through debouncing listeners. bind finds each
 * view by id and fails if a required one is missing. It stores the clickable views in the
 * InnerUnbinder it returns. That unbinder later clears the fields and removes the listeners, and
 * it can run only once: a second unbind throws.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsverifycode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class SelfHelpExperienceSmsVerifyCodeFragment$$ViewBinder<T extends SelfHelpExperienceSmsVerifyCodeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // createUnbinder is a protected hook, so an overriding binder can supply an unbinder with
        // more slots.
        SelfHelpExperienceSmsVerifyCodeFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.sms_verify_code_et, "field 'smsVerifyCodeEt'");
        target.smsVerifyCodeEt = finder.castView(view, R.id.sms_verify_code_et, "field 'smsVerifyCodeEt'");
        // The image both fills a field and takes a tap, so its view is kept for unbind to remove
        // the listener.
        view = finder.findRequiredView(source, R.id.sms_verify_code_iv, "field 'smsVerifyCodeIv' and method 'onClick'");
        target.smsVerifyCodeIv = finder.castView(view, R.id.sms_verify_code_iv, "field 'smsVerifyCodeIv'");
        unbinder.smsVerifyCodeIvView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps before they reach the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close icon and fetch button have no field; their views are kept only so unbind can
        // remove their listeners.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        unbinder.closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.experience_sms_fetch_btn, "method 'onClick'");
        unbinder.fetchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SelfHelpExperienceSmsVerifyCodeFragment> implements Unbinder {
        private T target;

        View smsVerifyCodeIvView;

        View closeIvView;

        View fetchBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: null means unbind already ran, so a second call
            // throws IllegalStateException.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the fragment's two view fields and removes each of the three listeners set in
         * bind.
         */
        protected void unbind(T target) {
            target.smsVerifyCodeEt = null;
            smsVerifyCodeIvView.setOnClickListener(null);
            target.smsVerifyCodeIv = null;
            closeIvView.setOnClickListener(null);
            fetchBtnView.setOnClickListener(null);
        }
    }
}
