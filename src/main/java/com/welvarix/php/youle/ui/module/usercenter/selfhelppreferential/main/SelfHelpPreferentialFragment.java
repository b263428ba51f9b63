/*
 * Shows the menu of self-help preferential options and turns each tap into navigation. The title
 * is set once the views are ready. onClick maps the tapped view's id to a Navigator call or, for
 * the exit icon, to closing the activity. The fragment has no presenter and loads no data of its
 * own. Three destinations receive a Bundle carrying an integer that selects the mode of the target
 * screen.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperienceFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift.MonthlyVipFreeGiftFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

public class SelfHelpPreferentialFragment extends BaseFragment {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;

    public static SelfHelpPreferentialFragment newInstance() {

        SelfHelpPreferentialFragment fragment = new SelfHelpPreferentialFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_preferential_fragment;
    }

    /**
     * Returning null leaves this screen without a presenter; all of its behaviour lives in the
     * click handler.
     */
    @Override
    protected Presenter generatePresenter() {
        return null;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        commonTitleTv.setText(R.string.self_help_preferential);
    }

    /**
     * Each id listed here has a matching case below. A new option needs both an entry here and a
     * case in the switch before a tap on it does anything.
     */
    @OnClick({R.id.wash_tv,
            R.id.deposi_tv,
            R.id.ti_yan_jin_tv,
            R.id.jin_ji_tv,
            R.id.jiu_yuan_jin_tv,
            R.id.birthday_gift_tv,
            R.id.monthly_vip_free_gift_tv,
            R.id.monthly_vip_deposit_feedback_tv,
            R.id.self_help_preferential_daily_check_in_tv,
            R.id.self_help_preferential_deposit_four_step_tv,
            R.id.self_help_preferential_coupon_area_tv,
            R.id.self_help_preferential_limit_time_tuzhuang_tv,
            R.id.common_exit_iv})
    public void onClick(View view) {
        // A Bundle is built for every tap, but only the experience branch and the two monthly VIP
        // branches fill it and pass it on.
        Bundle bundle = new Bundle();
        // The switch has no default branch, so any other id leaves the tap without effect.
        switch (view.getId()) {
            case R.id.common_exit_iv:
                finishActivity();
                break;
            case R.id.wash_tv:
                Navigator.navigateToSelfHelpXiMa(getActivity());
                break;
            case R.id.deposi_tv:
                Navigator.navigateToSelfHelpDeposit(getActivity());
                break;
            case R.id.ti_yan_jin_tv:
                // Under the key "type", this branch always passes TYPE_EXPERIENCE to the
                // experience screen.
                bundle.putInt("type", SelfHelpExperienceFragment.TYPE_EXPERIENCE);
                Navigator.navigateToSelfHelpExperience(getActivity(), bundle);
                break;
            case R.id.jin_ji_tv:
                Navigator.navigateToSelfHelpPromotion(getActivity());
                break;
            case R.id.jiu_yuan_jin_tv:
                Navigator.navigateToSelfHelpBailout(getActivity());
                break;
            case R.id.birthday_gift_tv:
                Navigator.navigateToBirthdayGift(getActivity());
                break;
            case R.id.monthly_vip_free_gift_tv:
                // Free gift and deposit feedback open the same MonthlyVipFreeGift destination and
                // differ only in the "preferentialType" value they put in the Bundle.
                bundle.putInt("preferentialType", MonthlyVipFreeGiftFragment.TYPE_FREE_GIFT);
                Navigator.navigateToMonthlyVipFreeGift(getActivity(), bundle);
                break;
            case R.id.monthly_vip_deposit_feedback_tv:
                bundle.putInt("preferentialType", MonthlyVipFreeGiftFragment.TYPE_DEPOSIT_FEEDBACK);
                Navigator.navigateToMonthlyVipFreeGift(getActivity(), bundle);
                break;
            case R.id.self_help_preferential_daily_check_in_tv:
                Navigator.navigateToSelfHelpCheckIn(getActivity());
                break;
            case R.id.self_help_preferential_deposit_four_step_tv:
                Navigator.navigateToDepositFourSteps(getActivity());
                break;
            case R.id.self_help_preferential_limit_time_tuzhuang_tv:
                Navigator.navigateToTigerMachineBoom(getActivity());
                break;
            case R.id.self_help_preferential_coupon_area_tv:
                Navigator.navigateToCouponArea(getActivity());
                break;
        }
    }
}
