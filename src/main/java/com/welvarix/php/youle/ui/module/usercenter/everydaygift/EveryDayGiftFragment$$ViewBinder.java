/*
 * Wires the daily gifts fragment's views through ButterKnife: bind looks up the title TextView and
 * seven clickable views in the inflated layout, assigns the title to the fragment, and routes
 * every click to the fragment's single onClick. Each clickable view is kept on InnerUnbinder so
 * that unbind can later clear the title field and detach every listener. bind needs the inflated
 * layout, and unbind must follow bind.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class EveryDayGiftFragment$$ViewBinder<T extends EveryDayGiftFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder below returns this InnerUnbinder subclass.
    EveryDayGiftFragment$$ViewBinder.InnerUnbinder unbinder = (EveryDayGiftFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the layout lacks the id; the quoted text names the field or
    // method in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBack = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap reaches
    // onClick once; the fragment tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_slot_machine_big_bang, "method 'onClick'");
    unbinder.tvSlotMachineBigBang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fiends_gifts, "method 'onClick'");
    unbinder.tvFiendsGifts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chuang_longmen, "method 'onClick'");
    unbinder.tvChuangLongmen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point_exchange_bonus, "method 'onClick'");
    unbinder.tvPointExchangeBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_exchange_bonus, "method 'onClick'");
    unbinder.tvSignExchangeBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_deposit_four_steps, "method 'onClick'");
    unbinder.tvDepositFourSteps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected EveryDayGiftFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new EveryDayGiftFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the click views only so their listeners can be removed; the fragment has no fields for
   * them.
   */
  protected static class InnerUnbinder<T extends EveryDayGiftFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivBack;

    View tvSlotMachineBigBang;

    View tvFiendsGifts;

    View tvChuangLongmen;

    View tvPointExchangeBonus;

    View tvSignExchangeBonus;

    View tvDepositFourSteps;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base unbinding first, then drops the title reference and the listeners, since each
     * listener captures target and would otherwise keep the fragment reachable from its views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;

      ivBack.setOnClickListener(null);
      tvSlotMachineBigBang.setOnClickListener(null);
      tvFiendsGifts.setOnClickListener(null);
      tvChuangLongmen.setOnClickListener(null);
      tvPointExchangeBonus.setOnClickListener(null);
      tvSignExchangeBonus.setOnClickListener(null);
      tvDepositFourSteps.setOnClickListener(null);
    }
  }
}
