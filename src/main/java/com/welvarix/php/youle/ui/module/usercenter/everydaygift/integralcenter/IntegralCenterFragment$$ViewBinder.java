/*
 * Wires IntegralCenterFragment's views to the layout after the base binder has run. It looks up
 * each required view by id and stores it in the fragment's fields. It also attaches debounced
 * click listeners to the commit button and the back icon, and both listeners forward to onClick.
 * The returned InnerUnbinder keeps those two clickable views so that unbind can detach the
 * listeners and clear the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.integralcenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class IntegralCenterFragment$$ViewBinder<T extends IntegralCenterFragment> extends BaseFragment$$ViewBinder<T> {
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on the base bind returning what createUnbinder made, which in this class is
    // an InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id bound here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_remaining_available_integeral, "field 'tvRemainingAvailableIntegeral'");
    target.tvRemainingAvailableIntegeral = finder.castView(view, R.id.tv_remaining_available_integeral, "field 'tvRemainingAvailableIntegeral'");
    view = finder.findRequiredView(source, R.id.et_amount_exchanged, "field 'etAmountExchanged'");
    target.etAmountExchanged = finder.castView(view, R.id.et_amount_exchanged, "field 'etAmountExchanged'");
    view = finder.findRequiredView(source, R.id.tv_expend_integeral, "field 'tvExpendIntegeral'");
    target.tvExpendIntegeral = finder.castView(view, R.id.tv_expend_integeral, "field 'tvExpendIntegeral'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    // The view is kept on the unbinder because unbind needs it to remove the listener; the back
    // icon has no field in the fragment, so this is its only stored reference.
    unbinder.btCommitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // repeated commit requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  protected static class InnerUnbinder<T extends IntegralCenterFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View btCommitView;
    View ivBackView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base unbind first, then clears this class's fields; after this the fragment's view
     * fields must not be used.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      target.tvRemainingAvailableIntegeral = null;
      target.etAmountExchanged = null;
      target.tvExpendIntegeral = null;
      target.btCommit = null;

      // Listeners are removed so these views stop calling into a fragment whose fields are now
      // null.
      btCommitView.setOnClickListener(null);
      ivBackView.setOnClickListener(null);
    }
  }
}
