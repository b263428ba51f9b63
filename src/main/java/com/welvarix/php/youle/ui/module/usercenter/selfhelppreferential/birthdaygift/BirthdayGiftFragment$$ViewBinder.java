/*
 * Binds the birthday gift fragment's views and click handlers in ButterKnife's binder form. bind
 * looks up each required view by id, casts it into the matching fragment field, and for four views
 * attaches a debouncing click listener that forwards to the fragment's onClick. The inner unbinder
 * keeps those four views so unbind can detach their listeners and clear the fragment's fields,
 * releasing the fragment once its view is gone. Ids and fields here must stay in step with the
 * @BindView and @OnClick annotations in the fragment.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class BirthdayGiftFragment$$ViewBinder<T extends BirthdayGiftFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast requires super.bind to return an InnerUnbinder of this class, which createUnbinder
    // below supplies; whatever the base class binds is done before the views here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the description string when the id is missing,
    // so every view looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.birthday_gift_tips_ll, "field 'mBirthdayGiftTipsLl'");
    target.mBirthdayGiftTipsLl = finder.castView(view, R.id.birthday_gift_tips_ll, "field 'mBirthdayGiftTipsLl'");
    view = finder.findRequiredView(source, R.id.birthday_gift_main_ll, "field 'mBirthdayGiftMainLl'");
    target.mBirthdayGiftMainLl = finder.castView(view, R.id.birthday_gift_main_ll, "field 'mBirthdayGiftMainLl'");
    view = finder.findRequiredView(source, R.id.birthday_gift_birthday_tv, "field 'mBirthdayGiftBirthdayTv'");
    target.mBirthdayGiftBirthdayTv = finder.castView(view, R.id.birthday_gift_birthday_tv, "field 'mBirthdayGiftBirthdayTv'");
    view = finder.findRequiredView(source, R.id.birthday_gift_bonus_tv, "field 'mBirthdayGiftBonusTv'");
    target.mBirthdayGiftBonusTv = finder.castView(view, R.id.birthday_gift_bonus_tv, "field 'mBirthdayGiftBonusTv'");
    view = finder.findRequiredView(source, R.id.birthday_gift_main_child_ll, "field 'mBirthdayGiftMainChildLl'");
    target.mBirthdayGiftMainChildLl = finder.castView(view, R.id.birthday_gift_main_child_ll, "field 'mBirthdayGiftMainChildLl'");
    view = finder.findRequiredView(source, R.id.birthday_gift_platforms_spinner, "field 'mBirthdayGiftPlatformsSpinner'");
    target.mBirthdayGiftPlatformsSpinner = finder.castView(view, R.id.birthday_gift_platforms_spinner, "field 'mBirthdayGiftPlatformsSpinner'");
    // This view is both a field and a click target, so the unbinder keeps a reference to it for
    // clearing its listener later.
    view = finder.findRequiredView(source, R.id.birthday_gift_show_platforms_ib, "field 'mBirthdayGiftShowPlatformsIb' and method 'onClick'");
    target.mBirthdayGiftShowPlatformsIb = finder.castView(view, R.id.birthday_gift_show_platforms_ib, "field 'mBirthdayGiftShowPlatformsIb'");
    unbinder.showPlatformsIbView = view;
    // DebouncingOnClickListener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday_gift_get_btn, "field 'mBirthdayGiftGetBtn' and method 'onClick'");
    target.mBirthdayGiftGetBtn = finder.castView(view, R.id.birthday_gift_get_btn, "field 'mBirthdayGiftGetBtn'");
    unbinder.getBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday_gift_rules_tv, "field 'mBirthdayGiftRulesTv'");
    target.mBirthdayGiftRulesTv = finder.castView(view, R.id.birthday_gift_rules_tv, "field 'mBirthdayGiftRulesTv'");
    // The back and improve buttons have no field in the fragment; they are looked up only to
    // attach listeners.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday_gift_improve_immediately_btn, "method 'onClick'");
    unbinder.improveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Builds the unbinder that bind expects back from super.bind, typed to this class so bind can
   * store the clickable views on it.
   */
  @Override 
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the four clickable views so unbind can remove their listeners.
   */
  protected static class InnerUnbinder<T extends BirthdayGiftFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View showPlatformsIbView;

    View getBtnView;

    View backView;

    View improveBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base unbind first, then nulls each bound field and removes each listener, since a
     * listener would otherwise keep the fragment reachable from its view.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;
      target.mBirthdayGiftTipsLl = null;
      target.mBirthdayGiftMainLl = null;
      target.mBirthdayGiftBirthdayTv = null;
      target.mBirthdayGiftBonusTv = null;
      target.mBirthdayGiftMainChildLl = null;
      target.mBirthdayGiftPlatformsSpinner = null;

      // These views are set only by bind, so unbind must follow a completed bind.
      showPlatformsIbView.setOnClickListener(null);
      target.mBirthdayGiftShowPlatformsIb = null;

      getBtnView.setOnClickListener(null);
      target.mBirthdayGiftGetBtn = null;
      target.mBirthdayGiftRulesTv = null;

      backView.setOnClickListener(null);

      improveBtnView.setOnClickListener(null);
    }
  }
}
