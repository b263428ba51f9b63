/*
 * Wires the views of an UpdateFragment to its fields and its click handler, and undoes that
 * wiring. bind looks up each view by id as required and casts it into the matching field. The
 * close icon and the three buttons also get a debouncing listener that forwards to target.onClick,
 * and these four views are kept on the returned InnerUnbinder. unbind clears the four listeners,
 * nulls every bound field and may run only once per binding.
 */
package com.welvarix.php.youle.ui.module.home.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

/**
 * T is bounded by UpdateFragment so that its package-visible view fields can be assigned directly.
 */
public class UpdateFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.home.update.UpdateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description names the field and method for the error raised when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.update_close_iv, "field 'updateCloseIv' and method 'onClick'");
    target.updateCloseIv = finder.castView(view, R.id.update_close_iv, "field 'updateCloseIv'");
    // Kept so unbind can detach this listener through the view itself, even after the field has
    // been nulled.
    viewBinding.updateCloseIvView = view;
    // A DebouncingOnClickListener ignores further clicks until the current frame is done, so a
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only assigned, so the unbinder needs no reference to them.
    view = finder.findRequiredView(source, R.id.update_title_tv, "field 'updateTitleTv'");
    target.updateTitleTv = finder.castView(view, R.id.update_title_tv, "field 'updateTitleTv'");
    view = finder.findRequiredView(source, R.id.update_content_tv, "field 'updateContentTv'");
    target.updateContentTv = finder.castView(view, R.id.update_content_tv, "field 'updateContentTv'");
    view = finder.findRequiredView(source, R.id.update_version_name_tv, "field 'updateVersionNameTv'");
    target.updateVersionNameTv = finder.castView(view, R.id.update_version_name_tv, "field 'updateVersionNameTv'");
    view = finder.findRequiredView(source, R.id.update_confirm_btn, "field 'updateConfirmBtn' and method 'onClick'");
    target.updateConfirmBtn = finder.castView(view, R.id.update_confirm_btn, "field 'updateConfirmBtn'");
    viewBinding.updateConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_cancel_btn, "field 'updateCancelBtn' and method 'onClick'");
    target.updateCancelBtn = finder.castView(view, R.id.update_cancel_btn, "field 'updateCancelBtn'");
    viewBinding.updateCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_confirm_root, "field 'updateConfirmRoot'");
    target.updateConfirmRoot = finder.castView(view, R.id.update_confirm_root, "field 'updateConfirmRoot'");
    view = finder.findRequiredView(source, R.id.update_only_confirm_btn, "field 'updateOnlyConfirmBtn' and method 'onClick'");
    target.updateOnlyConfirmBtn = finder.castView(view, R.id.update_only_confirm_btn, "field 'updateOnlyConfirmBtn'");
    viewBinding.updateOnlyConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  /**
   * A hook that subclasses can override to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.home.update.UpdateFragment> implements Unbinder {
    private T target;

    View updateCloseIvView;
    View updateConfirmBtnView;
    View updateCancelBtnView;
    View updateOnlyConfirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails fast instead of touching a fragment that has already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners through the stored views and nulls the fields, so the fragment no
     * longer holds its view hierarchy.
     */
    protected void unbind(T target) {
      updateCloseIvView.setOnClickListener(null);
      target.updateCloseIv = null;
      target.updateTitleTv = null;
      target.updateContentTv = null;
      target.updateVersionNameTv = null;
      updateConfirmBtnView.setOnClickListener(null);
      target.updateConfirmBtn = null;
      updateCancelBtnView.setOnClickListener(null);
      target.updateCancelBtn = null;
      target.updateConfirmRoot = null;
      updateOnlyConfirmBtnView.setOnClickListener(null);
      target.updateOnlyConfirmBtn = null;
    }
  }
}
