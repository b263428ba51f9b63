/*
 * Binds PrivateBenefitFragment's three list views from its inflated layout and releases them on
 * unbind. bind first lets the base binder handle inherited fields and return its unbinder. It then
 * looks up each view by id and stores the cast view in the matching field of the target.
 * createUnbinder supplies this class's unbinder type, and the unbinder's unbind nulls the same
 * three fields after the base unbind has run.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MyGridView;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class PrivateBenefitFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.PrivateBenefitFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Each lookup passes a label naming the target field, so a missing id fails with a message
    // that says which field could not be bound.
    view = finder.findRequiredView(source, R.id.private_benefit_grade_gv, "field 'privateBenefitGradeGV'");
    target.privateBenefitGradeGV = finder.castView(view, R.id.private_benefit_grade_gv, "field 'privateBenefitGradeGV'");
    view = finder.findRequiredView(source, R.id.private_benefit_monthly_free_chips_rv, "field 'privateBenefitMonthlyFreeChipsRv'");
    target.privateBenefitMonthlyFreeChipsRv = finder.castView(view, R.id.private_benefit_monthly_free_chips_rv, "field 'privateBenefitMonthlyFreeChipsRv'");
    view = finder.findRequiredView(source, R.id.private_benefit_monthly_deposit_feedback_rv, "field 'privateBenefitMonthlyDepositFeedbackRv'");
    target.privateBenefitMonthlyDepositFeedbackRv = finder.castView(view, R.id.private_benefit_monthly_deposit_feedback_rv, "field 'privateBenefitMonthlyDepositFeedbackRv'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Extends the base unbinder so that unbinding covers this fragment's own fields as well as the
   * inherited ones.
   */
  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.PrivateBenefitFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base unbind first and then drops the three references, so the fragment holds no
     * reference to these views after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.privateBenefitGradeGV = null;
      target.privateBenefitMonthlyFreeChipsRv = null;
      target.privateBenefitMonthlyDepositFeedbackRv = null;
    }
  }
}
