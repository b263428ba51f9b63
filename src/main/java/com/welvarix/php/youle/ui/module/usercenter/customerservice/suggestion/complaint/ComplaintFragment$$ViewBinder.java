/*
 * Connects ComplaintFragment's layout to its fields and click handler through Butter Knife, and
 * returns an unbinder that undoes that wiring. bind first lets the base binder handle inherited
 * fields. It then looks up each required view by id, casts it into the fragment's field, and
 * routes clicks on the question-type spinner and the commit button to the fragment's click method.
 * The unbinder keeps those two clicked views so it can detach their listeners when the fragment
 * fields are nulled.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.complaint;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class ComplaintFragment$$ViewBinder<T extends ComplaintFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = (EditText) finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = (View) finder.findRequiredView(source, R.id.ms_question_type, "field 'questionSpinner' and method 'click'");
    target.questionSpinner = (MySpinner) finder.castView(view, R.id.ms_question_type, "field 'questionSpinner'");
    unbinder.questionTypeView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = (EditText) finder.castView(view, R.id.et_desc, "field 'etDesc'");
    view = (View) finder.findRequiredView(source, R.id.bt_commit, "method 'click'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ComplaintFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View questionTypeView;
    View commitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Clearing the listeners on the kept views stops them from calling into the fragment after
     * unbind.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.etAccount = null;
      questionTypeView.setOnClickListener(null);
      target.questionSpinner = null;
      target.etDesc = null;
      commitView.setOnClickListener(null);
    }
  }
}
