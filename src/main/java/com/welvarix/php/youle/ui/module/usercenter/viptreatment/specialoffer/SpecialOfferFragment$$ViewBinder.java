/*
 * During bind, wires the special-offer fragment's two image fields and its precautions text field
 * to their layout views; on unbind, nulls all three. The base binder runs first in both
 * directions. Each view is looked up as required, so a layout missing any of the three ids fails
 * binding with that field's description.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.specialoffer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SpecialOfferFragment$$ViewBinder<T extends SpecialOfferFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast matches the InnerUnbinder that createUnbinder returns below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.iv_04, "field 'iv04'");
    target.iv04 = finder.castView(view, R.id.iv_04, "field 'iv04'");
    view = finder.findRequiredView(source, R.id.special_offer_precautions_tv, "field 'mSpecialOfferPrecautionsTv'");
    target.mSpecialOfferPrecautionsTv = finder.castView(view, R.id.special_offer_precautions_tv, "field 'mSpecialOfferPrecautionsTv'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SpecialOfferFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The base class's fields are released first, then this class's three.
      super.unbind(target);
      target.iv01 = null;
      target.iv04 = null;
      target.mSpecialOfferPrecautionsTv = null;
    }
  }
}
