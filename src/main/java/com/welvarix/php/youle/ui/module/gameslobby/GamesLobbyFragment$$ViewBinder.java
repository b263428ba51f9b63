/*
 * Fills GamesLobbyFragment's fields: four required views are looked up by id, and five tab titles
 * are read from string resources through the source's context. The inner unbinder runs the
 * parent's unbind first, then nulls only the four view fields. The title strings stay set, and
 * since no listeners are attached here, there is nothing else to release.
 */
package com.welvarix.php.youle.ui.module.gameslobby;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.php.youle.ui.base.BaseLazyFragment$$ViewBinder;
import com.welvarix.youle.R;

public class GamesLobbyFragment$$ViewBinder<T extends GamesLobbyFragment> extends BaseLazyFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each lookup fails with its description if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.games_lobby_stl, "field 'mGamesLobbyStl'");
    target.mGamesLobbyStl = finder.castView(view, R.id.games_lobby_stl, "field 'mGamesLobbyStl'");
    view = finder.findRequiredView(source, R.id.games_lobby_vp, "field 'mGamesLobbyVp'");
    target.mGamesLobbyVp = finder.castView(view, R.id.games_lobby_vp, "field 'mGamesLobbyVp'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.tigerMachine = res.getString(R.string.tiger_machine);
    target.live = res.getString(R.string.live);
    target.fishing = res.getString(R.string.fishing);
    target.sports = res.getString(R.string.sports);
    target.superiorPicking = res.getString(R.string.superior_picking);
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GamesLobbyFragment> extends BaseLazyFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // Views are dropped so the fragment stops referencing them, while the strings are plain
      // values and are left in place.
      target.ivBack = null;
      target.tvTitle = null;
      target.mGamesLobbyStl = null;
      target.mGamesLobbyVp = null;
    }
  }
}
