/*
 * Builds the top-level moments screen, with a title, a personal-page icon, a publish icon and a
 * ViewPager of child fragments. Agents see only the player page and no tab bar. Other users get
 * four synced tabs that open on the player page. The two icon clicks gate navigation on login, the
 * agent flag and permission flags read through the presenter or MomentCommonLocalDataSource. The
 * presenter calls back into initIsAgentView, showPersonalImg, showPublishImg and
 * accordingToDepositQuotaOperating as its events arrive.
 */
package dynamic.ui.modules;

import activity.MomentsPublicActivity;
import activity.MyActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.commonlibrary.widget.tablayout.listener.CustomTabEntity;
import com.welvarix.commonlibrary.widget.tablayout.listener.OnTabSelectListener;
import com.welvarix.commonlibrary.widget.tablayout.listener.impl.TabEntity;
import com.fenvenix.R;

import dynamic.data.entity.SpeakResponse;
import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.di.PresenterInjection;
import dynamic.ui.base.BaseLazyFragment;
import dynamic.ui.modules.funny.FunnyFragment;
import dynamic.ui.modules.game.GameFragment;
import dynamic.ui.modules.hot.HotFragment;
import dynamic.ui.modules.player.PlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseLazyFragment<DynamicContract.MyPresenter>
        implements DynamicContract.MyView {

    private TextView mTitleTv;

    private ImageView mDynamicPersonalIv;
    private ImageView mDynamicPublishIv;

    private CommonTabLayout mDynamicTablayout;

    private ViewPager mDynamicVp;

    /**
     * Holds the four tab entries for the non-agent layout; it is cleared and refilled on every
     * initIsAgentView call, so repeated calls never grow it past four.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>(4);


    public static DynamicFragment newInstance() {
        DynamicFragment fragment = new DynamicFragment();

        return fragment;
    }

    @Override
    protected DynamicContract.MyPresenter generatePresenter() {
        // The presenter comes from the shared injection singleton, which builds it with the
        // application object.
        return PresenterInjection.getInstance().provideDynamicPresenter(getApp());
    }

    @Override
    protected View bindView(LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself,
        // and attaching here too would add it twice.
        View root = inflater.inflate(R.layout.dynamic_fragment, container, false);
        mTitleTv = (TextView) root.findViewById(R.id.dynamic_title_tv);
        mDynamicPersonalIv = (ImageView) root.findViewById(R.id.dynamic_personal_iv);
        mDynamicPublishIv = (ImageView) root.findViewById(R.id.dynamic_publish_iv);
        mDynamicTablayout = (CommonTabLayout) root.findViewById(R.id.dynamic_tablayout);
        mDynamicVp = (ViewPager) root.findViewById(R.id.dynamic_vp);
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The title text depends on the locally stored agent flag, read each time the views are
        // set up.
        if (MomentCommonLocalDataSource.getInstance(
                getActivity().getApplicationContext()).isAgent()) {
            mTitleTv.setText(getString(R.string.moments_title));
        } else {
            mTitleTv.setText(getString(R.string.moments_dynamic));
        }
        // Data loading starts here only for a logged-in user; otherwise the presenter's "login"
        // event calls initDynamicDatas later.
        if (isLogined(false)){
            mPresenter.initDynamicDatas();
        }
        mDynamicPersonalIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogined(true)){
                    //代理不允许进入个人页，弹出提示
                    boolean isAgent = MomentCommonLocalDataSource.getInstance(
                            getActivity().getApplication()).isAgent();
                    if (isAgent) {
                        showErrorToast(getString(R.string.disable_agent));
                    } else {
                        // getSpeakResponse stays null until the presenter handles a "speakStatus"
                        // event; its code, when present, is passed to the personal page as "speakStatus".
                        SpeakResponse speakResponse = mPresenter.getSpeakResponse();
                        Intent intent = new Intent(getActivity(), MyActivity.class);
                        if (speakResponse != null) {
                            intent.putExtra("speakStatus", speakResponse.getCode());
                        }
                        // SINGLE_TOP reuses an existing MyActivity already at the top of the task
                        // instead of stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            }
        });
        mDynamicPublishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogined(true)){
                    // The checks run in order (agent, speaking ban, level), and only the first
                    // failing one shows its toast, so a banned agent sees the agent message.
                    boolean isAgent = MomentCommonLocalDataSource.getInstance(
                            getActivity().getApplication()).isAgent();
                    //代理不允许发布，弹出提示
                    if (isAgent) {
                        showErrorToast(getString(R.string.disable_agent));
                    } else if (!mPresenter.isCanSpeak()) {
                        showErrorToast(getString(R.string.prohibition_tip));
                    }  else if (!mPresenter.isLevelAllowed()){
                        showErrorToast(getString(R.string.disable_posting));
                    }else {
                        Intent publicIntent = new Intent(getActivity(), MomentsPublicActivity.class);
                        publicIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(publicIntent);
                    }
                }
            }
        });

        // The pager is built last, after the title and listeners, and the presenter rebuilds it
        // again on the "login" event.
        initIsAgentView();
    }

    @Override
    public void initIsAgentView() {
        boolean isAgent = MomentCommonLocalDataSource.getInstance(
                getActivity().getApplication()).isAgent();
        if(isAgent) {
            //是代理，动态界面隐藏tablayout，只显示玩家页
            mDynamicTablayout.setVisibility(View.GONE);
            // Agents get a one-page pager holding only the player fragment, and the anonymous
            // adapter supplies no page titles.
            final ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(PlayerFragment.newInstance());

            FragmentPagerAdapter mAdpter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            };
            mDynamicVp.setAdapter(mAdpter);
        } else {
            //不是代理，显示tablayout
            mDynamicVp.setVisibility(View.VISIBLE);
            mDynamicTablayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a rebuild from appending a second set of four tabs.
            mTabEntities.clear();
            mTabEntities.add(new TabEntity(getString(R.string.dynamic_hot),0,0));
            mTabEntities.add(new TabEntity(getString(R.string.dynamic_game),0,0));
            mTabEntities.add(new TabEntity(getString(R.string.dynamic_funny),0,0));
            mTabEntities.add(new TabEntity(getString(R.string.dynamic_player),0,0));
            mDynamicTablayout.setTabData(mTabEntities);
            // Tab taps move the pager, and the page listener below moves the tab back, so either
            // control keeps the other in step.
            mDynamicTablayout.setOnTabSelectListener(new OnTabSelectListener(){
                @Override
                public void onTabSelect(int position) {
                    mDynamicVp.setCurrentItem(position);
                }
                @Override
                public void onTabReselect(int position) {
                }
            });
            // The titles array must keep the same order as the fragments list, because
            // MyPagerAdapter indexes both by the same position.
            String[] titles = {getString(R.string.dynamic_hot), getString(R.string.dynamic_game),
                    getString(R.string.dynamic_funny),getString(R.string.dynamic_player)};
            final ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(HotFragment.newInstance());
            fragments.add(GameFragment.newInstance());
            fragments.add(FunnyFragment.newInstance());
            fragments.add(PlayerFragment.newInstance());
            mDynamicVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    mDynamicTablayout.setCurrentTab(position);
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            mDynamicVp.setAdapter(new MyPagerAdapter(getChildFragmentManager(),fragments, titles));
            // With four pages and a limit of three on each side, every page stays alive whichever
            // one is showing, so switching tabs does not recreate fragments.
            mDynamicVp.setOffscreenPageLimit(3);
            mDynamicVp.setCurrentItem(3);//默认进入玩家页
            // The tab is set directly because the page listener may not fire for this first
            // setCurrentItem, and tab and pager must both start on index 3.
            mDynamicTablayout.setCurrentTab(3);
        }
    }


    @Override
    public void showPersonalImg() {
        mDynamicPersonalIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPublishImg(boolean isEnable) {
        // Only the icon's selected state changes, and the icon stays clickable; the publish click
        // handler re-checks the same permissions itself.
        if (!isEnable) {
            mDynamicPublishIv.setSelected(false);
        } else {
            mDynamicPublishIv.setSelected(true);
        }
    }

    @Override
    public void accordingToDepositQuotaOperating(float depositMoney) {
        // Both limits are read from local storage through the presenter at the time the amount
        // arrives, and a type other than 1 or 2 leads to neither navigation nor toast.
        int depositLimitType = mPresenter.getDepositLimitType();
        int depositLimitQuota = mPresenter.getDepositLimitQuota();
        // Type 1 needs a strictly greater amount; with quota 100, an amount of 100.0 fails and
        // 100.5 opens the publish screen, since the int quota is widened to float for the
        // comparison.
        if(depositLimitType == 1) {
            //金额需高于限额
            if(depositMoney > depositLimitQuota) {
                Intent publicIntent = new Intent(getActivity(), MomentsPublicActivity.class);
                publicIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(publicIntent);
            } else {
                showErrorToast(getString(R.string.deposit_disable_tips));
            }
        } else if(depositLimitType == 2) {
            //金额需低于限额
            if(depositMoney < depositLimitQuota) {
                Intent publicIntent = new Intent(getActivity(), MomentsPublicActivity.class);
                publicIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(publicIntent);
            } else {
                showErrorToast(getString(R.string.deposit_disable_tips));
            }
        }
    }

    /**
     * Pager adapter for the four-tab layout, which adds page titles by position from the array
     * passed in.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private String[] titles;
        public MyPagerAdapter(FragmentManager fm,List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments=fragments;
            this.titles=titles;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
