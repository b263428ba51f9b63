package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.couponarea;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvarix.php.youle.ui.module.gameslobby.GamesLobbyVpAdapter;

import java.util.List;

/**
 * Pages of the coupon area, laid out as the games lobby's: page i shows fragments[i] under
 * titles[i].
 */
public class CouponAreaVpAdapter extends GamesLobbyVpAdapter {

    public CouponAreaVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
