/*
 * Connects the six annotated views of the HomeHotGambitAdapter row holder to the views with
 * matching ids in an inflated row, and returns an unbinder that sets those fields to null again.
 * Each view is fetched as required and cast to its field's type. A row layout that lacks one of
 * the ids, or holds a different view type under it, therefore fails during binding, with the
 * quoted field name in the message. The holder here is a plain class, not a RecyclerView holder,
 * so the source is the row view itself.
 */
package com.welvarix.php.youle.ui.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class HomeHotGambitAdapter$ViewHolder$$ViewBinder<T extends HomeHotGambitAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first and returned to the caller; calling its unbind clears the six fields set
        // below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.home_hot_gambit_item_ranking_iv, "field 'homeHotGambitItemRankingIv'");
        target.homeHotGambitItemRankingIv = finder.castView(view, R.id.home_hot_gambit_item_ranking_iv, "field 'homeHotGambitItemRankingIv'");
        view = finder.findRequiredView(source, R.id.home_hot_gambit_item_content_iv, "field 'homeHotGambitItemContentIv'");
        target.homeHotGambitItemContentIv = finder.castView(view, R.id.home_hot_gambit_item_content_iv, "field 'homeHotGambitItemContentIv'");
        view = finder.findRequiredView(source, R.id.home_hot_gambit_item_title_tv, "field 'homeHotGambitItemTitleTv'");
        target.homeHotGambitItemTitleTv = finder.castView(view, R.id.home_hot_gambit_item_title_tv, "field 'homeHotGambitItemTitleTv'");
        view = finder.findRequiredView(source, R.id.home_hot_gambit_item_content_tv, "field 'homeHotGambitItemContentTv'");
        target.homeHotGambitItemContentTv = finder.castView(view, R.id.home_hot_gambit_item_content_tv, "field 'homeHotGambitItemContentTv'");
        view = finder.findRequiredView(source, R.id.home_hot_gambit_item_update_time_tv, "field 'homeHotGambitItemUpdateTimeTv'");
        target.homeHotGambitItemUpdateTimeTv = finder.castView(view, R.id.home_hot_gambit_item_update_time_tv, "field 'homeHotGambitItemUpdateTimeTv'");
        view = finder.findRequiredView(source, R.id.home_hot_gambit_item_comment_sum_tv, "field 'homeHotGambitItemCommentSumTv'");
        target.homeHotGambitItemCommentSumTv = finder.castView(view, R.id.home_hot_gambit_item_comment_sum_tv, "field 'homeHotGambitItemCommentSumTv'");
        return unbinder;
    }

    /**
     * A subclass may override this to return an unbinder that does more on unbind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Simplest unbinder, this sets all views to null on unbind.
     */
    protected static class InnerUnbinder<T extends HomeHotGambitAdapter.ViewHolder> implements Unbinder {
        private T target;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind fails instead of silently doing nothing, because the target
            // reference is dropped after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls each field bound above, so a retained holder no longer keeps the row's views
         * reachable through it.
         */
        protected void unbind(T target) {
            target.homeHotGambitItemRankingIv = null;
            target.homeHotGambitItemContentIv = null;
            target.homeHotGambitItemTitleTv = null;
            target.homeHotGambitItemContentTv = null;
            target.homeHotGambitItemUpdateTimeTv = null;
            target.homeHotGambitItemCommentSumTv = null;
        }
    }
}
