/*
 * Binds IndoorTransferFragment's views by resource id and wires its back and submit buttons, then
 * undoes both on unbind. bind first calls the parent binder, then looks up each required view and
 * casts it into the fragment's field. It keeps the two clickable views on the InnerUnbinder so
 * that unbind can clear every field and detach their listeners.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class IndoorTransferFragment$$ViewBinder<T extends IndoorTransferFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent bind binds the base fragment's own views and returns the object made by
    // createUnbinder below, which is why this cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so every id bound here must exist in the fragment layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.indoor_transfer_platform_rv, "field 'mPlatformRv'");
    target.mPlatformRv = finder.castView(view, R.id.indoor_transfer_platform_rv, "field 'mPlatformRv'");
    view = finder.findRequiredView(source, R.id.indoor_transfer_out_platform_tv, "field 'mOutPlatformTv'");
    target.mOutPlatformTv = finder.castView(view, R.id.indoor_transfer_out_platform_tv, "field 'mOutPlatformTv'");
    view = finder.findRequiredView(source, R.id.indoor_transfer_in_platform_tv, "field 'mInPlatformTv'");
    target.mInPlatformTv = finder.castView(view, R.id.indoor_transfer_in_platform_tv, "field 'mInPlatformTv'");
    view = finder.findRequiredView(source, R.id.indoor_transfer_amount_et, "field 'mAmountEt'");
    target.mAmountEt = finder.castView(view, R.id.indoor_transfer_amount_et, "field 'mAmountEt'");
    view = finder.findRequiredView(source, R.id.indoor_transfer_prompt_tv, "field 'mPromptTv'");
    target.mPromptTv = finder.castView(view, R.id.indoor_transfer_prompt_tv, "field 'mPromptTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    // Both buttons route to the one onClick, which switches on the view id; the debouncing
    // listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.indoor_transfer_submit_btn, "method 'onClick'");
    unbinder.submitBtnView = view;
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IndoorTransferFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;

    View submitBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mTvTitle = null;
      target.mPlatformRv = null;
      target.mOutPlatformTv = null;
      target.mInPlatformTv = null;
      target.mAmountEt = null;
      target.mPromptTv = null;

      ivBackView.setOnClickListener(null);
      submitBtnView.setOnClickListener(null);
    }
  }
}
