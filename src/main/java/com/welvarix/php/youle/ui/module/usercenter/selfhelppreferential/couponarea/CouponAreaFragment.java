/*
 * Shows two coupon tabs, deposit coupons and red packet coupons, in a SegmentTabLayout kept in
 * step with a ViewPager of two child fragments. Selecting a tab moves the pager, and swiping the
 * pager moves the tab, so both listeners are needed for the two to agree. The screen uses no
 * presenter, and the back button finishes the host activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.couponarea;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.commonlibrary.widget.tablayout.listener.OnTabSelectListener;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.depositcoupons.DepositCouponsFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.redpacket.SelfHelpRedPacketFragment;
import com.welvarix.youle.R;

import java.util.ArrayList;

/**
 * 自助优惠 - 优惠券专区
 */
public class CouponAreaFragment extends BaseFragment {

    @BindView(R.id.coupon_area_vp)
    ViewPager                        mCouponAreaVp;
    @BindView(R.id.coupon_area_stl)
    SegmentTabLayout                 mCouponAreaStl;
    @BindView(R.id.tv_title)
    TextView                         tvTitle;

    /**
     * Injected by the binder before initViewsAndEvents runs, which then uses them as the tab
     * titles.
     */
    @BindString(R.string.self_help_deposit_you_hui_quan)
    String                           depositCoupon;
    @BindString(R.string.self_help_hong_bao_you_hui_quan)
    String                           redPacketCoupon;

    public static CouponAreaFragment newInstance() {
        return new CouponAreaFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_coupon_area;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        tvTitle.setText(R.string.coupon_area);
        // The title order must match the order in which fragments are added below: index 0 is
        // deposit and index 1 is red packet.
        String mTitles[] = new String[]{depositCoupon,redPacketCoupon};
        mCouponAreaStl.setTabData(mTitles);
        mCouponAreaStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mCouponAreaVp.setCurrentItem(position, true);//切到对应item，并有动画效果
            }

            @Override
            public void onTabReselect(int position) {
                //nothing to do
            }
        });

        //VP
        final ArrayList<Fragment> fragments = new ArrayList<>();
        // Page 0 is DepositCouponsFragment and page 1 is SelfHelpRedPacketFragment, matching the
        // positions in mTitles.
        fragments.add(DepositCouponsFragment.newInstance());
        fragments.add(SelfHelpRedPacketFragment.newInstance());

        //添加页面改变监听
        mCouponAreaVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes pages instead of tapping
                // tabs.
                mCouponAreaStl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        mCouponAreaVp.setAdapter(new CouponAreaVpAdapter(getChildFragmentManager(),fragments,mTitles));
        // With one page kept off screen on each side and only two pages, both pages stay alive
        // while switching.
        mCouponAreaVp.setOffscreenPageLimit(1);
        //设置初始显示第一个并有动画效果
        mCouponAreaVp.setCurrentItem(0,true);


    }

    /**
     * No presenter is used here, since this screen only hosts the tabs and pages.
     */
    @Override
    protected Presenter generatePresenter() {
        return null;
    }

    @OnClick(R.id.iv_back)
    public void backClicked() {
        this.finishActivity();
    }
}
