/*
 * Butter Knife view binder for the customer service fragment. bind finds each required view in the
 * source and casts it into the fragment's fields. It also wires a long press on the QR code and a
 * click on the back button to fragment methods. The views that carry listeners are kept on an
 * InnerUnbinder, so unbind can detach those listeners and null the fields afterwards; bind must
 * therefore run before unbind.
 */
package com.welvarix.php.youle.ui.module.usercenter.vipexclusivecustomerservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class VipExclusiveCustomerServiceFragment$$ViewBinder<T extends VipExclusiveCustomerServiceFragment>
        extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The base bind creates its unbinder through createUnbinder, which this class overrides to
        // return an InnerUnbinder, so this cast holds.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.vip_exclusive_customer_service_bg_iv, "field 'mBgIv'");
        target.mBgIv = (ImageView) finder.castView(view, R.id.vip_exclusive_customer_service_bg_iv, "field 'mBgIv'");
        view = (View) finder.findRequiredView(source, R.id.vip_exclusive_customer_service_name_tv, "field 'mNameTv'");
        target.mNameTv = (TextView) finder.castView(view, R.id.vip_exclusive_customer_service_name_tv, "field 'mNameTv'");
        // findRequiredView throws if the layout lacks this id, and the description names both the
        // field and the method that need the view.
        view = (View) finder.findRequiredView(source, R.id.vip_exclusive_customer_service_qr_code_iv, "field 'mQrCodeIv' and method 'saveQrCodeToGallery'");
        target.mQrCodeIv = (ImageView) finder.castView(view, R.id.vip_exclusive_customer_service_qr_code_iv, "field 'mQrCodeIv'");
        unbinder.qrCodeIvView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // Returns whatever saveQrCodeToGallery returns; that method always returns true,
                // so the long press is consumed.
                return target.saveQrCodeToGallery();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        unbinder.backIvView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onBackClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends VipExclusiveCustomerServiceFragment>
            extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View qrCodeIvView;

        View backIvView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Listeners are removed and fields nulled so the fragment keeps no references to its
            // views after unbind.
            super.unbind(target);
            target.mTvTitle = null;
            target.mBgIv = null;
            target.mNameTv = null;
            qrCodeIvView.setOnLongClickListener(null);
            target.mQrCodeIv = null;
            backIvView.setOnClickListener(null);
        }
    }
}
