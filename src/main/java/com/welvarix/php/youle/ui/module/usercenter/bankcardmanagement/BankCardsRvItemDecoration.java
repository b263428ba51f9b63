/*
 * Spaces the bank card rows: the first row gets a 15dp top gap, and every row gets a 20dp bottom
 * gap, with dp converted to pixels through DensityUtil.
 */
package com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvarix.commonlibrary.utils.DensityUtil;

/**
 * 银行卡信息列表布局距顶部15dp
 *
 */
public class BankCardsRvItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Context context = parent.getContext();
        // Uses the layout position, so the extra top gap follows whichever row is laid out first.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = DensityUtil.dip2px(context, 15.0f);
            outRect.bottom = DensityUtil.dip2px(context, 20.0f);
        } else {
            outRect.bottom = DensityUtil.dip2px(context, 20.0f);
        }
    }
}
