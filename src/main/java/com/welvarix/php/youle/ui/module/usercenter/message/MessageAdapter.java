package com.welvarix.php.youle.ui.module.usercenter.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the message centre: inbox at 0 and outbox at 1. The tabs are the fragment's own
 * text views, so this adapter has no titles.
 */
public class MessageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public MessageAdapter(FragmentManager fm, List<Fragment> fragments) {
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
