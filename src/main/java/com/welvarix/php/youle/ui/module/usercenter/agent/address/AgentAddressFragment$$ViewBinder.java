/*
 * Wires the address fragment to its layout: bind finds the title text, the address list and the
 * back button, stores the first two on the fragment and routes back clicks to its onClick, while
 * InnerUnbinder undoes this. super.bind runs first and returns the unbinder made by
 * createUnbinder, on which this binder then records the back button.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class AgentAddressFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.agent.address.AgentAddressFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a missing view
    // surfaces at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.address_rv, "field 'addressRv'");
    target.addressRv = finder.castView(view, R.id.address_rv, "field 'addressRv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap on back finishes once.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.agent.address.AgentAddressFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can detach the back listener; the fragment itself holds no field for
     * this button.
     */
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Clears the fragment's view references and the back listener so the torn-down view
      // hierarchy and the fragment stop referencing each other.
      super.unbind(target);
      target.tvTitle = null;
      target.addressRv = null;
      backView.setOnClickListener(null);
    }
  }
}
