/*
 * Shows the user's promotion records as a list and offers a submit button. Its presenter comes
 * from PresenterInjection. initViewsAndEvents sets the title, a vertical layout and light grey
 * dividers. Records arrive later through showPromotionRecords, which builds a fresh adapter each
 * time, and the submit button forwards to the presenter's checkSubmit.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.model.PromotionViewModel;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class SelfHelpPromotionFragment extends BaseFragment<SelfHelpPromotionContract.MyPresenter>
        implements SelfHelpPromotionContract.View {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.promotion_rv)
    RecyclerView promotionRv;

    private SelfHelpPromotionAdater recordAdapter;
    /**
     * Inflated on the first empty result and reused for every later empty result.
     */
    private View emptyView;

    public static SelfHelpPromotionFragment newInstance() {
        return new SelfHelpPromotionFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_promotion_fragment;
    }

    @Override
    protected SelfHelpPromotionContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpPromotionPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        commonTitleTv.setText(R.string.self_help_promotion);

        promotionRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        promotionRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(0xfff1f1f1)
                .build());
    }

    @OnClick(R.id.common_exit_iv)
    void onClick() {
        finishActivity();
    }

    @OnClick(R.id.promotion_submit_btn)
    void submit() {
        mPresenter.checkSubmit();
    }

    @Override
    public void showPromotionRecords(List<PromotionViewModel> promotionViewModels) {
        // A new adapter is made on every call, so records from an earlier query are replaced
        // rather than appended.
        recordAdapter = new SelfHelpPromotionAdater(promotionViewModels);
        if (promotionViewModels == null || promotionViewModels.isEmpty()) {
            if (emptyView == null) {
                // Inflating against the RecyclerView's parent with attachToRoot false takes layout
                // params from that parent without adding the view to it; the adapter places the
                // view itself.
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) promotionRv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                // INVISIBLE rather than GONE keeps the button's space in the layout while hiding
                // it.
                bt.setVisibility(View.INVISIBLE);
            }
            recordAdapter.setEmptyView(emptyView);
            recordAdapter.notifyItemChanged(0);
        }
        // The adapter is set last, so the empty view is already attached when the list first
        // draws.
        promotionRv.setAdapter(recordAdapter);
    }
}
