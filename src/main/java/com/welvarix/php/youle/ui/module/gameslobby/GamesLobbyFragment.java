/*
 * Builds the games lobby: a five-tab segment bar over a ViewPager holding four platform pages and
 * one hot-game page, kept in step in both directions. The page keys given to PlatformFragment
 * match the event codes the presenter posts its lists under, so a title index, a page index and a
 * changeTab value all name the same category. The platform request goes out only after the pager
 * is set up.
 */
package com.welvarix.php.youle.ui.module.gameslobby;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.commonlibrary.widget.tablayout.listener.OnTabSelectListener;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseLazyFragment;
import com.welvarix.php.youle.ui.module.gameslobby.game.SuperiorGameFragment;
import com.welvarix.php.youle.ui.module.gameslobby.platform.PlatformFragment;
import com.welvarix.youle.R;

import java.util.ArrayList;

/**
 * <p>游戏大厅 Fragment
 */

public class GamesLobbyFragment extends BaseLazyFragment<GamesLobbyContract.GamesLobbyPresenter> implements GamesLobbyContract.GamesLobbyView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.games_lobby_stl)
    SegmentTabLayout mGamesLobbyStl;
    @BindView(R.id.games_lobby_vp)
    ViewPager mGamesLobbyVp;
    @BindString(R.string.tiger_machine)
    String tigerMachine;
    @BindString(R.string.live)
    String live;
    @BindString(R.string.fishing)
    String fishing;
    @BindString(R.string.sports)
    String sports;
    @BindString(R.string.superior_picking)
    String superiorPicking;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public GamesLobbyFragment() {
    }

    public static GamesLobbyFragment newInstance() {

        return new GamesLobbyFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_games_lobby;
    }

    @Override
    protected void initViewsAndEvents() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.games_lobby);

        //设置tab切换
        /*老虎机*/
        /*真人*/
        /*捕鱼*/
        /*体育*/
        /*精选游戏*/

        String[] mTitles = {tigerMachine, live, fishing, sports, superiorPicking};
        // Titles are in pager order, index 0 slots through index 4 hot picks, and the same array
        // is handed to the adapter.
        mGamesLobbyStl.setTabData(mTitles);
        mGamesLobbyStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager with animation, and onPageSelected then sets the tab
                // to the same index, which also keeps the bar in step during swipes.
                mGamesLobbyVp.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //初始化vp,配置fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each page key must equal the event code the presenter posts its list under, for example
        // "fishing" for getFishPlatInfo.
        fragments.add(PlatformFragment.newInstance("tiger_machine"));
        fragments.add(PlatformFragment.newInstance("live"));
        fragments.add(PlatformFragment.newInstance("fishing"));
        fragments.add(PlatformFragment.newInstance("sports"));
        fragments.add(SuperiorGameFragment.newInstance());

        mGamesLobbyVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mGamesLobbyStl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mGamesLobbyVp.setAdapter(new GamesLobbyVpAdapter(getChildFragmentManager(), fragments, mTitles));
        // With five pages, a limit of 4 keeps every page alive at once, so none is destroyed when
        // the user moves far away.
        mGamesLobbyVp.setOffscreenPageLimit(4);
        mGamesLobbyVp.setCurrentItem(0, true);

        // The presenter subscribes (and gets a tab code posted before the lobby was up) and
        // requests last, once the adapter and its pages are in place.
        super.initViewsAndEvents();
        mPresenter.getGamePlatforms();

    }

    @Override
    protected GamesLobbyContract.GamesLobbyPresenter generatePresenter() {
        return PresenterInjection.provideGamesLobbyPresenter(getActivity());
    }

    @Override
    public void changeTab(int index) {
        // Sets both widgets directly, so the index must be 0 to 4 to match a page.
        mGamesLobbyStl.setCurrentTab(index);
        mGamesLobbyVp.setCurrentItem(index);
    }
}
