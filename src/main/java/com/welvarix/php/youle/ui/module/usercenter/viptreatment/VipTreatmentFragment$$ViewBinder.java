/*
 * Connects a VipTreatmentFragment's title, tab bar and back button to views in its layout, then
 * releases them. bind lets the base binder handle inherited bindings first. It then finds each
 * required view by id, casts it into the matching fragment field, and puts a debouncing click
 * listener on the back view. The unbinder from createUnbinder keeps that back view so unbind can
 * remove the listener and null both fields, which drops the fragment's references to the view
 * tree.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class VipTreatmentFragment$$ViewBinder<T extends VipTreatmentFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder below returns this subclass's InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ctl_vip_enjoyment_tab, "field 'ctlVipEnjoymentTab'");
        target.ctlVipEnjoymentTab = finder.castView(view, R.id.ctl_vip_enjoyment_tab, "field 'ctlVipEnjoymentTab'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // The back view is kept on the unbinder because no fragment field holds it, and unbind
        // needs it to clear the listener.
        unbinder.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });

        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends VipTreatmentFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View ivBackView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void unbind(T target) {
            super.unbind(target);
            target.tvTitle = null;
            target.ctlVipEnjoymentTab = null;
            ivBackView.setOnClickListener(null);
        }
    }
}
