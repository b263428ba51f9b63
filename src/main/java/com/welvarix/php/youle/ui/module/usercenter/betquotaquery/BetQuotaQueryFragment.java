/*
 * Shows a paged list of bet quota records filtered by start time, end time and game platform, plus
 * a total. On start it asks the presenter for the platform list, which fills the spinner, and
 * choosing an entry stores its code. The inquire button snapshots the three filters into the
 * mQuery fields and requests the first page, whose result arrives in setDatas. Scrolling to the
 * end then asks for further pages with the same snapshot, answered by setMoreDatas or
 * loadMoreFailed. The time labels open the presenter's showCalendar and are written by setTime.
 */
package com.welvarix.php.youle.ui.module.usercenter.betquotaquery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.module.usercenter.betquotaquery.model.BetQuotaRecordModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class BetQuotaQueryFragment extends BaseFragment<BetQuotaQueryContract.BetQuotaQueryPresenter> implements BetQuotaQueryContract.BetQuotaQueryView, AdapterView.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.spinner_game_platform)
    MySpinner spinnerGamePlatform;
    @BindView(R.id.tv_total_bet_quota)
    TextView tvTotalBetQuota;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Inflated on the first empty result and reused for later empty results.
     */
    private View emptyView;

    private BetQuotaQueryAdapter adapter;

    /**
     * Backs the spinner's positions; onItemClick indexes into it, so it must be the same list
     * handed to the spinner adapter.
     */
    private List<GamePlatformBean> gamePlatforms;

    /**
     * Platform code from the latest spinner pick: null until the user picks one, and "all" when
     * the picked entry has an empty value.
     */
    private String mGamePlatform;

    /**
     * Filters of the last inquiry, reused when loading further pages.
     */
    private String mQueryStartTime;
    private String mQueryEndTime;
    private String mQueryGamePlatform;

    public static BetQuotaQueryFragment newInstance() {
        BetQuotaQueryFragment betQuotaQueryFragment = new BetQuotaQueryFragment();
        return betQuotaQueryFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bet_quota_query;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.bet_quota_query);
        // MySpinner reports picks through this fragment's onItemClick.
        spinnerGamePlatform.setOnItemSelectedListener(this);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xFFDFDFDF).build());
        // Platforms are requested at startup, while records load only when inquire is pressed.
        mPresenter.getGamePlatformDatas();
    }

    @Override
    protected BetQuotaQueryContract.BetQuotaQueryPresenter generatePresenter() {
        return PresenterInjection.provideBetQuotaQueryPresenter(getActivity());
    }

    @OnClick({R.id.iv_back, R.id.tv_start_time, R.id.tv_end_time, R.id.iv_show_game_platforms, R.id.bt_immediately_inquire})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_immediately_inquire:
                // Snapshotting here means later edits to the labels or the spinner do not change
                // which query the load-more pages continue.
                mQueryStartTime = getStartTime();
                mQueryEndTime = getEndTime();
                mQueryGamePlatform = getSelectedGamePlatform();
                mPresenter.getDatas(mQueryStartTime, mQueryEndTime, mQueryGamePlatform, false);
                break;
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_show_game_platforms:
                spinnerGamePlatform.showPop();
                break;
            case R.id.tv_end_time:
                mPresenter.showCalendar(TimeType.END);
                break;
            case R.id.tv_start_time:
                mPresenter.showCalendar(TimeType.START);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDatas(List<BetQuotaRecordModel> datas, boolean hasMoreData) {
        // A new adapter per first page drops the rows and load-more state of the previous inquiry.
        adapter = new BetQuotaQueryAdapter(datas);
        adapter.removeAllFooterView();
        if (datas != null && !datas.isEmpty()) {
            // Paging is enabled only for a non-empty first page that the presenter says has more;
            // otherwise the list is marked as fully loaded.
            if (hasMoreData) {
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = emptyView.findViewById(R.id.tv);
                Button bt = emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // A view can have only one parent, so the reused empty view is detached from the
            // container it joined under the previous adapter before it goes to the new one.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void setMoreDatas(List<BetQuotaRecordModel> datas, boolean hasMoreData) {
        if (datas != null) {
            // New rows are appended and the load-more footer reset, and if this page was the last
            // the footer switches to its end state. An empty page also ends loading, while a null
            // list leaves the footer as it is.
            if (adapter != null && !datas.isEmpty()) {
                adapter.addData(datas);
                adapter.loadMoreComplete();
                if (!hasMoreData) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            // Posted to the RecyclerView so the failure state is applied on the main thread from
            // the view's queue rather than inside the current callback.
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
        // Whatever the label shows, trimmed, is used as the time filter.
        return tvStartTime.getText().toString().trim();
    }

    @Override
    public String getEndTime() {
        return tvEndTime.getText().toString().trim();
    }

    @Override
    public void setTime(String time, TimeType tType) {
        switch (tType) {
            case START:
                tvStartTime.setText(time);
                break;
            case END:
                tvEndTime.setText(time);
                break;
            default:
                break;
        }
    }

    @Override
    public String getSelectedGamePlatform() {
        return mGamePlatform;
    }

    @Override
    public void setGamePlatformDatas(List<GamePlatformBean> datas) {
        // A null or empty list leaves the previous spinner adapter and gamePlatforms unchanged and
        // only shows the none_game_platform text.
        if (datas != null && !datas.isEmpty()) {
            gamePlatforms = datas;
            ArrayAdapter<GamePlatformBean> typeAdapter = new ArrayAdapter<GamePlatformBean>(getActivity(), R.layout.fragment_offline_proposal_spinner_item, datas);
            spinnerGamePlatform.setAdapter(typeAdapter);
        }else {
            spinnerGamePlatform.setText(R.string.none_game_platform);
        }
    }

    @Override
    public void setTotalBetQuota(String totalBetQuota) {
        tvTotalBetQuota.setText(totalBetQuota);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        spinnerGamePlatform.dissmissPop();
        // Shows plat_key as the label but keeps plat_value as the code. Example: an entry with an
        // empty plat_value selects "all".
        spinnerGamePlatform.setText(gamePlatforms.get(position).getPlat_key());
        String code = gamePlatforms.get(position).getPlat_value();
        if (TextUtils.isEmpty(code)) {
            code = "all";
        }
        mGamePlatform = code;
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the snapshot from the last inquiry. Those fields are null before any inquiry, but
        // setDatas enables paging only after one.
        mPresenter.getMoreDatas(mQueryStartTime, mQueryEndTime, mQueryGamePlatform);
    }
}
