/*
 * Binds MessageFragment's back icon, title, two tab labels and pager to their layout views after
 * the base binder runs. It wires the back icon to backClick and each tab label to its own
 * tab-switch method. The returned InnerUnbinder keeps the three clickable views so unbind can
 * remove their listeners and clear the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // This view is both a field and a click target, so one lookup serves both, and the view is
        // also kept on the unbinder for removing its listener later.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        unbinder.ivBackView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled. The same wiring is repeated for both tab labels.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.backClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.message_tab_inbox_tv, "field 'messageTabInboxTv' and method 'inboxTabClick'");
        target.messageTabInboxTv = finder.castView(view, R.id.message_tab_inbox_tv, "field 'messageTabInboxTv'");
        unbinder.messageTabInboxTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.inboxTabClick();
            }
        });
        view = finder.findRequiredView(source, R.id.message_tab_outbox_tv, "field 'messageTabOutboxTv' and method 'outboxTabClick'");
        target.messageTabOutboxTv = finder.castView(view, R.id.message_tab_outbox_tv, "field 'messageTabOutboxTv'");
        unbinder.messageTabOutboxTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.outboxTabClick();
            }
        });
        // The pager takes no clicks, so the unbinder keeps no reference to it and only nulls the
        // field.
        view = finder.findRequiredView(source, R.id.message_content_vp, "field 'mContentVp'");
        target.mContentVp = finder.castView(view, R.id.message_content_vp, "field 'mContentVp'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MessageFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View ivBackView;
        View messageTabInboxTvView;
        View messageTabOutboxTvView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Each listener is removed through the view stored on the unbinder, because the
            // anonymous listeners capture target and would keep the fragment reachable from the
            // views.
            this.ivBackView.setOnClickListener(null);
            target.ivBack = null;
            target.tvTitle = null;
            this.messageTabInboxTvView.setOnClickListener(null);
            target.messageTabInboxTv = null;
            this.messageTabOutboxTvView.setOnClickListener(null);
            target.messageTabOutboxTv = null;
            target.mContentVp = null;
        }
    }
}
