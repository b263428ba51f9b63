/*
 * Renders the self-help xima screen and passes the user's actions to its presenter. The presenter
 * calls the show methods as its requests finish: the user level picks an icon and a tier rate, the
 * total decides whether the claim-all button works, and each list delivery replaces the recycler's
 * adapter. Row buttons, the claim-all button and spinner picks go back to the presenter as submit,
 * submitAll and platformListSelected calls, while the rule and bet-detail links open other
 * screens.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail.BetDetailActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.SelfHelpXimaDescActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.dialog.SuccessfulDialog;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model.XiMaSingleViewModel;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class SelfHelpXiMaFragment extends BaseFragment<SelfHelpXiMaContract.MyPresenter>
        implements SelfHelpXiMaContract.View {

    @BindView(R.id.tv_title)
    TextView commonTitleTv;
    @BindView(R.id.xi_ma_game_platform_spinner)
    MySpinner xiMaGamePlatformSpinner;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_level)
    ImageView ivUserLevel;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.tv_return_rate)
    TextView tvReturnRate;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_total_money)
    TextView tvTotleMoney;
    @BindView(R.id.xi_ma_submit_btn)
    View btnXima;

    /**
     * Parallel to userLevelName: the icon at index i belongs to the name at index i, and both hold
     * thirteen entries.
     */
    private int[] userLevelIcon = new int[]{
            R.drawable.user_level_v0,
            R.drawable.user_level_v1,
            R.drawable.user_level_v2,
            R.drawable.user_level_v3,
            R.drawable.user_level_v4,
            R.drawable.user_level_v5,
            R.drawable.user_level_v6,
            R.drawable.user_level_v7,
            R.drawable.user_level_v8,
            R.drawable.user_level_v9,
            R.drawable.user_level_v10,
            R.drawable.user_level_v11,
            R.drawable.user_level_v12};
    /**
     * showUserLevel matches the level string from the server against these names; the matched
     * index selects the icon and, through getRate, the rate.
     */
    private String[] userLevelName = new String[]{"平民百姓", "秀才及第", "举人老爷", "金殿进士", "七品知县", "六品知州", "五品知府", "四品道台", "三品藩台", "二品抚台", "一品制台", "亲贵王公", "万乘之尊"};
    /**
     * Set to the spinner's latest pick; the presenter gets the same object.
     */
    private PlatformViewModel mCurPlatform;
    private XiMaSingleViewModel mCurXiMaSingle;

    public static SelfHelpXiMaFragment newInstance() {
        SelfHelpXiMaFragment fragment = new SelfHelpXiMaFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_self_help_xi_ma;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        commonTitleTv.setText(R.string.self_help_wash);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Ten dp light-grey gaps between rows, with one after the last row as well.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(0xFFF2F2F2)
                .size(DensityUtil.dip2px(getApp(), 10f))
                .showLastDivider()
                .build();
        rv.addItemDecoration(itemDecoration);
        // Child clicks only fire for views the adapter registers with addOnClickListener, which
        // XimaAdapter does for the claim and detail buttons.
        rv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the clicked row's model is what
                // gets passed on.
                XiMaSingleViewModel xiMaSingleViewModel = (XiMaSingleViewModel) adapter.getData().get(position);
                if (view.getId() == R.id.tv_get) {
                    // Claims this one row; the presenter then shows the server's message and
                    // reloads the totals.
                    mPresenter.submit(xiMaSingleViewModel);
                } else if (view.getId() == R.id.tv_more_detail) {
                    // Opens bet detail keyed by the row's platform.
                    Navigator.navigatorToNextPage(getContext(), BetDetailActivity.class, BetDetailActivity.getData(xiMaSingleViewModel.getPlatform()), false);
                }
            }
        });
    }

    @Override
    protected SelfHelpXiMaContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpXiMaPresenter(getApp());
    }

    @OnClick({R.id.iv_back, R.id.xi_ma_game_platform_spinner, R.id.xi_ma_submit_btn, R.id.tv_rule_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.xi_ma_game_platform_spinner:
                // The custom spinner opens its popup only on this tap; the selection arrives
                // through the listener set in showPlatformList.
                xiMaGamePlatformSpinner.showPop();
                break;
            case R.id.tv_rule_desc:
                Navigator.navigatorToNextPage(getContext(), SelfHelpXimaDescActivity.class, false);
                break;
            case R.id.xi_ma_submit_btn:
                // The presenter refuses this with a toast until the totals have loaded.
                mPresenter.submitAll();
                break;
        }
    }

    @Override
    public void showUserLevel(String level) {
        tvUserLevel.setText(level);
        // A level matching no name keeps the label text but leaves the icon and rate as they were.
        for (int i = 0; i < userLevelName.length; i++) {
            if (TextUtils.equals(level, userLevelName[i])) {
                ivUserLevel.setImageResource(userLevelIcon[i]);
                showReturnRate(getRate(i));
                break;
            }
        }
    }

    /**
     * Maps a level index to one of eight tier rates from the xima_tiger_rate array, which must
     * hold at least eight entries. Level 0 takes entry 0, 1 to 3 entry 1, 4 to 6 entry 2, 7 and 8
     * entry 3, then 9, 10, 11 and 12 take entries 4 to 7 one each; anything else falls back to
     * entry 0. For example, index 5 falls in 4 to 6 and reads rateArray[2].
     */
    String getRate(int level) {
        String rateStr;
        String[] rateArray = getResources().getStringArray(R.array.xima_tiger_rate);
        if (level == 0) {
            rateStr = rateArray[0];
        } else if (level > 0 && level <= 3) {
            rateStr = rateArray[1];
        } else if (level >= 4 && level <= 6) {
            rateStr = rateArray[2];
        } else if (level >= 7 && level <= 8) {
            rateStr = rateArray[3];
        } else if (level == 9) {
            rateStr = rateArray[4];
        } else if (level == 10) {
            rateStr = rateArray[5];
        } else if (level == 11) {
            rateStr = rateArray[6];
        } else if (level == 12) {
            rateStr = rateArray[7];
        } else {
            rateStr = rateArray[0];
        }
        return rateStr;
    }

    @Override
    public void showReturnRate(String rate) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils
                .append(getString(R.string.xima_return_rate))
                .append(rate)
                .setForegroundColor(0xFFCD2525);
        tvReturnRate.setText(spanUtils.create());
    }

    @Override
    public void showTotalReturnMoney(double totalMoney) {
        // Totals below 0.999 disable the button and grey it out, so nothing under one unit can be
        // claimed; 0.5 greys it, 1.0 turns it red and enabled.
        if (totalMoney < 0.999f) {
            btnXima.setEnabled(false);
            btnXima.setBackgroundColor(0xFFD8D8D8);
        } else {
            btnXima.setEnabled(true);
            btnXima.setBackgroundColor(0xFFCD2525);
        }
        // Two decimals with banker's rounding, so 3.5 shows as 3.50 inside the money_str template.
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_EVEN);
        tvTotleMoney.setText(getString(R.string.money_str, df.format(totalMoney)));
    }

    @Override
    public void showXimaView(List<XiMaSingleViewModel> data) {
        // A new adapter per call replaces the whole list, so a platform-filtered result and the
        // full list never mix.
        XimaAdapter ximaAdapter = new XimaAdapter(data);
        rv.setAdapter(ximaAdapter);
    }

    @Override
    public void showPlatformList(final List<PlatformViewModel> platforms) {
        // A null list leaves the spinner with whatever adapter and listener it had.
        if (platforms != null) {
            xiMaGamePlatformSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.fragment_friend_record_spinner_item, platforms));
            xiMaGamePlatformSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list then shows the picked platform's xima, or each slot platform's.
                    mCurPlatform = platforms.get(position);
                    // Displays the pick through PlatformViewModel's toString, the same text the
                    // ArrayAdapter shows for each row.
                    xiMaGamePlatformSpinner.setText(mCurPlatform.toString());
                    xiMaGamePlatformSpinner.dissmissPop();
                    mPresenter.platformListSelected(mCurPlatform);
                }
            });
        }
    }

    @Override
    public void showXimaSuccess() {
        // Shown after a claim-all succeeds.
        SuccessfulDialog.doShow(getFragmentManager());
    }
}
