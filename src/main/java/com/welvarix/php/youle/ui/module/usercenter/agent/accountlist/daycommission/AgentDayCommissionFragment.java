/*
 * Shows an agent's daily commission rows for a chosen date range. The user picks start and end
 * dates in date-picker dialogs, and the search button stores that range and hands it to the
 * presenter. The presenter then calls back into renderInitData for the first page, renderMoreData
 * for each appended page and showTotalAmount for the summary. Scrolling to the end of the list
 * triggers onLoadMoreRequested, which reuses the stored range. The adapter is replaced on every
 * new search, so rows from an earlier range are dropped.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.model.DayCommissionItemViewModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AgentDayCommissionFragment
    extends BaseFragment<AgentDayCommissionContract.MyPresenter>
    implements AgentDayCommissionContract.View, BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.common_title_tv) TextView commonTitleTv;
  @BindView(R.id.day_commission_total_amount_tv) TextView dayCommissionTotalAmountTv;
  @BindView(R.id.day_commission_start_time_tv) TextView dayCommissionStartTimeTv;
  @BindView(R.id.day_commission_end_time_tv) TextView dayCommissionEndTimeTv;
  @BindView(R.id.day_commission_rv) RecyclerView dayCommissionRv;

  private AgentDayCommissionAdapter mAdapter;
  private View emptyView;
  /**
   * Set only when the search button is pressed; both this field and mSearchEndTime stay null until
   * the first search.
   */
  private String mSearchStartTime;
  private String mSearchEndTime;

  public static AgentDayCommissionFragment newInstance() {
    AgentDayCommissionFragment fragment = new AgentDayCommissionFragment();
    return fragment;
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.agent_day_commission;
  }

  @Override
  protected AgentDayCommissionContract.MyPresenter generatePresenter() {
    return PresenterInjection.provideAgentDayCommissionPresenter(getApp());
  }

  @Override
  protected void initViewsAndEvents(Bundle savedInstanceState) {
    super.initViewsAndEvents(savedInstanceState);

    commonTitleTv.setText(getString(R.string.day_knot_commission));

    dayCommissionRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    dayCommissionRv.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(getActivity())
            .color(Color.parseColor("#DFDFDF"))
            .build());
  }

  /**
   * All four bound views share this handler, and the switch tells them apart by view id.
   */
  @OnClick({R.id.common_exit_iv, R.id.day_commission_search_btn, R.id.day_commission_end_time_tv,
      R.id.day_commission_start_time_tv})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.common_exit_iv:
        finishActivity();
        break;
      case R.id.day_commission_start_time_tv:
        showDatePicker(true);
        break;
      case R.id.day_commission_end_time_tv:
        showDatePicker(false);
        break;
      case R.id.day_commission_search_btn:
        // Both dates are read as the text views currently display them and passed on to the
        // presenter as plain strings.
        final String startTime = dayCommissionStartTimeTv.getText().toString();
        final String endTime = dayCommissionEndTimeTv.getText().toString();
        mSearchStartTime = startTime;
        mSearchEndTime = endTime;
        mPresenter.startSearch(startTime, endTime);
        break;
    }
  }

  private void showDatePicker(final boolean isStartTime) {
    // The dialog opens on today's date each time, not on the date already shown in the field.
    Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
    Date mDate = new Date();
    mCalendar.setTime(mDate);
    int year = mCalendar.get(Calendar.YEAR);
    int month = mCalendar.get(Calendar.MONTH);
    int day = mCalendar.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence month+1. The parts are not zero-padded, so a
        // month value of 2 with day 7 ends the string in "-3-7".
        String dateStr =  Integer.toString(year) + "-" + Integer.toString(month+1) + "-" + Integer.toString(dayOfMonth);
        if(isStartTime) {
          dayCommissionStartTimeTv.setText(dateStr);
        }else {
          dayCommissionEndTimeTv.setText(dateStr);
        }

      }
    }, year, month, day);
    datePickerDialog.show();
  }

  @Override
  public void renderMoreData(List<DayCommissionItemViewModel> dayCommissions, boolean hasMoreData) {
    // Each non-empty page is appended and the load-more footer is reset. When the presenter
    // reports no further pages, the footer switches to its end state, as it also does for an empty
    // page.
    if (dayCommissions != null) {
      if (mAdapter != null && !dayCommissions.isEmpty()) {
        mAdapter.addData(dayCommissions);
        mAdapter.loadMoreComplete();
        if (!hasMoreData)
          mAdapter.loadMoreEnd();
      } else {
        mAdapter.loadMoreEnd();
      }
    }
  }

  @Override
  public void renderInitData(List<DayCommissionItemViewModel> dayCommissions, boolean hasMoreData) {
    // A fresh adapter for each search discards the earlier range's rows and any load-more state.
    mAdapter = new AgentDayCommissionAdapter(dayCommissions);
    if (dayCommissions == null || dayCommissions.isEmpty()) {
      // The empty view is inflated once and reused by every later empty search.
      if (emptyView == null) {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,
            (ViewGroup) dayCommissionRv.getParent(), false);

        TextView tv = (TextView) emptyView.findViewById(R.id.tv);
        Button bt = (Button) emptyView.findViewById(R.id.bt);

        tv.setText(R.string.no_data);
        bt.setVisibility(View.INVISIBLE);
      }

      // A View can have only one parent, and the reused empty view may still sit in the previous
      // adapter's container, so that container is emptied before setEmptyView attaches it again.
      ViewGroup p = (ViewGroup) emptyView.getParent();
      if (p != null) {
        p.removeAllViews();
      }

      mAdapter.setEmptyView(emptyView);
    } else {
      // The load-more listener is registered only when a further page exists; with a single page,
      // the footer goes straight to its end state.
      if (hasMoreData) {
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
      } else {
        mAdapter.loadMoreEnd();
      }
    }
    dayCommissionRv.setAdapter(mAdapter);
  }

  @Override
  public void renderLoadMoreFailed() {
    if (mAdapter != null) {
      // loadMoreFail is run from the RecyclerView's message queue rather than inline in the
      // presenter callback.
      dayCommissionRv.post(new Runnable() {
        @Override
        public void run() {
          mAdapter.loadMoreFail();
        }
      });
    }
  }

  @Override
  public void showEmptyView() {

  }

  @Override
  public void showTotalAmount(String totalAmount) {
    dayCommissionTotalAmountTv.setText(totalAmount);
  }

  @Override
  public void onLoadMoreRequested() {
    // Uses the date range of the last search, so later pages match the rows already shown.
    mPresenter.loadMoreData(mSearchStartTime, mSearchEndTime);
  }
}
