/*
 * Wires OfflineMemberFragment's views and click handling through ButterKnife, on top of what the
 * base fragment binder already binds. bind looks up each required view in source, stores the typed
 * view in the fragment's field, and routes clicks on the start time, end time, back and inquire
 * views to the fragment's single onClick. The returned unbinder keeps those four clickable views
 * so that unbind can clear their listeners and null the fragment's fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.offlinemember;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class OfflineMemberFragment$$ViewBinder<T extends OfflineMemberFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast relies on createUnbinder below returning this class's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout; the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        unbinder.startTimeView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap is handled only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        unbinder.endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        // Back and inquire are click targets only: the fragment has no fields for them, so only
        // the unbinder keeps a reference to them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_immediately_inquire, "method 'onClick'");
        unbinder.inquireView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }


    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }


    protected static class InnerUnbinder<T extends OfflineMemberFragment>
            extends BaseFragment$$ViewBinder.InnerUnbinder<T> {


        View startTimeView;

        View endTimeView;

        View backView;

        View inquireView;


        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Listeners are cleared before the fields are nulled, so the detached views no longer hold
         * a reference to the fragment.
         */
        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.tvTitle = null;
            startTimeView.setOnClickListener(null);
            target.tvStartTime = null;
            endTimeView.setOnClickListener(null);
            target.tvEndTime = null;
            target.rv = null;
            backView.setOnClickListener(null);
            inquireView.setOnClickListener(null);
        }
    }

}
