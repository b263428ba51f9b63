/*
 * Wires the red packet fragment's views and clicks. bind looks up the platform spinner, coupon
 * field, tips text and submit button, assigns them to the fragment's fields and routes clicks on
 * the spinner and button to the fragment's onClick. The returned unbinder keeps the two clickable
 * views so that unbind can detach their listeners and clear the fragment's fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpRedPacketFragment$$ViewBinder<T extends SelfHelpRedPacketFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base binder builds the unbinder through createUnbinder below, which is why the cast to
    // InnerUnbinder holds; the base bindings are made before these ones.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.red_packet_game_platform_spinner, "field 'redPacketGamePlatformSpinner' and method 'onClick'");
    target.redPacketGamePlatformSpinner = finder.castView(view, R.id.red_packet_game_platform_spinner, "field 'redPacketGamePlatformSpinner'");
    unbinder.view2131297376 = view;
    // The debouncing listener drops a repeated click that arrives before the main thread has run
    // again, so a rapid double tap is not passed on twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.red_packet_coupons_et, "field 'redPacketCouponsEt'");
    target.redPacketCouponsEt = finder.castView(view, R.id.red_packet_coupons_et, "field 'redPacketCouponsEt'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.textView2, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.red_packet_submit_btn, "method 'onClick'");
    unbinder.view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelfHelpRedPacketFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View view2131297376;

    View view2131297377;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Listeners on the stored views are cleared and the fields nulled, so the views no longer
     * reach the fragment after it is torn down.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      view2131297376.setOnClickListener(null);
      target.redPacketGamePlatformSpinner = null;
      target.redPacketCouponsEt = null;
      target.tvTips = null;
      view2131297377.setOnClickListener(null);
    }
  }
}
