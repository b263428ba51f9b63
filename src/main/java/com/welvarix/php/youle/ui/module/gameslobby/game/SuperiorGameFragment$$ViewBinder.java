/*
 * Binds and releases the fragment's grid RecyclerView on top of the base fragment binding. Bind
 * runs the parent binding first and reuses its unbinder, and unbind clears the parent's fields
 * before nulling the grid reference.
 */
package com.welvarix.php.youle.ui.module.gameslobby.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SuperiorGameFragment$$ViewBinder<T extends SuperiorGameFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Throws if the layout lacks superior_game_rv, so the fragment never runs with a null grid
    // field.
    view = finder.findRequiredView(source, R.id.superior_game_rv, "field 'mSuperiorGameRv'");
    target.mSuperiorGameRv = finder.castView(view, R.id.superior_game_rv, "field 'mSuperiorGameRv'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SuperiorGameFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.mSuperiorGameRv = null;
    }
  }
}
