/*
 * Wires the outbox fragment's list, two text fields and send button from the inflated layout onto
 * the fragment, sends debounced button clicks to its sendButtonClick, and undoes that wiring on
 * unbind. bind runs the parent binder first so the base fragment's views are set, then casts the
 * parent's unbinder to InnerUnbinder, which holds because createUnbinder here returns that type.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.outbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseLazyFragment$$ViewBinder;
import com.welvarix.youle.R;

public class MessageOutboxFragment$$ViewBinder<T extends MessageOutboxFragment> extends BaseLazyFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when an id is absent from the layout, so
    // every id bound here must exist.
    view = finder.findRequiredView(source, R.id.message_outbox_rv, "field 'mOutboxRv'");
    target.mOutboxRv = finder.castView(view, R.id.message_outbox_rv, "field 'mOutboxRv'");
    view = finder.findRequiredView(source, R.id.message_outbox_send_title_et, "field 'messageOutboxSendTitleEt'");
    target.messageOutboxSendTitleEt = finder.castView(view, R.id.message_outbox_send_title_et, "field 'messageOutboxSendTitleEt'");
    view = finder.findRequiredView(source, R.id.message_outbox_send_content_et, "field 'messageOutboxSendContentEt'");
    target.messageOutboxSendContentEt = finder.castView(view, R.id.message_outbox_send_content_et, "field 'messageOutboxSendContentEt'");
    view = finder.findRequiredView(source, R.id.message_outbox_send_btn, "method 'sendButtonClick'");
    // Kept on the unbinder so unbind can detach the click listener later.
    unbinder.sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendButtonClick();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageOutboxFragment> extends BaseLazyFragment$$ViewBinder.InnerUnbinder<T> {
    View sendButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mOutboxRv = null;
      target.messageOutboxSendTitleEt = null;
      target.messageOutboxSendContentEt = null;

      // Clearing the listener drops the anonymous listener's reference to the target fragment.
      sendButtonView.setOnClickListener(null);
    }
  }
}
