/*
 * Shows a paged list of bailout records with cancel and claim buttons on each row. Setup sets the
 * title, the HTML prompt, the list layout and divider, and routes the buttons' child clicks to the
 * presenter or to a claim dialog. The presenter pushes the first page into renderInitData, which
 * builds a fresh adapter, and later pages into renderLoadMoreData. The adapter's load-more
 * callback goes back to the presenter through onLoadMoreRequested. mRecordAdapter stays null until
 * renderInitData runs, so renderLoadMoreFailed and notifyItemByPno do nothing before then.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.claim.SelfHelpClaimFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.model.SelfHelpBailoutItemLv0ViewModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelfHelpBailoutFragment extends BaseFragment<SelfHelpBailoutContract.MyPresenter> implements SelfHelpBailoutContract.View,
    BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.common_title_tv)
  TextView commonTitleTv;
  @BindView(R.id.bailout_prompt_tv)
  TextView mPromptTv;
  @BindView(R.id.bailout_rv)
  RecyclerView bailoutRv;

  /**
   * Replaced by a new instance on every renderInitData call, so rows added by load-more are
   * dropped whenever the first page is rendered again.
   */
  private SelfHelpBailoutAdapter mRecordAdapter;
  /**
   * Inflated once and reused by later empty renders, so it may still be attached to a container
   * from an earlier adapter.
   */
  private View emptyView;

  public static SelfHelpBailoutFragment newInstance() {
    SelfHelpBailoutFragment fragment = new SelfHelpBailoutFragment();
    return fragment;
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.self_help_bailout_fragment;
  }

  @Override
  protected SelfHelpBailoutContract.MyPresenter generatePresenter() {
    return PresenterInjection.provideSelfHelpBailoutPresenter(getApp());
  }

  @Override
  protected void initViewsAndEvents(Bundle savedInstanceState) {
    super.initViewsAndEvents(savedInstanceState);
    commonTitleTv.setText(R.string.self_help_jiu_yuan_jin);
    // The prompt string is parsed as HTML, so markup in the resource shows as formatting rather
    // than as literal tags.
    mPromptTv.setText(Html.fromHtml(getString(R.string.self_help_bailout_prompt)));
    bailoutRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    bailoutRv.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xffdfdfdf).build()
    );

    bailoutRv.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        super.onItemChildClick(baseQuickAdapter, view, position);
      }

      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The cast expects each button's tag to hold the view model of its row, which supplies the
        // pno for both actions.
        SelfHelpBailoutItemLv0ViewModel lv0 = (SelfHelpBailoutItemLv0ViewModel) view.getTag();
        switch (view.getId()) {
          case R.id.bailout_item_cancel_btn:
            // The presenter sends the cancel request, and on success it reloads the list from page
            // one.
            mPresenter.cancelButtonClick(lv0.getPno());
            break;

          case R.id.bailout_item_claim_btn:
            SelfHelpClaimFragment fragment = SelfHelpClaimFragment.newInstance(lv0.getPno());
            // Opens the claim dialog for this pno as a child fragment, with no tag.
            fragment.show(getChildFragmentManager().beginTransaction(), null);
            break;
        }
      }
    });
  }

  @OnClick(R.id.common_exit_iv)
  public void onClick() {
    finishActivity();
  }

  @Override
  public void renderInitData(List<SelfHelpBailoutItemLv0ViewModel> lv0ViewModels,
      boolean hasMoreData) {
    ArrayList<MultiItemEntity> datas = new ArrayList<>();
    datas.addAll(lv0ViewModels);

    mRecordAdapter = new SelfHelpBailoutAdapter(datas);
    // The fresh adapter starts without the footers of any earlier adapter, and only the load-more
    // footer set below is added.
    mRecordAdapter.removeAllFooterView();
    if (datas == null || datas.isEmpty()) {
      if (emptyView == null) {
        // The list's parent is passed only to give the view layout params; false keeps it
        // unattached until the adapter takes it.
        emptyView = LayoutInflater.from(getActivity())
            .inflate(R.layout.empty_view, (ViewGroup) bailoutRv.getParent(), false);

        TextView tv = (TextView) emptyView.findViewById(R.id.tv);
        Button bt = (Button) emptyView.findViewById(R.id.bt);
        tv.setText(R.string.no_data);
        bt.setVisibility(View.INVISIBLE);
      }
      // A view can have only one parent, so a reused empty view is taken out of its old container
      // first; removeAllViews clears that whole container.
      ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
      if (emptyViewParent != null) {
        emptyViewParent.removeAllViews();
      }
      mRecordAdapter.setEmptyView(emptyView);
    } else {
      // Load-more is wired up only when the presenter reports more pages. Otherwise loadMoreEnd
      // marks the list as complete, so scrolling to the bottom requests nothing.
      if (hasMoreData) {
        mRecordAdapter.openLoadAnimation();
        mRecordAdapter.setOnLoadMoreListener(this);
        mRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
      } else {
        mRecordAdapter.loadMoreEnd();
      }
    }
    // The adapter is attached only after its empty view and load-more state are set, so the list
    // first draws it fully configured.
    bailoutRv.setAdapter(mRecordAdapter);
  }

  @Override
  public void renderLoadMoreData(List<SelfHelpBailoutItemLv0ViewModel> lv0ViewModels,
      boolean hasMoreData) {
    // A null page is ignored and leaves the load-more footer unchanged.
    if (lv0ViewModels != null) {
      ArrayList<MultiItemEntity> datas = new ArrayList<>();
      datas.addAll(lv0ViewModels);
      if (mRecordAdapter != null && !datas.isEmpty()) {
        mRecordAdapter.addData(datas);
        // loadMoreComplete resets the footer so that another page can be requested. loadMoreEnd
        // then stops further requests once the presenter reports that this was the last page.
        mRecordAdapter.loadMoreComplete();
        if (!hasMoreData) {
          mRecordAdapter.loadMoreEnd();
        }
      } else {
        // An empty page is treated as the end of the list.
        mRecordAdapter.loadMoreEnd();
      }
    }
  }

  @Override
  public void renderLoadMoreFailed() {
    if (mRecordAdapter != null) {
      // Posting to the list's message queue runs loadMoreFail on the UI thread after the current
      // pass has finished.
      bailoutRv.post(new Runnable() {
        @Override
        public void run() {
          mRecordAdapter.loadMoreFail();
        }
      });
    }
  }

  @Override
  public void notifyItemByPno(String pno, boolean isCanceled) {
    if (mRecordAdapter != null) {
      List<MultiItemEntity> lv0s = mRecordAdapter.getData();
      for (int i = 0; i < lv0s.size(); i++) {
        MultiItemEntity lv0 = lv0s.get(i);
        if (lv0 instanceof SelfHelpBailoutItemLv0ViewModel) {
          SelfHelpBailoutItemLv0ViewModel lv0ViewModel = (SelfHelpBailoutItemLv0ViewModel) lv0;
          // The loop does not stop at the first match. Every row with this pno is marked canceled
          // or claimed, and each match triggers a full refresh.
          if (lv0ViewModel.getPno().equals(pno)) {
            lv0ViewModel.setStatus(isCanceled ? SelfHelpBailoutItemLv0ViewModel.Status.CANCELED
                : SelfHelpBailoutItemLv0ViewModel.Status.CLAIMED);
            mRecordAdapter.notifyDataSetChanged();
          }
        }
      }
    }

  }

  @Override
  public void onLoadMoreRequested() {
    mPresenter.loadMoreData();
  }
}
