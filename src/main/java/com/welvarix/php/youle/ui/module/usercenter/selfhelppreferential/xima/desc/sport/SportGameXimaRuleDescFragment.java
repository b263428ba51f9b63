/*
 * Builds a read-only rule table of eight rows from string resources and lays it out as two
 * parallel vertical columns. The level name goes into the left container and the money text into
 * the right, one fixed-height cell per row. The columns are filled during view setup, after the
 * base class has bound the two containers.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.sport;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

public class SportGameXimaRuleDescFragment extends BaseFragment {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    public static SportGameXimaRuleDescFragment newInstance(){
        return new SportGameXimaRuleDescFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_xima_sport_relu_desc;
    }

    @Override
    protected com.welvarix.php.youle.ui.base.Presenter generatePresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Exactly eight rows, so the xima_level array must hold at least eight entries or indexing
        // throws.
        String[][] data = new String[8][3];
        String[] levelArr = getResources().getStringArray(R.array.xima_level);
        String rate = getString(R.string.xima_sport_rate);
        for (int i = 0; i < data.length; i++) {
            data[i][0] = levelArr[i];
            data[i][1] = rate;
            // The money text is chosen by position: rows 0 to 5 get xima_money_28888, row 6 gets
            // xima_money_128888 and row 7 gets xima_money_unlimit.
            if (i == data.length - 2) {
                data[i][2] = getString(R.string.xima_money_128888);
            }else if (i == data.length - 1) {
                data[i][2] = getString(R.string.xima_money_unlimit);
            }else {
                data[i][2] = getString(R.string.xima_money_28888);
            }
            // Each row is appended as it is built, so the column order matches the level array
            // order.
            addItem(data[i]);
        }
    }

    void addItem(String[] strings) {
        // Both cells share this 40dp height converted to pixels, which keeps row i of the left
        // column level with row i of the right column.
        int height = DensityUtil.dip2px(getApp(), 40);

        TextView tv_left = new TextView(llLeft.getContext());
        tv_left.setBackgroundResource(R.drawable.border_bottom_line_bg);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        tv_left.setText(strings[0]);
        tv_left.setGravity(Gravity.CENTER);
        llLeft.addView(tv_left, layoutParams);

        TextView tv_right = new TextView(llRight.getContext());
        tv_right.setBackgroundResource(R.drawable.border_bottom_line_bg);
        // A separate params object is created so that each child view gets its own instance.
        layoutParams= new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        tv_right.setText(strings[2]);
        tv_right.setGravity(Gravity.CENTER);
        llRight.addView(tv_right, layoutParams);
    }
}
