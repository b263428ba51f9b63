/*
 * Shows three commission totals and a paged record list for a month that the user chooses in a
 * date dialog. Pressing search hands the displayed month text to the presenter. The presenter
 * answers through the showTotal methods, renderInitData for the first page, and renderMoreData or
 * renderLoadMoreFailed for later pages. Each renderInitData call builds a new adapter, and it
 * registers this fragment for load-more only when the presenter reports further pages.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarix.commonlibrary.widget.MarqueeTextView;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord.model.AgentCommissionRecordViewModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen listing an agent's commission records for one month. The search button sends the month
 * text currently shown in commissionDateTv to the presenter, and load-more sends that of the last
 * search.
 */
public class AgentCommissionRecordFragment extends BaseFragment<AgentCommissionRecordContract.MyPresenter>
        implements AgentCommissionRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.commission_date_tv)
    TextView commissionDateTv;

    /**
     * 洗碼金額
     */
    @BindView(R.id.commission_record_total_xi_ma_tv)
    MarqueeTextView commissionRecordTotalXiMaTv;

    /**
     * 存款
     */
    @BindView(R.id.commission_record_total_deposit_tv)
    MarqueeTextView commissionRecordTotalDepositTv;

    /**
     * 其他
     */
    @BindView(R.id.commission_record_total_other_tv)
    MarqueeTextView commissionRecordTotalOtherTv;

    @BindView(R.id.agent_commission_rv)
    RecyclerView agentCommissionRv;

    /**
     * This is null until the first search result arrives and is replaced on every later search, so
     * the load-more callbacks check it before use.
     */
    private AgentCommissionRecordAdapter mAdapter;

    /**
     * Inflated on the first empty result and reused for every later empty result.
     */
    private View emptyView;
    /**
     * This is the month text as it stood at the last search, and it stays null until a search is
     * made.
     */
    private String mSearchDate;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.agent_commission_record;
    }

    @Override
    protected AgentCommissionRecordContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideAgentCommissionRecordPresenter(getApp());
    }

    public static AgentCommissionRecordFragment newInstance() {
        AgentCommissionRecordFragment agentCommissionRecordFragment = new AgentCommissionRecordFragment();

        return agentCommissionRecordFragment;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        tvTitle.setText(getString(R.string.commission_list));

        agentCommissionRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        agentCommissionRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#f1f1f1"))
                .build());
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the month of the last search, so later pages match the rows already shown.
        mPresenter.loadMoreData(mSearchDate);
    }

    @Override
    public void renderLoadMoreFailed() {
        if (mAdapter != null) {
            // Posting runs loadMoreFail later on the RecyclerView's message queue instead of
            // inside this callback.
            agentCommissionRv.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public void showTotalXiMa(String money) {
        // Html.fromHtml renders the markup in the formatted string resource after money is
        // substituted into it.
        commissionRecordTotalXiMaTv.setText(Html.fromHtml(getString(R.string.agent_commission_record_totoal_xi_ma, money)));
    }

    @Override
    public void showTotalDeposit(String money) {
        commissionRecordTotalDepositTv.setText(Html.fromHtml(getString(R.string.agent_commission_record_total_deposit, money)));
    }

    @Override
    public void showTotalOther(String money) {
        commissionRecordTotalOtherTv.setText(Html.fromHtml(getString(R.string.agent_commission_record_total_other, money)));
    }

    @Override
    public void renderMoreData(List<AgentCommissionRecordViewModel> agentCommissionRecordViewModels, boolean hasMoreData) {
        // A null list leaves the adapter and its load-more state unchanged.
        if (agentCommissionRecordViewModels != null) {
            // For a non-empty page, the rows are appended and the loading state is closed. The end
            // marker is added as well when the presenter reports no further pages.
            if (mAdapter != null && !agentCommissionRecordViewModels.isEmpty()) {
                mAdapter.addData(agentCommissionRecordViewModels);
                mAdapter.loadMoreComplete();

                if (!hasMoreData) {
                    mAdapter.loadMoreEnd();
                }
            } else {
                // An empty page is treated as the end of the data.
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void renderInitData(List<AgentCommissionRecordViewModel> agentCommissionRecordViewModels, boolean hasMoreData) {
        // A new adapter per search discards the rows of any earlier search.
        mAdapter = new AgentCommissionRecordAdapter(agentCommissionRecordViewModels);

        if (agentCommissionRecordViewModels == null || agentCommissionRecordViewModels.isEmpty()) {
            if (emptyView == null) {
                // Passing the parent with false gives the view layout params without attaching it
                // yet.
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) agentCommissionRv.getParent(), false);

                TextView tv = emptyView.findViewById(R.id.tv);
                Button bt = emptyView.findViewById(R.id.bt);

                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }

            // After an earlier empty search, the view still sits in the old adapter's container.
            // Adding a view that already has a parent fails in Android, so it is detached before
            // being reused.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();

            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }

            mAdapter.setEmptyView(emptyView);
        } else {
            // The load-more listener and its footer are installed only when the presenter reports
            // further pages. Otherwise the list is marked complete right away.
            if (hasMoreData) {
                mAdapter.openLoadAnimation();
                mAdapter.setOnLoadMoreListener(this);
                mAdapter.setLoadMoreView(new CustomLoadMoreView());
            } else {
                mAdapter.loadMoreEnd();
            }
        }
        agentCommissionRv.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_back, R.id.commission_date_tv, R.id.day_commission_search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.day_commission_search_btn:
                // The text is sent exactly as displayed, in the "yyyy-MM" form written by the date
                // dialog or whatever the layout shows before any pick.
                String date = commissionDateTv.getText().toString();
                mSearchDate = date;
                mPresenter.startSearch(date);
                break;

            case R.id.commission_date_tv:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    private void showDatePicker(){
        // The dialog opens on the current date. Only the chosen year and month end up in the text.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);//4月是3
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int dayOfMonth) {
                String monthText = "";
                //m+1  m是从0开始的
                if (m+1<10) {
                    monthText="0"+(m+1);
                } else {
                    monthText=String.valueOf(m+1);
                }
                commissionDateTv.setText(Integer.toString(y)+"-"+monthText);
            }
        },year,month,day);

        datePickerDialog.show();
    }


}
