/*
 * Binds PrivateBenefitDetailFragment's views and back-button click on top of whatever the base
 * binder binds, and undoes all of it on unbind. bind looks up four required views plus the back
 * view from the source and assigns them to the target's fields. The InnerUnbinder keeps the back
 * view so that unbind can detach its listener after nulling the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class PrivateBenefitDetailFragment$$ViewBinder<T extends PrivateBenefitDetailFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Base bindings run first. The cast expects createUnbinder below to have supplied this
        // class's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent from the source.
        // castView throws when the found view is not of the declared type.
        view = ((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = ((View) finder.findRequiredView(source, R.id.iv_level_img, "field 'ivLevelImg'"));
        target.ivLevelImg = (ImageView) finder.castView(view, R.id.iv_level_img, "field 'ivLevelImg'");
        view = ((View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'tvVipLevel'"));
        target.tvVipLevel = (TextView) finder.castView(view, R.id.tv_vip_level, "field 'tvVipLevel'");
        view = ((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"));
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'"));
        // Kept on the unbinder because unbind needs this view to remove the listener, and the
        // target has no field for it.
        unbinder.backView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick();

            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PrivateBenefitDetailFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View backView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base bindings are released first. Then the four view fields are nulled and the back
            // listener removed, so the fragment no longer holds views after unbind.
            super.unbind(target);

            target.tvTitle = null;
            target.ivLevelImg = null;
            target.tvVipLevel = null;
            target.recyclerView = null;

            backView.setOnClickListener(null);
        }
    }
}
