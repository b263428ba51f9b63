/*
 * Gives HomeSlotPlatAdapter rows the same four bindings as the game platform rows, using ids from
 * the shared row layout that both adapters inflate. It returns an unbinder that nulls those
 * fields, holds the view holder until its first unbind, and rejects any later call.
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

/**
 * Binds the four item views of HomeSlotPlatAdapter.ViewHolder by id. The quoted field names are
 * used in error messages when a view is missing or has the wrong type.
 */
public class HomeSlotPlatAdapter$ViewHolder$$ViewBinder<T extends HomeSlotPlatAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder only keeps the holder, so it can be made before the views are found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // These ids come from the layout both adapters inflate, so renaming one there breaks both
        // bindings.
        view = finder.findRequiredView(source, R.id.home_game_plat_item_root, "field 'homeGamePlatItemRoot'");
        target.homeGamePlatItemRoot = finder.castView(view, R.id.home_game_plat_item_root, "field 'homeGamePlatItemRoot'");
        view = finder.findRequiredView(source, R.id.home_game_plat_popularity, "field 'homeGamePlatItemPopularity'");
        target.homeGamePlatItemPopularity = finder.castView(view, R.id.home_game_plat_popularity, "field 'homeGamePlatItemPopularity'");
        view = finder.findRequiredView(source, R.id.home_game_plat_item_image_iv, "field 'homeGamePlatItemImageIv'");
        target.homeGamePlatItemImageIv = finder.castView(view, R.id.home_game_plat_item_image_iv, "field 'homeGamePlatItemImageIv'");
        view = finder.findRequiredView(source, R.id.home_game_plat_star_root, "field 'homeGamePlatItemStarRoot'");
        target.homeGamePlatItemStarRoot = finder.castView(view, R.id.home_game_plat_star_root, "field 'homeGamePlatItemStarRoot'");
        return unbinder;
    }

    /**
     * Overridable hook for a subclass that needs its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Simplest unbinder, this sets all views to null on unbind.
     */
    protected static class InnerUnbinder<T extends HomeSlotPlatAdapter.ViewHolder> implements Unbinder {
        private T target;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws on a second call, since the holder reference is cleared after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Sets each field bound above back to null; a field added to the holder needs a matching
         * line here and in bind.
         */
        protected void unbind(T target) {
            target.homeGamePlatItemRoot = null;
            target.homeGamePlatItemPopularity = null;
            target.homeGamePlatItemImageIv = null;
            target.homeGamePlatItemStarRoot = null;
        }
    }
}
