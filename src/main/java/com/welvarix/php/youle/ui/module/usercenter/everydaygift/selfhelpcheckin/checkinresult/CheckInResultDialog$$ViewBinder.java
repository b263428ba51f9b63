/*
 * Binds the check-in result dialog's views. bind looks up each required view in the source by id,
 * casts it to its field type and stores it in the matching field of the target dialog, then gives
 * the acknowledge button a debouncing click listener that calls onNotedClicked. It returns an
 * InnerUnbinder that holds the target and the button. Its unbind clears each bound field and
 * removes that listener. bind must run before the dialog's fields are read, and unbind may run
 * only once per bind.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.checkinresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class CheckInResultDialog$$ViewBinder<T extends CheckInResultDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first, through an overridable factory, so a subclass binder can supply
    // its own unbinder type.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks the id, and
    // castView does the same if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.check_in_result_success_title_iv, "field 'mSuccessTitleIv'");
    target.mSuccessTitleIv = finder.castView(view, R.id.check_in_result_success_title_iv, "field 'mSuccessTitleIv'");
    view = finder.findRequiredView(source, R.id.check_in_result_successful_root_rtl, "field 'mSuccessfulRootRtl'");
    target.mSuccessfulRootRtl = finder.castView(view, R.id.check_in_result_successful_root_rtl, "field 'mSuccessfulRootRtl'");
    view = finder.findRequiredView(source, R.id.check_in_result_continuous_first_day_tv, "field 'mContinuousFirstDayTv'");
    target.mContinuousFirstDayTv = finder.castView(view, R.id.check_in_result_continuous_first_day_tv, "field 'mContinuousFirstDayTv'");
    view = finder.findRequiredView(source, R.id.check_in_result_continuous_second_day_tv, "field 'mContinuousSecondDayTv'");
    target.mContinuousSecondDayTv = finder.castView(view, R.id.check_in_result_continuous_second_day_tv, "field 'mContinuousSecondDayTv'");
    view = finder.findRequiredView(source, R.id.check_in_result_continuous_third_day_tv, "field 'mContinuousThirdDayTv'");
    target.mContinuousThirdDayTv = finder.castView(view, R.id.check_in_result_continuous_third_day_tv, "field 'mContinuousThirdDayTv'");
    view = finder.findRequiredView(source, R.id.check_in_result_successful_msg_tv, "field 'mSuccessfulMsgTv'");
    target.mSuccessfulMsgTv = finder.castView(view, R.id.check_in_result_successful_msg_tv, "field 'mSuccessfulMsgTv'");
    view = finder.findRequiredView(source, R.id.check_in_result_failure_root_ll, "field 'mFailureRootLl'");
    target.mFailureRootLl = finder.castView(view, R.id.check_in_result_failure_root_ll, "field 'mFailureRootLl'");
    view = finder.findRequiredView(source, R.id.check_in_result_failure_msg_tv, "field 'mFailureMsgTv'");
    target.mFailureMsgTv = finder.castView(view, R.id.check_in_result_failure_msg_tv, "field 'mFailureMsgTv'");
    view = finder.findRequiredView(source, R.id.check_in_result_noted_btn, "method 'onNotedClicked'");
    // The button is kept in the unbinder so that unbind can detach its listener later.
    unbinder.notedView = view;
    // DebouncingOnClickListener ignores a repeat tap that comes before the previous one is
    // handled, so a quick double tap calls onNotedClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotedClicked();
      }
    });
    return unbinder;
  }


  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CheckInResultDialog> implements Unbinder {
    private T target;

    View notedView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSuccessTitleIv = null;
      target.mSuccessfulRootRtl = null;
      target.mContinuousFirstDayTv = null;
      target.mContinuousSecondDayTv = null;
      target.mContinuousThirdDayTv = null;
      target.mSuccessfulMsgTv = null;
      target.mFailureRootLl = null;
      target.mFailureMsgTv = null;

      // notedView is set only by bind, so unbind expects bind to have run first.
      notedView.setOnClickListener(null);
    }
  }
}
