/*
 * Shows offer categories as a tab strip over a pager, with one sub-page per category. Setup asks
 * the presenter for the tab data and ties pager swipes to the tabs. When the data returns,
 * showPreferentialTabInitDatas builds the tabs and pages, ties tab taps back to the pager and sets
 * the adapter. Tab and page indices match because one loop fills both lists.
 */
package com.welvarix.php.youle.ui.module.preferential;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.commonlibrary.widget.tablayout.listener.CustomTabEntity;
import com.welvarix.commonlibrary.widget.tablayout.listener.OnTabSelectListener;
import com.welvarix.commonlibrary.widget.tablayout.listener.impl.TabEntity;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialTabInitResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseLazyFragment;
import com.welvarix.php.youle.ui.module.preferential.sub.PreferentialSubFragment;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：优惠模块<br>
 */

public class PreferentialFragment extends BaseLazyFragment<PreferentialContract.PreferentialPresenter> implements PreferentialContract.View {
    @BindView(R.id.preferential_tablayout)
    CommonTabLayout preferentialTablayout;
    @BindView(R.id.preferential_vp)
    ViewPager preferentialVp;

    public static PreferentialFragment newInstance() {
        PreferentialFragment fragment = new PreferentialFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.preferential_fragment;
    }

    @Override
    protected String getPageName() {
        return "preferential";
    }


    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The request is sent before the pager is set up, but tabs and the adapter exist only once
        // the data reaches showPreferentialTabInitDatas.
        mPresenter.getPreferentialTabInitDatas();
        // With more than nine categories, pages farther than four from the current one are
        // released and rebuilt when reached.
        preferentialVp.setOffscreenPageLimit(4);         //当前页面两侧各保留4页
        preferentialVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab strip to the swiped page; the tab listener set later handles the
                // other direction.
                preferentialTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /*
    * 返回presenter
    * */
    @Override
    protected PreferentialContract.PreferentialPresenter generatePresenter() {
        return PresenterInjection.providePreferentialPresenter(getApp());
    }



    @Override
    public void showPreferentialTabInitDatas(PreferentialTabInitResponse preferentialTabInitResponse) {
        List<PreferentialTabInitResponse.TypeDataBean> typeDataBeans = preferentialTabInitResponse.getTypeData();
        List<Fragment> fragments = new ArrayList<Fragment>();
        final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Each category adds one sub-page keyed by its item number and one tab titled with its
        // value, so category i is both tab i and page i. An empty list gives no tabs and no pages.
        for (PreferentialTabInitResponse.TypeDataBean typeDataBean:typeDataBeans) {
            PreferentialSubFragment preferentialSubFragment = PreferentialSubFragment.newInstance(typeDataBean.getItemNo());
            fragments.add(preferentialSubFragment);
            tabEntities.add(new TabEntity(typeDataBean.getValue(),0,0));
        }

        preferentialTablayout.setTabData(tabEntities);
        preferentialTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The true flag animates the scroll to the tapped tab's page.
                preferentialVp.setCurrentItem(position,true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Uses the child fragment manager because the sub-pages sit inside this fragment. Because
        // the adapter is set last, pages appear only after the tabs exist.
        preferentialVp.setAdapter(new PreferentialViewPageAdapter(getChildFragmentManager(),fragments));

    }

}
