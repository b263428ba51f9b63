/*
 * Shows offline proposals filtered by start date, end date, member account and withdrawal type,
 * and leaves fetching to the presenter. At setup it configures the list and asks the presenter for
 * withdrawal types; loadWithdrawalTypeDatas fills the spinner and onItemClick records the chosen
 * code. Pressing the inquire button copies the current filters into the mQuery fields and requests
 * the first page, which showFirstDatas shows with a fresh adapter. Each load-more request sends
 * the stored filters back, and showMoreDatas appends the pages that come back. Failures while
 * paging come back through loadMoreFailed.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvarix.php.youle.data.source.entity.agent.WithdrawalTypeResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.adapter.OfflineProposalAdapter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model.OfflineProposalModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class OfflineProposalFragment extends BaseFragment<OfflineProposalCcontract.OfflineProposalPresenter>
        implements OfflineProposalCcontract.View, AdapterView.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Replaced on every first-page result, so it belongs to the list currently shown.
     */
    private OfflineProposalAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;//开始时间
    @BindView(R.id.et_member_account)
    EditText etMemberAccount;//会员账号
    @BindView(R.id.tv_total_quota)
    TextView tvTotalQuota;//总额度
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;//结束时间
    @BindView(R.id.spinner_withdrawal_type)
    MySpinner spinnerWithdrawalType;//提款类型
    @BindView(R.id.tv_total_dividend)
    TextView tvTotalDividend;//总红利
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Same list the spinner adapter shows, so a click position indexes it directly; set only when
     * a non-empty list arrives.
     */
    private List<WithdrawalTypeResponse.WithdrawalTypeBean> withdrawalTypes;
    /**
     * Null until the user picks a type, so a query sent before that passes null.
     */
    private String mWithdrawalType;//请求提款类型的code
    /**
     * Inflated once on the first empty result and reused for later ones.
     */
    private View emptyView;
    // Filter values of the last query, reused when further pages are requested.
    private String mQueryStartTime;
    private String mQueryEndTime;
    private String mQueryMemberAccount;
    private String mQueryWithdrawalType;

    public static OfflineProposalFragment newInstance() {
        OfflineProposalFragment fragment = new OfflineProposalFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_offline_proposal;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.offline_proposal);
        // The spinner reports picks to this fragment's onItemClick.
        spinnerWithdrawalType.setOnItemSelectedListener(this);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getActivity())
                .color(0xffdfdfdf)
                .build());
        // The spinner stays empty until the presenter answers through loadWithdrawalTypeDatas.
        mPresenter.initWithdrawalTypeDatas();
    }

    @Override
    protected OfflineProposalCcontract.OfflineProposalPresenter generatePresenter() {
        return PresenterInjection.provideAgentOfflineProposalPresenter(this.getActivity());
    }

    @OnClick({R.id.bt_immediately_inquire, R.id.tv_start_time, R.id.tv_end_time, R.id.spinner_withdrawal_type, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_immediately_inquire://立即查询
                // Snapshot the filters here so later pages match this query even if the user edits
                // the fields before scrolling.
                mQueryStartTime = getStartTime();
                mQueryEndTime = getEndTime();
                mQueryMemberAccount = getMemberAccount();
                mQueryWithdrawalType = getWithdrawalType();
                mPresenter.getFirstDatas(mQueryStartTime, mQueryEndTime, mQueryMemberAccount, mQueryWithdrawalType);
                break;
            case R.id.tv_start_time:
                // setTime later takes the picked date back with a TimeType naming the field it
                // fills.
                mPresenter.showCalendar(TimeType.START);
                break;
            case R.id.tv_end_time:
                mPresenter.showCalendar(TimeType.END);
                break;
            case R.id.spinner_withdrawal_type:
                spinnerWithdrawalType.showPop();
                break;
            case R.id.iv_back:
                finishActivity();
                break;
        }
    }

    @Override
    public void showFirstDatas(List<OfflineProposalModel> datas, boolean hasMoreData) {
        // A new adapter per first page drops every previously loaded page and its load-more state.
        adapter = new OfflineProposalAdapter(datas);
        if (datas == null || datas.isEmpty()) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // A View can have only one parent, so the reused empty view is first removed from the
            // container the previous adapter attached it to.
            ViewGroup parent = (ViewGroup) emptyView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        } else {
            // Paging is set up only when the presenter reports more pages; with a single page,
            // loadMoreEnd marks the list as complete at once.
            if (hasMoreData) {
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());
            } else {
                adapter.loadMoreEnd();
            }
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void showMoreDatas(List<OfflineProposalModel> datas, boolean hasMoreData) {
        // A null list is ignored and an empty one ends paging; otherwise the page is appended, and
        // paging also ends when hasMoreData is false.
        if (datas != null){
            if (adapter == null || datas.isEmpty()){
                adapter.loadMoreEnd();
            }else {
                adapter.addData(datas);
                // Resets the load-more footer so scrolling to the end can request the next page.
                adapter.loadMoreComplete();
                if (!hasMoreData){
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the filter values from the first query, not the live ones.
        mPresenter.getMoreDatas(mQueryStartTime, mQueryEndTime, mQueryMemberAccount, mQueryWithdrawalType);
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            // View.post runs the call on the UI thread after the current frame, so failure can be
            // reported from a callback on any thread or during a layout pass.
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
        // Trimmed so surrounding spaces never reach the query.
        return tvStartTime.getText().toString().trim();
    }

    @Override
    public String getEndTime() {
        return tvEndTime.getText().toString().trim();
    }

    @Override
    public void setTime(String time, TimeType timeType) {
        switch (timeType) {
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
        // An empty box yields an empty string, not null.
        return etMemberAccount.getText().toString().trim();
    }

    @Override
    public String getWithdrawalType() {
        return mWithdrawalType;
    }

    @Override
    public void loadWithdrawalTypeDatas(List<WithdrawalTypeResponse.WithdrawalTypeBean> datas) {
        // With no types, the spinner shows a placeholder text and gets no adapter.
        if (datas == null || datas.isEmpty()) {
            spinnerWithdrawalType.setText(R.string.none_withdrawal_type);
        } else {
            withdrawalTypes = datas;
            ArrayAdapter<WithdrawalTypeResponse.WithdrawalTypeBean> withdrawalTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.fragment_offline_proposal_spinner_item, datas);
            spinnerWithdrawalType.setAdapter(withdrawalTypeAdapter);
        }
    }

    @Override
    public void showTotalQuotaAndDividend(float totalQuota, float totalDividend) {
        // Float concatenation always prints a decimal, so a total of 1500 shows as 总额度：1500.0
        // before StringUtils.setTvRichText styles it.
        StringUtils.setTvRichText("总额度：" + totalQuota, "：", 0, 12, 0xff656565, 12, 0xffff4d4d, tvTotalQuota);
        StringUtils.setTvRichText("总红利：" + totalDividend, "：", 0, 12, 0xff656565, 12, 0xffff4d4d, tvTotalDividend);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the popup, shows the type's label and stores its code, which the next inquiry
        // picks up through getWithdrawalType.
        spinnerWithdrawalType.dissmissPop();
        spinnerWithdrawalType.setText(withdrawalTypes.get(position).getValue());
        mWithdrawalType = withdrawalTypes.get(position).getCode();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
