/*
 * Binds the bailout fragment's views after the base binder has bound its own, putting the title,
 * prompt and list views into the target's fields. It also hooks a debounced click on the exit icon
 * to the fragment's onClick. The returned unbinder later clears those fields and removes that
 * listener.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpBailoutFragment$$ViewBinder<T extends SelfHelpBailoutFragment> extends
    BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects super.bind to return the unbinder made by createUnbinder below, which has
    // the commonExitIv slot.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;

    // findRequiredView fails with the quoted field description if the layout lacks this id, so
    // every view bound here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");

    view = (View) finder.findRequiredView(source, R.id.bailout_prompt_tv, "field 'mPromptTv'");
    target.mPromptTv = (TextView) finder.castView(view, R.id.bailout_prompt_tv, "field 'mPromptTv'");

    view = (View) finder.findRequiredView(source, R.id.bailout_rv, "field 'bailoutRv'");
    target.bailoutRv = (RecyclerView) finder.castView(view, R.id.bailout_rv, "field 'bailoutRv'");

    view = (View) finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    // The exit icon has no field on the fragment, so the view is kept in the unbinder only so that
    // unbind can detach its listener.
    unbinder.commonExitIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelfHelpBailoutFragment> extends
      BaseFragment$$ViewBinder.InnerUnbinder<T> {

    View commonExitIv;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base unbinder runs first to clear the inherited bindings, then this class clears the
      // three fields and the exit listener bound here.
      super.unbind(target);
      target.commonTitleTv = null;
      target.mPromptTv = null;
      target.bailoutRv = null;

      commonExitIv.setOnClickListener(null);
    }
  }
}
