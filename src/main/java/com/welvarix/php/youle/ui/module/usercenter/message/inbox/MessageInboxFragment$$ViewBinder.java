/*
 * Binds the inbox fragment's fields and its back-button click, after the base fragment's bindings
 * run. bind looks up each required view by id, casts it into the matching field, and routes the
 * back icon to backClick. The unbinder keeps the back view so that unbind can clear its listener
 * along with the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.inbox;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class MessageInboxFragment$$ViewBinder<T extends MessageInboxFragment> extends BaseFragment$$ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // super.bind builds its unbinder through createUnbinder below, which is why the cast to
        // InnerUnbinder holds.
        MessageInboxFragment$$ViewBinder.InnerUnbinder<T> unbinder = (MessageInboxFragment$$ViewBinder.InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        // findRequiredView throws with the given description if the id is missing. The mInboxRv
        // field is bound to the message_outbox_rv id.
        view = finder.findRequiredView(source, R.id.message_outbox_rv, "field 'mInboxRv'");
        target.mInboxRv = finder.castView(view, R.id.message_outbox_rv, "field 'mInboxRv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_message_unread_num, "field 'rlMessageUnreadNum'");
        target.rlMessageUnreadNum = finder.castView(view, R.id.rl_message_unread_num, "field 'rlMessageUnreadNum'");
        view = finder.findRequiredView(source, R.id.tv_message_unread_num, "field 'tvMessageUnreadNum'");
        target.tvMessageUnreadNum = finder.castView(view, R.id.tv_message_unread_num, "field 'tvMessageUnreadNum'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        unbinder.backView = view;
        // A debouncing listener ignores further clicks until its reset is posted to the main
        // thread, so a quick double tap calls backClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        return unbinder;
    }

    @Override
    protected MessageInboxFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new MessageInboxFragment$$ViewBinder.InnerUnbinder<T>(target);
    }


    /**
     * Keeps the back view because its click listener is the one binding that must be removed
     * rather than nulled.
     */
    protected static class InnerUnbinder<T extends MessageInboxFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {

        View backView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base fields are cleared first. After unbind the fragment's view fields are null and
            // must not be used.
            super.unbind(target);
            target.mInboxRv = null;
            target.tvTitle = null;
            target.rlMessageUnreadNum = null;
            target.tvMessageUnreadNum = null;

            // Removing the listener drops the view's reference to the fragment.
            backView.setOnClickListener(null);
        }
    }

}
