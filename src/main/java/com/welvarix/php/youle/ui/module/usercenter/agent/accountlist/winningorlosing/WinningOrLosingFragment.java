/*
 * Shows an agent's per-member betting win/loss records for one of two screen types, chosen by the
 * "type" argument. Setup inflates the matching header stub and asks the presenter for the game
 * platforms; the user then picks dates through the presenter's calendar, types a member account
 * and picks a platform. Pressing inquire snapshots those filters and requests the first page,
 * which replaces the adapter. Each load-more request reuses the snapshot, and the presenter
 * answers through showMoreDatas or loadMoreFailed.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.winningorlosing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.data.source.entity.agent.GamePlatformResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.php.youle.utils.GLogger;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 输赢/实时输赢
 *
 */

public class WinningOrLosingFragment extends BaseFragment<WinningOrLosingContract.WinningOrLosingPresenter> implements WinningOrLosingContract.View, AdapterView.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Values of the "type" argument; matching is exact and case-sensitive, so any other value
     * inflates neither stub and leaves the default title.
     */
    public static final String PLATFORM = "Platform";
    public static final String REALTIME = "realtime";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.et_member_account)
    EditText etMemberAccount;
    @BindView(R.id.tv_total_bet_amount)
    TextView tvTotalBetAmount;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.spinner_game_platform)
    MySpinner spinnerGamePlatform;
    @BindView(R.id.tv_total_winning_or_losing_amount)
    TextView tvTotalWinningOrLosingAmount;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_winning_or_losing_type)
    TextView tvWinningOrLosingType;
    @BindView(R.id.vs_platform)
    ViewStub vsPlatform;
    @BindView(R.id.vs_realtime)
    ViewStub vsRealtime;

    private WinningOrLosingAdapter adapter;
    private View emptyView;

    /**
     * Code of the platform picked in the spinner; it is null until the user picks one, and "all"
     * when the picked entry has an empty code.
     */
    private String mGamePlatform;
    // Filter values of the last query, reused when further pages are requested.
    private String mQueryStartTime;
    private String mQueryEndTime;
    private String mQueryMemberAccount;
    private String mQueryGamePlatform;

    /**
     * Entries shown in the spinner, kept so onItemClick can read the value and code at the clicked
     * position; set only when a non-empty list arrives.
     */
    private List<GamePlatformResponse.GamePlatformBean> gamePlatforms;

    /**
     * Stores the screen type under the "type" key, which initViewsAndEvents reads back; pass
     * PLATFORM or REALTIME.
     */
    public static WinningOrLosingFragment newInstance(String winningLosingType) {
        WinningOrLosingFragment winningOrLosingFragment = new WinningOrLosingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", winningLosingType);
        winningOrLosingFragment.setArguments(bundle);
        return winningOrLosingFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_platform_winning_or_losing;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        String type = getArguments().getString("type");
        GLogger.v("WinningOrLosingFragment", type);
        if (TextUtils.equals(type, PLATFORM)) {
            tvTitle.setText(R.string.platform_winning_or_losing);
            tvWinningOrLosingType.setText(R.string.platform_winning_or_losing_result);
            // A ViewStub can be inflated only once, and this happens once for each call to
            // initViewsAndEvents.
            vsPlatform.inflate();
        } else if (TextUtils.equals(type, REALTIME)) {
            tvTitle.setText(R.string.real_time_winning_or_losing);
            tvWinningOrLosingType.setText(R.string.realtime_winning_or_losing_result);
            vsRealtime.inflate();
        }
        // The fragment itself handles picks from the spinner's list, through onItemClick.
        spinnerGamePlatform.setOnItemSelectedListener(this);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xffdfdfdf).build());
        // The screen type goes to the presenter, and its platform list comes back through
        // loadGamePlatformDatas.
        mPresenter.initGamePlatformDatas(type);
    }

    @Override
    protected WinningOrLosingContract.WinningOrLosingPresenter generatePresenter() {
        return PresenterInjection.provideAgentPlatformWinningOrLosingPresenter(getActivity());
    }

    @OnClick({R.id.iv_back, R.id.tv_start_time, R.id.tv_end_time, R.id.spinner_game_platform, R.id.bt_immediately_inquire})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_immediately_inquire:
                mQueryStartTime = getStartTime();
                mQueryEndTime = getEndTime();
                mQueryMemberAccount = getMemberAccount();
                mQueryGamePlatform = getGamePlatform();
                mPresenter.getFirstDatas(mQueryStartTime, mQueryEndTime, mQueryMemberAccount, mQueryGamePlatform);
                break;
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_start_time:
                mPresenter.showCalendar(TimeType.START);
                break;
            case R.id.tv_end_time:
                mPresenter.showCalendar(TimeType.END);
                break;
            case R.id.spinner_game_platform:
                spinnerGamePlatform.showPop();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        spinnerGamePlatform.dissmissPop();
        spinnerGamePlatform.setText(gamePlatforms.get(position).getValue());
        String code = gamePlatforms.get(position).getCode();
        if (TextUtils.isEmpty(code)) {
            code = "all";
        }
        this.mGamePlatform = code;
    }

    @Override
    public void showFirstDatas(List<WinningOrLosingModel> datas, boolean hasMoreData) {
        adapter = new WinningOrLosingAdapter(datas);
        if (datas ==  null || datas.isEmpty()) {
            // The empty view is inflated once and reused across queries; inflating with
            // attachToRoot false uses the RecyclerView's parent only for layout parameters.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // A view may have only one parent, so the reused empty view is first detached from the
            // container it joined under the previous adapter; without this, adding it again in
            // setEmptyView would fail.
            ViewGroup parent = (ViewGroup) emptyView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
            rv.setAdapter(adapter);
            return;
        }
        // When more pages are expected, the fragment becomes the load-more listener, so reaching
        // the end calls onLoadMoreRequested; otherwise paging is marked finished at once.
        if (hasMoreData) {
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.setLoadMoreView(new CustomLoadMoreView());
        } else {
            adapter.loadMoreEnd();
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void showMoreDatas(List<WinningOrLosingModel> datas, boolean hasMoreData) {
        if (datas == null) {
            return;
        }
        if (adapter == null || datas.isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(datas);
        adapter.loadMoreComplete();
        if (!hasMoreData) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailed() {
        // The failure is posted to the RecyclerView's queue, so the adapter is updated on the UI
        // thread after the current pass.
        if (adapter != null) {
            rv.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public String getStartTime() {
        // Returns the trimmed text of the date field that setTime fills.
        return tvStartTime.getText().toString().trim();
    }

    @Override
    public String getEndTime() {
        return tvEndTime.getText().toString().trim();
    }

    @Override
    public void setTime(String time, TimeType type) {
        switch (type) {
            case START:
                tvStartTime.setText(time);
                break;
            case END:
                tvEndTime.setText(time);
                break;
        }
    }

    @Override
    public String getMemberAccount() {
        return etMemberAccount.getText().toString().trim();
    }

    @Override
    public String getGamePlatform() {
        return mGamePlatform;
    }

    @Override
    public void loadGamePlatformDatas(List<GamePlatformResponse.GamePlatformBean> datas) {
        if (datas == null || datas.isEmpty()) {
            spinnerGamePlatform.setText(R.string.none_game_platform);
        } else {
            this.gamePlatforms = datas;
            ArrayAdapter<GamePlatformResponse.GamePlatformBean> platformAdapter = new ArrayAdapter<>(getActivity(), R.layout.fragment_offline_proposal_spinner_item, datas);
            spinnerGamePlatform.setAdapter(platformAdapter);
        }
    }

    @Override
    public void showTotalBetAmountAndWinningOrLosingAmount(float totalWinningOrLosingAmount, float totalBetAmount) {
        StringUtils.setTvRichText("总投注额：" + totalBetAmount, "：", 0, 12, 0xff6578ed, 12, 0xffff4d4d, tvTotalBetAmount);
        StringUtils.setTvRichText("总输赢值：" + totalWinningOrLosingAmount, "：", 0, 12, 0xff6578ed, 12, 0xffff4d4d, tvTotalWinningOrLosingAmount);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the filters of the first query, so edits made since then don't change the later
        // pages.
        mPresenter.getMoreDatas(mQueryStartTime, mQueryEndTime, mQueryMemberAccount, mQueryGamePlatform);
    }
}
