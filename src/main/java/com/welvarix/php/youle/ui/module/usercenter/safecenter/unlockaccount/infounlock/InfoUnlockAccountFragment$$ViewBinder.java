/*
 * Binds the info-unlock fragment to its layout. It looks up four text fields, stores them on the
 * fragment, and sends taps on the commit button to the fragment's onClick. Only the button gets a
 * listener, so InnerUnbinder keeps just that view, to detach it later along with clearing the four
 * fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.infounlock;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class InfoUnlockAccountFragment$$ViewBinder<T extends InfoUnlockAccountFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast expects super.bind to return the object made by createUnbinder below, so
    // btCommitView can be stored on it.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_game_account, "field 'etGameAccount'");
    target.etGameAccount = finder.castView(view, R.id.et_game_account, "field 'etGameAccount'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    // The button has no field on the fragment, so this view is kept only in the unbinder for later
    // cleanup; a missing id makes findRequiredView throw.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    unbinder.btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InfoUnlockAccountFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View btCommitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.etGameAccount = null;
      target.etRealName = null;
      target.etPhone = null;
      target.etEmail = null;

      // Clearing the listener drops the view's reference back to the fragment.
      btCommitView.setOnClickListener(null);
    }
  }
}
