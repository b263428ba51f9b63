/*
 * Shows three VIP sub-pages under a tab bar and swaps between them inside the fl_vip_enjoyment
 * container. initViewsAndEvents sets the title, puts three child fragments in a map under keys 0
 * to 2, builds one tab label per entry of tabs, and opens tab 0. changeTab hides the visible page
 * and adds or shows the chosen one in a single child-fragment transaction. Each page is tagged
 * with its position string so it can be found again in the child fragment manager after
 * recreation. mCurrentFrgment carries the visible page between calls.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.commonlibrary.widget.tablayout.listener.CustomTabEntity;
import com.welvarix.commonlibrary.widget.tablayout.listener.OnTabSelectListener;
import com.welvarix.commonlibrary.widget.tablayout.listener.impl.TabEntity;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.PrivateBenefitFragment;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.promotionrequirement.PromotionRequirementFragment;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.specialoffer.SpecialOfferFragment;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VipTreatmentFragment extends BaseFragment<VipTreatmentContract.MyPresenter> implements VipTreatmentContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctl_vip_enjoyment_tab)
    CommonTabLayout ctlVipEnjoymentTab;

    /**
     * Tab titles by position; the order must match the map keys, since selecting tab i shows
     * fragments.get(i).
     */
    private int[] tabs = {R.string.promotion_requirements, R.string.private_benefits, R.string.special_tour};
    private Map<Integer, Fragment> fragments;
    /**
     * Null until the first changeTab; its tag is the position string, which the same-tab check
     * compares against.
     */
    private Fragment mCurrentFrgment;

    public static VipTreatmentFragment newInstance() {
        VipTreatmentFragment fragment = new VipTreatmentFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_vip_treatment;
    }

    @Override
    protected String getPageName() {
        return "vip";
    }

    @Override
    protected VipTreatmentContract.MyPresenter generatePresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(getString(R.string.vip_treatment));
        fragments = new HashMap<>();
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(3);
        PromotionRequirementFragment promotionRequirementFragment = PromotionRequirementFragment.newInstance();
        PrivateBenefitFragment privateBenefitFragment = PrivateBenefitFragment.newInstance();
        SpecialOfferFragment specialOfferFragment = SpecialOfferFragment.newInstance();
        fragments.put(0, promotionRequirementFragment);
        fragments.put(1, privateBenefitFragment);
        fragments.put(2, specialOfferFragment);

        // The fixed count 3 matches tabs.length and the three map entries; changing one needs the
        // others changed too.
        for (int i = 0; i < 3; i++) {
            tabEntities.add(new TabEntity(getString(tabs[i]), 0, 0));
        }
        ctlVipEnjoymentTab.setTabData(tabEntities);
        ctlVipEnjoymentTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changeTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Shows the first tab at startup; later switches come only from onTabSelect.
        changeTab(0);
    }

    private void changeTab(int position) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (mCurrentFrgment != null) {
            // 如果需要切换的对象相同则直接返回
            if (mCurrentFrgment.getTag().equals(String.valueOf(position))) {
                return;
            }
            ft.hide(mCurrentFrgment);
        } else {
            // With no current page yet, any pages restored under tags "0" to "2" other than the
            // target are hidden so they don't show on top of each other.
            for (int i = 0; i < tabs.length; i++) {
                Fragment restored = getChildFragmentManager().findFragmentByTag(String.valueOf(i));
                if (i != position && restored != null) {
                    ft.hide(restored);
                }
            }
        }

        // 先从FragmentManager中获取缓存的fragment
        Fragment fragment = getChildFragmentManager().findFragmentByTag(String.valueOf(position));
        // 如果没有则从fragments中获取
        if (fragment == null) {
            // For example, the first time tab 1 is chosen, no fragment is tagged "1", so
            // fragments.get(1), the PrivateBenefitFragment, is used.
            fragment = fragments.get(position);
        }
        mCurrentFrgment = fragment;
        // 如果该fragment还未添加到FragmentTransaction中，则添加
        if (!fragment.isAdded()) {
            // This tag is what the lookups above and the same-tab check depend on.
            ft.add(R.id.fl_vip_enjoyment, fragment, String.valueOf(position));
        } else {
            // 否则直接显示
            ft.show(fragment);
        }
        // The switch is allowed even after state has been saved, but then this transaction can be
        // lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
