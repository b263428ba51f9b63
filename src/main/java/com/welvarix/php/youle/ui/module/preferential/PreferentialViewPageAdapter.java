package com.welvarix.php.youle.ui.module.preferential;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per preferential type. Titles are shown by the tab layout, not by this adapter.
 */
public class PreferentialViewPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public PreferentialViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
