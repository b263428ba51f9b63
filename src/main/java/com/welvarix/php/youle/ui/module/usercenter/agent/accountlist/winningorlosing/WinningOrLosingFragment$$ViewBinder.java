/*
 * Wires the win/loss fragment's views and clicks after its base class has bound its own. bind
 * looks up each required view in the source and casts it into the matching fragment field. The two
 * date fields, the platform spinner, the back icon and the inquire button also get a debouncing
 * listener that forwards to the fragment's single onClick. Those clickable views are kept in the
 * unbinder, whose unbind clears the listeners and nulls the fields, so unbind has to come after
 * bind on the same target.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.winningorlosing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class WinningOrLosingFragment$$ViewBinder<T extends WinningOrLosingFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on the base bind returning the object made by createUnbinder below; the base
    // class's views are bound before any of these.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails, citing the quoted description, if the layout lacks the ID, so every
    // view bound here must exist in the fragment's layout, including both ViewStubs.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // Kept so that unbind can detach this listener after the tvStartTime field has been nulled.
    unbinder.viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_member_account, "field 'etMemberAccount'");
    target.etMemberAccount = finder.castView(view, R.id.et_member_account, "field 'etMemberAccount'");
    view = finder.findRequiredView(source, R.id.tv_total_bet_amount, "field 'tvTotalBetAmount'");
    target.tvTotalBetAmount = finder.castView(view, R.id.tv_total_bet_amount, "field 'tvTotalBetAmount'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_game_platform, "field 'spinnerGamePlatform' and method 'onClick'");
    target.spinnerGamePlatform = finder.castView(view, R.id.spinner_game_platform, "field 'spinnerGamePlatform'");
    unbinder.viewSpinnerGamePlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_winning_or_losing_amount, "field 'tvTotalWinningOrLosingAmount'");
    target.tvTotalWinningOrLosingAmount = finder.castView(view, R.id.tv_total_winning_or_losing_amount, "field 'tvTotalWinningOrLosingAmount'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_winning_or_losing_type, "field 'tvWinningOrLosingType'");
    target.tvWinningOrLosingType = finder.castView(view, R.id.tv_winning_or_losing_type, "field 'tvWinningOrLosingType'");
    view = finder.findRequiredView(source, R.id.vs_platform, "field 'vsPlatform'");
    target.vsPlatform = finder.castView(view, R.id.vs_platform, "field 'vsPlatform'");
    view = finder.findRequiredView(source, R.id.vs_realtime, "field 'vsRealtime'");
    target.vsRealtime = finder.castView(view, R.id.vs_realtime, "field 'vsRealtime'");
    // The back icon and the inquire button get no field, only a listener, so the unbinder holds
    // the only reference to them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_immediately_inquire, "method 'onClick'");
    unbinder.viewBtImmediatelyInquire = view;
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WinningOrLosingFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View viewTvStartTime;

    View viewTvEndTime;

    View viewSpinnerGamePlatform;

    View viewIvBack;

    View viewBtImmediatelyInquire;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      viewTvStartTime.setOnClickListener(null);
      target.tvStartTime = null;
      target.etMemberAccount = null;
      target.tvTotalBetAmount = null;
      viewTvEndTime.setOnClickListener(null);
      target.tvEndTime = null;
      viewSpinnerGamePlatform.setOnClickListener(null);
      target.spinnerGamePlatform = null;
      target.tvTotalWinningOrLosingAmount = null;
      target.rv = null;
      target.tvWinningOrLosingType = null;
      target.vsPlatform = null;
      target.vsRealtime = null;
      viewIvBack.setOnClickListener(null);
      viewBtImmediatelyInquire.setOnClickListener(null);
    }
  }
}
