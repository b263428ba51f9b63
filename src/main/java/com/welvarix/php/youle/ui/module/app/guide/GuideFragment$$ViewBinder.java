/*
 * Wires the guide fragment's slider and buttons from its layout and returns an unbinder that
 * undoes the wiring. bind fills the fields and click listeners after the base binder runs, and
 * unbind clears them in the same order after the base unbinder runs.
 */
package com.welvarix.php.youle.ui.module.app.guide;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;
import com.jalrotec.smartimageslider.SliderLayout;

public class GuideFragment$$ViewBinder<T extends GuideFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects the InnerUnbinder that createUnbinder below supplies, so the clicked views
    // can be recorded on it.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.guide_slider, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.guide_slider, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.guide_entrance_ib, "field 'mEnterBtn' and method 'entranceButtonClick'");
    target.mEnterBtn = finder.castView(view, R.id.guide_entrance_ib, "field 'mEnterBtn'");
    // The same view serves as both field and click target; it is kept so unbind can remove its
    // listener.
    unbinder.entranceButtonView = view;
    // Debouncing drops clicks that come in quick succession, so one tap makes one presenter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entranceButtonClick();
      }
    });
    // The skip button has no field, only a click handler.
    view = finder.findRequiredView(source, R.id.guide_skip_ib, "method 'skipButtonClick'");
    unbinder.skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipButtonClick();
      }
    });
    return unbinder;
  }

  @Override
  protected GuideFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new GuideFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GuideFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View entranceButtonView;

    View skipButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mSliderLayout = null;

      // Removing the listeners drops the anonymous listeners that hold a reference to the
      // fragment.
      entranceButtonView.setOnClickListener(null);
      target.mEnterBtn = null;

      skipButtonView.setOnClickListener(null);
    }
  }
}
