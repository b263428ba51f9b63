/*
 * Supplies two pager pages: position 0 is the VIP member list and any other position is the team
 * member list. The titles come from mTab, whose length also sets the page count.
 */
package org.weldania.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.weldania.ui.fragments.third.KeFuTeamMemberFragment;
import org.weldania.ui.fragments.third.KeFuVipMemberFragment;

public class MemberFragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * Order must match getItem: index 0 titles the VIP page and index 1 the team page.
     */
    private String[] mTab = {"会员列表", "部门成员"};

    public MemberFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return position == 0 ? KeFuVipMemberFragment.newInstance() : KeFuTeamMemberFragment.newInstance();
    }

    @Override
    public int getCount() {
        return mTab.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTab[position];
    }
}
