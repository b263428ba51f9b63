/*
 * Binds each VipClassModel to one row of the promotion_require_item layout, showing its level and
 * its requirement text.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.promotionrequirement;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.youle.R;

import java.util.List;

public class PromotionRequirementAdapter extends BaseQuickAdapter<VipClassModel, BaseViewHolder> {

    public PromotionRequirementAdapter(List<VipClassModel> data) {
        super(R.layout.promotion_require_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipClassModel item) {
        // Both values are string resource ids, so the int overload of setText shows the string
        // they point to rather than the number.
        helper.setText(R.id.tv_vip_class, item.getLevel())
                .setText(R.id.tv_requirement, item.getRequirement());
    }
}
