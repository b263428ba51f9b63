/*
 * Binds transfer platforms into fixed-size cards for a BaseQuickAdapter list. convert fills each
 * card's background, name and balance from an IndoorTransferPlatform. onCreateDefViewHolder sizes
 * every newly created card from the screen width, so convert never has to touch layout params.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.model.IndoorTransferPlatform;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

import java.util.List;

public class IndoorTransferPlatformRvAdapter extends BaseQuickAdapter<IndoorTransferPlatform,BaseViewHolder>{
    public IndoorTransferPlatformRvAdapter(List<IndoorTransferPlatform> data) {
        super(R.layout.indoor_transfer_platform_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndoorTransferPlatform indoorTransferPlatform) {
        // Registering the root layout as a child click target lets the host receive taps on a card
        // through the adapter's OnItemChildClickListener, together with the item position.
        helper.addOnClickListener(R.id.indoor_transfer_platform_rv_item_root_rl);
        RelativeLayout indoorTransferPlatformRvItemRootRl = helper.getView(R.id.indoor_transfer_platform_rv_item_root_rl);
        if (!indoorTransferPlatform.isSelected()){
            indoorTransferPlatformRvItemRootRl.setBackgroundResource(R.drawable.indoor_transfer_platform_rv_item_unselected_bg);
        }else {
            // Selected cards pick their background by selection order: index 1 and index 2 each
            // have their own drawable, while any other index sets no background here.
            int selectIndex = indoorTransferPlatform.getSelectedIndex();
            switch (selectIndex){
                case 1:
                    indoorTransferPlatformRvItemRootRl.setBackgroundResource(R.drawable.indoor_transfer_platform_rv_item_first_selected_bg);
                    break;
                case 2:
                    indoorTransferPlatformRvItemRootRl.setBackgroundResource(R.drawable.indoor_transfer_platform_rv_item_second_selected_bg);
                    break;
                default:
                    break;
            }
        }
        Context context = helper.itemView.getContext();
        String balance = context.getString(R.string.balance);
        String rmb = context.getString(R.string.rmb);
        helper.setText(R.id.indoor_transfer_platform_rv_item_name_tv, indoorTransferPlatform.getName());
        TextView tvBalance = helper.getView(R.id.indoor_transfer_platform_rv_item_balance_tv);
        float balanceValue = indoorTransferPlatform.getBalance();
        // -1 means the balance has not been loaded yet
        if (balanceValue == -1.0F){
            tvBalance.setText(balance);
        }else {
            // Concatenating a float uses Java's float formatting, so 100F shows as the rmb prefix
            // followed by 100.0, and 12.5F as 12.5.
            tvBalance.setText(rmb + balanceValue);
        }
    }
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        RelativeLayout rootView = baseViewHolder.getView(R.id.indoor_transfer_platform_rv_item_root_rl);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // Both gaps are dp values: two right gaps of 10 plus 15 horizontal give 35 dp, which is
        // converted to pixels before it is subtracted from the screen width.
        float horizontalSpacing = 15;
        float rightSpacing = 10;
        Context context = parent.getContext();
        float totalSpacing = 2 * rightSpacing + horizontalSpacing;
        // Each card gets half of the width left after spacing, using integer division: if the
        // screen is 1080 px and the 35 dp convert to 105 px, the width is (1080 - 105) / 2 = 487.
        // The height is that width times the scale constant, cast down to an int.
        params.width = (DensityUtil.getScreenW(context) - DensityUtil.dip2px(context, totalSpacing)) / 2;
        params.height = (int) (params.width * UiScaleConstant.INDOOR_TRANSFER_PLATFORM_SELECTED_BG_SCALE);
        return baseViewHolder;
    }
}
