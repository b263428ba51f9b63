/*
 * Binds a hot-game row holder to its layout with ButterKnife. bind looks up the root layout, the
 * game image and the name text by ID, casts each one to its field type and stores it on the
 * holder. It returns an unbinder that keeps the holder, and calling unbind on it clears the three
 * fields exactly once.
 */
package com.welvarix.php.youle.ui.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class HomeHotGameAdapter$ViewHolder$$ViewBinder<T extends HomeHotGameAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup so it can be returned once all three fields are set;
    // findRequiredView throws when an ID is absent from the view tree.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_recommend_game_item_root, "field 'recommendGamePlatItemRoot'");
    target.recommendGamePlatItemRoot = finder.castView(view, R.id.home_recommend_game_item_root, "field 'recommendGamePlatItemRoot'");
    view = finder.findRequiredView(source, R.id.home_recommend_game_image_iv, "field 'ivGame'");
    target.ivGame = finder.castView(view, R.id.home_recommend_game_image_iv, "field 'ivGame'");
    view = finder.findRequiredView(source, R.id.home_recommend_game_name_tv, "field 'tvGameName'");
    target.tvGameName = finder.castView(view, R.id.home_recommend_game_name_tv, "field 'tvGameName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeHotGameAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target after clearing makes a second unbind call fail the check above and throw,
      // instead of clearing again.
      target = null;
    }

    protected void unbind(T target) {
      target.recommendGamePlatItemRoot = null;
      target.ivGame = null;
      target.tvGameName = null;
    }
  }
}
