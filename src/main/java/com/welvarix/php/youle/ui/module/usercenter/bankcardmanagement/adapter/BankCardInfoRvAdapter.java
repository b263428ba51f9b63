/*
 * Renders the bank-card list as two row kinds chosen by each model's item type. Type 2 is a bound
 * card, shown with a background, a logo, the bank name and a masked number. Type 1 is the add-card
 * row. The type-to-layout pairs registered in the constructor must match the types
 * BankCardInfoMapper assigns. Card-row background height is fixed once when each holder is
 * created, and convert fills in the data on every bind. Clicks on the add row and on a card's
 * unbind button are only registered here, so listeners on the adapter's child clicks receive them.
 */
package com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.model.BankCardModel;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

import java.util.List;

public class BankCardInfoRvAdapter extends BaseMultiItemQuickAdapter<BankCardModel, BaseViewHolder> {
    public BankCardInfoRvAdapter(List<BankCardModel> data) {
        super(data);
        // 2: 普通银行卡项, 1: 添加银行卡项
        addItemType(2, R.layout.bank_card_info_rv_normal_item);
        addItemType(1, R.layout.bank_card_info_rv_add_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardModel item) {
        switch (item.getItemType()) {
            case 1:
                helper.addOnClickListener(R.id.ll_add_bank_card);
                break;
            case 2:
                Context context = helper.itemView.getContext();
                //银行卡前景背景设置
                ImageView ivBankCardBg = helper.getView(R.id.iv_bank_card_bg);
                // Both images fall back to bundled drawables while loading and if loading fails,
                // so a card shape is always drawn.
                Glide.with(context).load(item.getBgImg()).placeholder(R.drawable.bank_card_default_bg).error(R.drawable.bank_card_default_bg).crossFade().into(ivBankCardBg);
                //银行logo设置
                ImageView ivBankLogo = helper.getView(R.id.iv_bank_logo);
                Glide.with(context).load(item.getIcon()).placeholder(R.drawable.bank_default_icon).error(R.drawable.bank_default_icon).crossFade().into(ivBankLogo);

                helper
                        .setText(R.id.tv_bank_name, item.getBankname())
                        .setVisible(R.id.tv_debit_card_tag, !item.getBankname().contains(context.getString(R.string.jiuan_wallet)))
                        .setText(R.id.tv_bank_card_num, processingBankCardNumber(item.getBankno(), context))
                        .addOnClickListener(R.id.btn_unbind_bank_card);
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder bvh = super.onCreateDefViewHolder(parent, viewType);
        // Only normal card rows (type 2) carry the background view. The height is set once per
        // holder here rather than in convert because recycled holders keep it.
        if (viewType == 2){
            ImageView ivBankCardBg = bvh.getView(R.id.iv_bank_card_bg);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivBankCardBg.getLayoutParams();
            Context context = parent.getContext();
            // Example: if getScreenW returns 1080 and dip2px(context, 20) returns 60, the height
            // becomes (int)(1020 × BANK_CARD_BG_SCALE). The cast requires the image's parent to be
            // a FrameLayout, and the params object is edited in place before the holder is first
            // laid out.
            int screenW = DensityUtil.getScreenW(context);
            //背景高度按可用宽度的固定比例计算
            lp.height = (int) ((screenW-DensityUtil.dip2px(context, 20)) * UiScaleConstant.BANK_CARD_BG_SCALE);
        }
        return bvh;
    }

    /**
     * 对银行卡号进行处理：保留前四位和后两位，中间部分隐藏
     */
    private String processingBankCardNumber(String bankCardNumber, Context context) {
        StringBuilder newBankCardNumber = new StringBuilder();
        // Needs at least four characters or substring throws, and with fewer than six the kept
        // head and tail overlap. Example: 6222021234567890 becomes 6222, then the
        // bank_card_num_invisible_part text, then 90.
        String beginningFourNum = bankCardNumber.substring(0, 4);
        int length = bankCardNumber.length();
        String endTwoNum = bankCardNumber.substring(length - 2, length);
        newBankCardNumber.append(beginningFourNum).append(context.getString(R.string.bank_card_num_invisible_part)).append(endTwoNum);
        return newBankCardNumber.toString();
    }
}
