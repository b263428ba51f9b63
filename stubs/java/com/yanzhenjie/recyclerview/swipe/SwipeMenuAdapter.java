// Stand-in for recyclerview-swipe 1.0.x (com.yanzhenjie.recyclerview.swipe; not served on Maven Central):
// an adapter that wraps each item's content view in a SwipeMenuLayout carrying the
// menus made by the RecyclerView's SwipeMenuCreator.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose item views carry swipe menus. Subclasses create the content view and the view holder;
 * the holder's item view is the wrapper around the content view.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Creates the content of an item, without its menus.
     */
    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /**
     * Creates the view holder.
     *
     * @param realContentView the content view wrapped together with its menus.
     */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        if (parent instanceof SwipeMenuRecyclerView) {
            SwipeMenuCreator creator = ((SwipeMenuRecyclerView) parent).mSwipeMenuCreator;
            if (creator != null) {
                creator.onCreateMenu(leftMenu, rightMenu, viewType);
            }
        }
        SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), contentView, leftMenu, rightMenu);
        return onCompatCreateViewHolder(layout, viewType);
    }
}
