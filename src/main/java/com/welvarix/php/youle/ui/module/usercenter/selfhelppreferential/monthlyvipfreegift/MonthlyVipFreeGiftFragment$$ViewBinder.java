/*
 * Binds the fragment's layout views to its fields and routes the three clickable views to the
 * fragment's onClick, then undoes all of it on unbind. bind first lets the base binder do its part
 * and reuses the unbinder it returns. Each view is looked up as required, so a missing id fails
 * binding with the quoted field description. The unbinder keeps its own references to the
 * clickable views so their listeners can be detached later.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class MonthlyVipFreeGiftFragment$$ViewBinder<T extends MonthlyVipFreeGiftFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only if the base bind gets its unbinder from createUnbinder, which is
    // overridden below to return an InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.monthly_vip_tips_ll, "field 'mMonthlyVipTipsLL'");
    target.mMonthlyVipTipsLL = finder.castView(view, R.id.monthly_vip_tips_ll, "field 'mMonthlyVipTipsLL'");
    view = finder.findRequiredView(source, R.id.monthly_vip_free_gift_msg_tv, "field 'mMonthlyVipFreeGiftMsgTv'");
    target.mMonthlyVipFreeGiftMsgTv = finder.castView(view, R.id.monthly_vip_free_gift_msg_tv, "field 'mMonthlyVipFreeGiftMsgTv'");
    view = finder.findRequiredView(source, R.id.monthly_vip_free_gift_amount_tv, "field 'mMonthlyVipFreeGiftAmountTv'");
    target.mMonthlyVipFreeGiftAmountTv = finder.castView(view, R.id.monthly_vip_free_gift_amount_tv, "field 'mMonthlyVipFreeGiftAmountTv'");
    view = finder.findRequiredView(source, R.id.monthly_vip_free_gift_platforms_spinner, "field 'mMonthlyVipFreeGiftPlatformsSpinner'");
    target.mMonthlyVipFreeGiftPlatformsSpinner = finder.castView(view, R.id.monthly_vip_free_gift_platforms_spinner, "field 'mMonthlyVipFreeGiftPlatformsSpinner'");
    // This view is both a field and a click target, so it is stored on the unbinder as well as on
    // the fragment.
    view = finder.findRequiredView(source, R.id.monthly_vip_free_gift_show_platforms_ib, "field 'mMonthlyVipFreeGiftShowPlatformsIb' and method 'onClick'");
    target.mMonthlyVipFreeGiftShowPlatformsIb = finder.castView(view, R.id.monthly_vip_free_gift_show_platforms_ib, "field 'mMonthlyVipFreeGiftShowPlatformsIb'");
    unbinder.showPlatformsIbView = view;
    // DebouncingOnClickListener filters rapid repeated taps. All three listeners forward to the
    // same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.monthly_vip_free_gift_get_btn, "field 'mMonthlyVipFreeGiftGetBtn' and method 'onClick'");
    target.mMonthlyVipFreeGiftGetBtn = finder.castView(view, R.id.monthly_vip_free_gift_get_btn, "field 'mMonthlyVipFreeGiftGetBtn'");
    unbinder.getBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.monthly_vip_free_gift_main_ll, "field 'mMonthlyVipFreeGiftMainLl'");
    target.mMonthlyVipFreeGiftMainLl = finder.castView(view, R.id.monthly_vip_free_gift_main_ll, "field 'mMonthlyVipFreeGiftMainLl'");
    view = finder.findRequiredView(source, R.id.monthly_vip_title_pic_iv, "field 'monthlyVipTitlePicIv'");
    target.monthlyVipTitlePicIv = finder.castView(view, R.id.monthly_vip_title_pic_iv, "field 'monthlyVipTitlePicIv'");
    view = finder.findRequiredView(source, R.id.monthly_vip_amonut_tv, "field 'monthlyVipAmountTv'");
    target.monthlyVipAmountTv = finder.castView(view, R.id.monthly_vip_amonut_tv, "field 'monthlyVipAmountTv'");
    view = finder.findRequiredView(source, R.id.monthly_vip_free_gift_rules_tv, "field 'mMonthlyVipFreeGiftRulesTv'");
    target.mMonthlyVipFreeGiftRulesTv = finder.castView(view, R.id.monthly_vip_free_gift_rules_tv, "field 'mMonthlyVipFreeGiftRulesTv'");
    // The back view has no field and only its listener is bound, so the unbinder reference is the
    // only handle kept for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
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

  /**
   * Holds the clickable views so unbind can detach their listeners after the fragment's own fields
   * are nulled.
   */
  protected static class InnerUnbinder<T extends MonthlyVipFreeGiftFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T>{
    View showPlatformsIbView;

    View getBtnView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base fields are released first. Then this fragment's fields are set to null so the views
      // can be freed, and each click listener is cleared so no tap reaches a fragment that has
      // been unbound.
      super.unbind(target);
      target.tvTitle = null;
      target.mMonthlyVipTipsLL = null;
      target.mMonthlyVipFreeGiftMsgTv = null;
      target.mMonthlyVipFreeGiftAmountTv = null;
      target.mMonthlyVipFreeGiftPlatformsSpinner = null;
      showPlatformsIbView.setOnClickListener(null);
      target.mMonthlyVipFreeGiftShowPlatformsIb = null;
      getBtnView.setOnClickListener(null);
      target.mMonthlyVipFreeGiftGetBtn = null;
      target.mMonthlyVipFreeGiftMainLl = null;
      target.monthlyVipTitlePicIv = null;
      target.monthlyVipAmountTv = null;
      target.mMonthlyVipFreeGiftRulesTv = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
