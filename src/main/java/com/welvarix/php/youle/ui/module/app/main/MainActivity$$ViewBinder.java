/*
 * Wires the main activity to its layout. It looks up the pager and tab layout by id and stores
 * them on the activity, hooks the play-now button to the activity's playNow, and reads six tab
 * title strings from resources. bind returns an unbinder that remembers the button, so a later
 * unbind can clear the two view fields and remove the click listener; unbind works once only.
 */
package com.welvarix.php.youle.ui.module.app.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.php.youle.ui.widget.NoScrollViewPager;
import com.welvarix.youle.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so the play-now view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mMainVp'");
    target.mMainVp = finder.castView(view, R.id.main_vp, "field 'mMainVp'");
    view = finder.findRequiredView(source, R.id.main_tablayout, "field 'mMainTablayout'");
    target.mMainTablayout = finder.castView(view, R.id.main_tablayout, "field 'mMainTablayout'");
    view = finder.findRequiredView(source, R.id.ib_play_now, "method 'playNow'");
    unbinder.playNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNow();
      }
    });
    // Titles come from the source's context resources, so they follow its current language and
    // configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.home = res.getString(R.string.main_home);
    target.preferential = res.getString(R.string.main_preferential);
    target.blank = res.getString(R.string.main_blank);
    target.dynamic = res.getString(R.string.main_dynamic);
    target.moment = res.getString(R.string.main_moment);
    target.me = res.getString(R.string.main_me);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View playNowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMainVp = null;
      target.mMainTablayout = null;



      playNowView.setOnClickListener(null);
    }
  }
}
