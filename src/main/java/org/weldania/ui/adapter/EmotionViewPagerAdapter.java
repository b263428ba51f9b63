/*
 * Pages a ViewPager through a list of prebuilt grids, one page per list entry, so the page count
 * is the list size. instantiateItem adds the grid at that position to the pager at full size and
 * returns the grid itself as the page key. isViewFromObject can then match pages by identity.
 */
package org.weldania.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * Pages of the emotion panel, one grid of emotions per page.
 */
public class EmotionViewPagerAdapter extends PagerAdapter {

    private final List<GridView> mGridViews;

    public EmotionViewPagerAdapter(List<GridView> gridViews) {
        mGridViews = gridViews;
    }

    @Override
    public int getCount() {
        return mGridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView grid = mGridViews.get(position);
        // A view can have only one parent, so this works only if destroyItem has already removed
        // the grid before the pager asks for the same position again.
        container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key passed in is the grid that instantiateItem returned, so the cast to View always
        // holds.
        container.removeView((View) object);
    }
}
