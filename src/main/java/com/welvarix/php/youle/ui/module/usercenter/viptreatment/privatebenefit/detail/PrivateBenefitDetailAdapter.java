/*
 * Binds each PrivateBenefitItemBean to one fragment_private_benefit_item row. The row's image
 * comes from getIcon and its title from getTitle; row holders are left exactly as the base class
 * creates them.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.detail;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 私人福利详情Adapter
 */

public class PrivateBenefitDetailAdapter extends BaseQuickAdapter<PrivateBenefitItemBean,BaseViewHolder> {
    public PrivateBenefitDetailAdapter(List<PrivateBenefitItemBean>data){
        super(R.layout.fragment_private_benefit_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PrivateBenefitItemBean privateBenefitItemBean) {
        // The value from getIcon is used as a drawable resource id, so the bean has to hold a
        // resource id and not an image address.
        baseViewHolder.setImageResource(R.id.iv_vip_private_benefit_icon, privateBenefitItemBean.getIcon());
        baseViewHolder.setText(R.id.tv_vip_private_benefit_title,privateBenefitItemBean.getTitle());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Returns the base holder unchanged, so row views behave just as BaseQuickAdapter creates
        // them.
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        return baseViewHolder;
    }
}
