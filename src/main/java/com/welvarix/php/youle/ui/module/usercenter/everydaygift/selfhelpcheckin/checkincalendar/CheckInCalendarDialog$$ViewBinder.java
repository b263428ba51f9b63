/*
 * Binds CheckInCalendarDialog's mCalendar field to the R.id.check_in_calendar view in the given
 * source through ButterKnife's Finder, and returns an unbinder that clears the field again.
 * findRequiredView fails when the view is absent, and castView checks that it is a SignCalendar.
 * The unbinder works once: after the first unbind its target is null, so a second call throws
 * IllegalStateException.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.checkincalendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.php.youle.ui.widget.calendarview.SignCalendar;
import com.welvarix.youle.R;

public class CheckInCalendarDialog$$ViewBinder<T extends CheckInCalendarDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.check_in_calendar, "field 'mCalendar'");
    target.mCalendar = (SignCalendar) finder.castView(view, R.id.check_in_calendar, "field 'mCalendar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CheckInCalendarDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCalendar = null;
    }
  }
}
