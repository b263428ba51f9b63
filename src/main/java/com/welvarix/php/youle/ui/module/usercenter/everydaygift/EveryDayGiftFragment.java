/*
 * Daily gifts menu: shows a fixed title and turns taps on its entries into navigation. Five
 * entries open an activity through Navigator.navigatorToNextPage, the deposit entry uses its own
 * Navigator method, and the back icon closes the host activity. It has no presenter and keeps no
 * state beyond the title view.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate.BattleDragonGateActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.friendgiftbonus.FriendGiftBonusActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.integralcenter.IntegralCenterActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.SelfHelpCheckInActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine.TigerMachineBoomActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

/**
 * 每日赠送
 */
public class EveryDayGiftFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Takes no arguments; the fragment needs no setup data.
     */
    public static EveryDayGiftFragment newInstance() {
        EveryDayGiftFragment fragment = new EveryDayGiftFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_every_day_gift;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.daily_gifts);
    }

    /**
     * Null because nothing here loads data; the screen only navigates.
     */
    @Override
    protected Presenter generatePresenter() {
        return null;
    }

    /**
     * The id list must match the ids bound in the view binder, where the same seven views get this
     * handler.
     */
    @OnClick({R.id.iv_back, R.id.tv_slot_machine_big_bang,
            R.id.tv_fiends_gifts, R.id.tv_chuang_longmen, R.id.tv_point_exchange_bonus,
            R.id.tv_sign_exchange_bonus, R.id.tv_deposit_four_steps})
    public void onClick(View view) {
        // An id not listed in the cases passes through without effect.
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes the host activity.
                finishActivity();
                break;
            case R.id.tv_slot_machine_big_bang:
                Navigator.navigatorToNextPage(getActivity(), TigerMachineBoomActivity.class,false);
                break;
            case R.id.tv_fiends_gifts:
                Navigator.navigatorToNextPage(getActivity(), FriendGiftBonusActivity.class,false);
                break;
            case R.id.tv_chuang_longmen:
                Navigator.navigatorToNextPage(getActivity(), BattleDragonGateActivity.class,false);
                break;
            case R.id.tv_point_exchange_bonus:
                Navigator.navigatorToNextPage(getActivity(), IntegralCenterActivity.class,false);
                break;
            case R.id.tv_sign_exchange_bonus:
                Navigator.navigatorToNextPage(getActivity(), SelfHelpCheckInActivity.class,false);
                break;
            // Deposit steps use a dedicated Navigator method instead of naming an activity class.
            case R.id.tv_deposit_four_steps:
                Navigator.navigateToDepositFourSteps(getActivity());
                break;

        }
    }
}
