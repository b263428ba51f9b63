/*
 * Shows the twelve VIP levels, each with its promotion requirement, as a vertical list with
 * dividers. It pairs two parallel arrays of string resource ids into VipClassModel rows and keeps
 * that list in the fragment. It then hands the list to a PromotionRequirementAdapter on the bound
 * RecyclerView. No presenter drives any of it.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.promotionrequirement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.widget.GridDivider;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

public class PromotionRequirementFragment extends BaseFragment<PromotionRequirementContract.MyPresenter> implements PromotionRequirementContract.View {

    @BindView(R.id.rv_promotion_requirement)
    RecyclerView recyclerView;

    private PromotionRequirementAdapter adapter;

    private List<VipClassModel> datas;

    /**
     * Requirement text ids, index-aligned with classDatas, so entry i describes the level at
     * classDatas[i]. Both arrays hold twelve entries. The loop below runs to classDatas.length, so
     * a level added without a matching requirement would throw ArrayIndexOutOfBoundsException.
     */
    private int[] requireDatas = {R.string.vip_xiucai_content,
    R.string.vip_juren_content,
    R.string.vip_jindian_content,
    R.string.vip_qipin_content,
    R.string.vip_liupin_content,
    R.string.vip_wupin_content,
    R.string.vip_sipin_content,
    R.string.vip_sanpin_content,
    R.string.vip_erpin_content,
    R.string.vip_yipin_content,
    R.string.vip_qingui_content,
    R.string.vip_wansheng_content};

    public static int[] classDatas = {R.string.vip_xiucai,
            R.string.vip_juren,
            R.string.vip_jindian,
            R.string.vip_qipin,
            R.string.vip_liupin,
            R.string.vip_wupin,
            R.string.vip_sipin,
            R.string.vip_sanpin,
            R.string.vip_erpin,
            R.string.vip_yipin,
            R.string.vip_qingui,
            R.string.vip_wansheng};

    public static PromotionRequirementFragment newInstance() {
        PromotionRequirementFragment fragment = new PromotionRequirementFragment();

        return fragment;
    }

    @Override
    protected PromotionRequirementContract.MyPresenter generatePresenter() {
        // Returns null, so this screen runs with no presenter.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_promotion_requirement;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The list is built once per fragment instance. If the view is set up again for the same
        // instance, the existing rows are reused and only the adapter and RecyclerView setup are
        // redone.
        if (datas == null) {
            datas = new ArrayList<VipClassModel>();
            for (int i = 0; i < classDatas.length; i++) {
                datas.add(new VipClassModel(classDatas[i], requireDatas[i]));
            }
        }
        adapter = new PromotionRequirementAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider thickness is half a dp converted to pixels for the current screen density;
        // at density 2.0 that is 1 px.
        recyclerView.addItemDecoration(new GridDivider(getActivity(), DensityUtil.dip2px(getActivity(), 0.5f), 0xFFD7D7D7));
        recyclerView.setAdapter(adapter);
    }
}
