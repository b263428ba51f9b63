/*
 * Binds CouponAreaFragment's views and strings after the base binder's bind. It looks up the title
 * text, tab layout and view pager by id, wires the back button to backClicked, and reads two tab
 * label strings from resources. The InnerUnbinder it returns keeps the back button view, so unbind
 * can clear its listener along with the three view fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.couponarea;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class CouponAreaFragment$$ViewBinder<T extends CouponAreaFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The base class builds the unbinder through createUnbinder below, which is why this cast to
    // InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails at bind time if the layout lacks one of these ids, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.coupon_area_stl, "field 'mCouponAreaStl'");
    target.mCouponAreaStl = finder.castView(view, R.id.coupon_area_stl, "field 'mCouponAreaStl'");
    view = finder.findRequiredView(source, R.id.coupon_area_vp, "field 'mCouponAreaVp'");
    target.mCouponAreaVp = finder.castView(view, R.id.coupon_area_vp, "field 'mCouponAreaVp'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backClicked'");
    // Kept on the unbinder because the fragment has no field for this view, yet its click listener
    // must still be removed on unbind.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not call
    // backClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // The two strings are not reset on unbind; only the views are.
    target.depositCoupon = res.getString(R.string.self_help_deposit_you_hui_quan);
    target.redPacketCoupon = res.getString(R.string.self_help_hong_bao_you_hui_quan);
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CouponAreaFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      target.mCouponAreaStl = null;
      target.mCouponAreaVp = null;

      ivBackView.setOnClickListener(null);
    }
  }
}
