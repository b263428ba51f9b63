/*
 * Binds the fragment's view fields to the views in its inflated layout and wires the back view and
 * the four box buttons to the fragment's single onClick handler. Binding and unbinding come as a
 * pair. bind looks up each view by resource id, assigns it to the matching field and keeps each
 * clickable view on the unbinder. InnerUnbinder.unbind later clears those listeners and nulls the
 * fields, so the view tree stops referring to the fragment.
 */
package com.welvarix.php.youle.ui.module.usercenter.livenessbox;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

// Generated code from Butter Knife. Do not modify!
public class LivenessBoxFragment$$ViewBinder<T extends LivenessBoxFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Calls the superclass first so the base fragment's own views are bound, then binds this
   * fragment's views in layout order. It returns the same unbinder object, which now also holds
   * the five clickable views.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast works only if super.bind returns this class's InnerUnbinder, which the
    // createUnbinder override below supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // A required lookup fails, with this field description in the message, if the id is missing
    // from the layout, so every id listed here must exist in fragment_liveness_box.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_top_container, "field 'llTopContainer'");
    target.llTopContainer = finder.castView(view, R.id.ll_top_container, "field 'llTopContainer'");
    view = finder.findRequiredView(source, R.id.ib_liveness_box_twenty, "field 'ibLivenessBoxTwenty' and method 'onClick'");
    target.ibLivenessBoxTwenty = finder.castView(view, R.id.ib_liveness_box_twenty, "field 'ibLivenessBoxTwenty'");
    // The view is kept so that unbind can detach its listener even after the target's field has
    // been nulled.
    unbinder.twentyView = view;
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four boxes and the back view call the same handler, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_liveness_box_fifty, "field 'ibLivenessBoxFifty' and method 'onClick'");
    target.ibLivenessBoxFifty = finder.castView(view, R.id.ib_liveness_box_fifty, "field 'ibLivenessBoxFifty'");
    unbinder.fiftyView = view;
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_liveness_box_seventy, "field 'ibLivenessBoxSeventy' and method 'onClick'");
    target.ibLivenessBoxSeventy = finder.castView(view, R.id.ib_liveness_box_seventy, "field 'ibLivenessBoxSeventy'");
    unbinder.seventyView = view;
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_liveness_box_hundred, "field 'ibLivenessBoxHundred' and method 'onClick'");
    target.ibLivenessBoxHundred = finder.castView(view, R.id.ib_liveness_box_hundred, "field 'ibLivenessBoxHundred'");
    unbinder.hundredView = view;
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_total_activity_progress, "field 'pbTotalActivityProgress'");
    target.pbTotalActivityProgress = finder.castView(view, R.id.pb_total_activity_progress, "field 'pbTotalActivityProgress'");
    view = finder.findRequiredView(source, R.id.tv_progress_twenty, "field 'tvProgressTwenty'");
    target.tvProgressTwenty = finder.castView(view, R.id.tv_progress_twenty, "field 'tvProgressTwenty'");
    view = finder.findRequiredView(source, R.id.tv_progress_fifty, "field 'tvProgressFifty'");
    target.tvProgressFifty = finder.castView(view, R.id.tv_progress_fifty, "field 'tvProgressFifty'");
    view = finder.findRequiredView(source, R.id.tv_progress_seventy, "field 'tvProgressSeventy'");
    target.tvProgressSeventy = finder.castView(view, R.id.tv_progress_seventy, "field 'tvProgressSeventy'");
    view = finder.findRequiredView(source, R.id.tv_progress_hundred, "field 'tvProgressHundred'");
    target.tvProgressHundred = finder.castView(view, R.id.tv_progress_hundred, "field 'tvProgressHundred'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    // The back view is bound only for its click, so it has no field on the target and only the
    // unbinder keeps it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Builds the unbinder subclass that bind casts to and fills with the clickable views.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LivenessBoxFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View twentyView;
    View fiftyView;
    View seventyView;
    View hundredView;
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base unbinder runs first, then each field is nulled and each stored listener removed, so
     * the anonymous listeners no longer keep the fragment reachable.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;
      target.llTopContainer = null;
      twentyView.setOnClickListener(null);
      target.ibLivenessBoxTwenty = null;
      fiftyView.setOnClickListener(null);
      target.ibLivenessBoxFifty = null;
      seventyView.setOnClickListener(null);
      target.ibLivenessBoxSeventy = null;
      hundredView.setOnClickListener(null);
      target.ibLivenessBoxHundred = null;
      target.pbTotalActivityProgress = null;
      target.tvProgressTwenty = null;
      target.tvProgressFifty = null;
      target.tvProgressSeventy = null;
      target.tvProgressHundred = null;
      target.llContainer = null;
      // The back view has no target field, so clearing its listener is all that is needed.
      backView.setOnClickListener(null);

    }
  }
}
