/*
 * Hosts the app's five main pages in a pager driven by a bottom tab bar, and keeps the two in step
 * through a shared static current-page index. initViewsAndEvents builds the pages and tab entries,
 * links tab clicks to the pager and page changes back to the tabs, then adds the side drawer menu
 * in a runnable posted to the pager. Afterwards a push intent, the play-now button and the home
 * page's jump callback move the pager. Back must be pressed twice within two seconds to close.
 */
package com.welvarix.php.youle.ui.module.app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.commonlibrary.widget.tablayout.listener.CustomTabEntity;
import com.welvarix.commonlibrary.widget.tablayout.listener.OnTabSelectListener;
import com.welvarix.commonlibrary.widget.tablayout.listener.impl.TabEntity;
import com.welvarix.php.youle.ui.base.BaseActivity;
import com.welvarix.php.youle.ui.module.app.newbieguide.NewbieGuideDialog;
import com.welvarix.php.youle.ui.module.gameslobby.GamesLobbyFragment;
import com.welvarix.php.youle.ui.module.home.HomeFragment;
import com.welvarix.php.youle.ui.module.preferential.PreferentialFragment;
import com.welvarix.php.youle.ui.module.usercenter.MineFragment;
import com.welvarix.php.youle.ui.widget.NoScrollViewPager;
import com.welvarix.youle.R;

import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.ui.modules.DynamicFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements HomeFragment.JumpListener {
    @BindView(R.id.main_vp)
    NoScrollViewPager mMainVp;
    @BindView(R.id.main_tablayout)
    CommonTabLayout mMainTablayout;
    @BindString(R.string.main_home)
    String home;
    @BindString(R.string.main_preferential)
    String preferential;
    @BindString(R.string.main_blank)
    String blank;
    @BindString(R.string.main_dynamic)
    String dynamic;
    @BindString(R.string.main_moment)
    String moment;
    @BindString(R.string.main_me)
    String me;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long clickTime=0;
    /**
     * Icon arrays are indexed by tab position, in step with the titles; position 2 uses the same
     * blank drawable in both states.
     */
    private int[] mIconUnselectIds = {R.drawable.main_tab_home_unselect, R.drawable.main_tab_preferential_unselect, R.drawable.main_tab_blank,R.drawable.main_tab_wechat_unselect, R.drawable.main_tab_me_unselect};
    private int[] mIconSelectIds = {R.drawable.main_tab_home_select, R.drawable.main_tab_preferential_select, R.drawable.main_tab_blank, R.drawable.main_tab_wechat_select, R.drawable.main_tab_me_select};

    private ArrayList<Fragment> mFragments = new ArrayList<>(5);
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>(5);

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected boolean isBindView() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        currentPos = 0;
        HomeFragment homeFragment= HomeFragment.newInstance();
        PreferentialFragment bonusFragment=PreferentialFragment.newInstance();
        GamesLobbyFragment gamesLobbyFragment = GamesLobbyFragment.newInstance();
        DynamicFragment dynamicFragment = DynamicFragment.newInstance();
        MineFragment mineFragment=MineFragment.newInstance();
        mFragments.add(homeFragment);
        mFragments.add(bonusFragment);
        mFragments.add(gamesLobbyFragment);
        mFragments.add(dynamicFragment);
        mFragments.add(mineFragment);
        // Tab 3 is titled moment for an agent account and dynamic otherwise; updateDynamicTabName
        // applies the same rule later.
        mTitles = new String[] { home, preferential ,blank, MomentCommonLocalDataSource.getInstance(
                getApplicationContext()).isAgent()?moment:dynamic, me };
        // The loop runs over the five titles, so both icon arrays must hold at least five ids.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mMainTablayout.setTabData(mTabEntities);
        mMainTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
        currentPos = position;
        mMainVp.setCurrentItem(position, true);
        // Selecting tab 1 or tab 4 clears the message badge on that tab; other tabs keep theirs.
        if (position == 1 || position == 4) {
            mMainTablayout.hideMsg(position);
        }

    }

            @Override
            public void onTabReselect(int position) {
        }
        });
        mMainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar and currentPos in step whenever the page changes, including
                // through jump, which only moves the pager.
                currentPos = position;
                mMainTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mMainVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of four with five pages keeps every page alive, so switching tabs never rebuilds
        // a page.
        mMainVp.setOffscreenPageLimit(4);
        mMainVp.setCurrentItem(0);
        // The side menu goes into the drawer once the pages are in; after a recreation the restored one stays.
        mMainVp.post(new Runnable() {
            @Override
            public void run() {
                // The finishing check skips the transaction when the activity is already closing
                // by the time the posted runnable runs.
                if (!isFinishing() && getSupportFragmentManager().findFragmentById(R.id.main_drawer_menu_fl) == null) {
                    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), MainDrawerMenuFragment.newInstance(), R.id.main_drawer_menu_fl);
                }
            }
        });
    }

    /**
     * Serves pages from mFragments; FragmentPagerAdapter calls getItem only for a position whose
     * fragment the manager does not already hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {

            // A push_type of 1 clears the badge on tab 1 and switches to that tab unless it is
            // already showing; any other value, or a missing extra (default 0), is ignored.
            int pushType = intent.getIntExtra("push_type", 0);
            if (pushType == 1) {
                mMainTablayout.hideMsg(1);

                if (currentPos != 1) {
                    currentPos = 1;
                    mMainTablayout.setCurrentTab(currentPos);
                    mMainVp.setCurrentItem(currentPos, true);
                }

            }
        }

    }
    public CommonTabLayout getMainTabLayout() {
        return mMainTablayout;
    }


    public ViewPager getMainVp() {
        return mMainVp;
    }

    @Override
    public void jump(int position) {
        mMainVp.setCurrentItem(position, true);
    }

    /**
     * Static, so the selected position is shared by every instance and lives as long as the
     * process; initViewsAndEvents resets it to 0.
     */
    public  static int currentPos=0;

    /**
     * Re-reads the agent flag and retitles tab 3 in place, without rebuilding the tab data.
     */
    public void updateDynamicTabName(){
        TextView tabView = mMainTablayout.getTitleView(3);
        if (MomentCommonLocalDataSource.getInstance(
                getApplicationContext()).isAgent()) {
            tabView.setText(moment);
        }else {
            tabView.setText(dynamic);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Example: a press at 10,000 ms shows the hint and records the time; a second
                    // press at 11,500 ms is within 2000 ms and finishes the activity, while one at
                    // 12,500 ms only shows the hint again. Either way the back key is consumed.
                    if (System.currentTimeMillis() - clickTime > 2000) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.sys_exit_tips), Toast.LENGTH_SHORT)
                                .show();
                        clickTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                    return true;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Jumps to tab 2 without smooth scrolling, and does nothing when that tab is already selected.
     */
    @OnClick(R.id.ib_play_now)
    void playNow() {
        if (currentPos!=2){
            currentPos=2;
            mMainTablayout.setCurrentTab(currentPos);
            mMainVp.setCurrentItem(currentPos);
        }
    }

    /**
     * 展示新手指引的dialog
     *
     * @param moneyTvsContainerLlTopMargin
     */
    public void showNewbieGuide(int moneyTvsContainerLlTopMargin) {
        // Reads the measured width of the last tab view, the me tab at position 4. This width is 0
        // until the tab bar has been measured, so the method must be called after layout.
        LinearLayout mTabsContainer = (LinearLayout)mMainTablayout.getChildAt(0);

        View mineTabView = mTabsContainer.getChildAt(mTabsContainer.getChildCount()-1);
        final int mineTabContainerViewWidth = mineTabView.getMeasuredWidth();

        NewbieGuideDialog dialog = NewbieGuideDialog.newInstance(moneyTvsContainerLlTopMargin, mineTabContainerViewWidth);
        dialog.show(getSupportFragmentManager().beginTransaction(), null);
    }
}
