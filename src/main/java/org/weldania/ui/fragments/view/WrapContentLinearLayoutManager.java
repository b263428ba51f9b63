package org.weldania.ui.fragments.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.weldania.lib.utils.utils.CSLog;

/**
 * Vertical LinearLayoutManager for the conversation list, whose backing list is changed from
 * event handlers. When the list and the adapter notifications get out of step, RecyclerView
 * throws IndexOutOfBoundsException during layout; this manager logs it and keeps the old layout
 * instead of crashing, and the next notifyDataSetChanged lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            CSLog.d("layout skipped: " + e);
        }
    }

    /**
     * Predictive animations need the old positions, which are the ones out of step.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
