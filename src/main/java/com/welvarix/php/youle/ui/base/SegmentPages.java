/*
 * Connects a segmented tab strip and a fragment pager in both directions, so a tab tap and a page
 * swipe each move the other control to the same index. Tab data and listeners are set before the
 * adapter, and the adapter before the initial page selection.
 */
package com.welvarix.php.youle.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.commonlibrary.widget.tablayout.listener.OnTabSelectListener;

/**
 * The tab-host screens' segmented tabs over a pager: titles and pages share one index, a tab
 * selects its page and a swipe selects its tab. The first page shows.
 */
public final class SegmentPages {

    private SegmentPages() {
    }

    /**
     * Precondition: titles[i] must label pages[i], so both arrays should have the same length and
     * order.
     */
    public static void show(final SegmentTabLayout tabs, final ViewPager pager, FragmentManager manager,
                            String[] titles, final Fragment... pages) {
        tabs.setTabData(titles);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The listener is added, not replaced, so each further call on the same pager stacks
        // another one.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
            }
        });
        pager.setAdapter(new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Jumps without animation, unlike the smooth switch done for a tab tap.
        pager.setCurrentItem(0);
    }
}
