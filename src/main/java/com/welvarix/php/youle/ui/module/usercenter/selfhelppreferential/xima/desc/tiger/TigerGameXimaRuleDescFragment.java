/*
 * Shows an eight-row rule table in which each row is one inflated item holding level, rate and
 * money text. Levels and rates come from two parallel string arrays indexed by row. The money text
 * is chosen by row position, in the same way as the sport variant.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.tiger;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

public class TigerGameXimaRuleDescFragment extends BaseFragment {
    @BindView(R.id.ll_rule)
    LinearLayout llRule;

    public static TigerGameXimaRuleDescFragment newInstance(){
        return new TigerGameXimaRuleDescFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_xima_tiger_relu_desc;
    }

    @Override
    protected com.welvarix.php.youle.ui.base.Presenter generatePresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Eight rows, so both xima_level and xima_tiger_rate need at least eight entries.
        String[][] data = new String[8][3];
        String[] strings = getResources().getStringArray(R.array.xima_level);
        String[] rateArr = getResources().getStringArray(R.array.xima_tiger_rate);
        for (int i = 0; i < data.length; i++) {
            data[i][0] = strings[i];
            data[i][1] = rateArr[i];
            // Row 6 gets xima_money_128888, row 7 gets xima_money_unlimit and rows 0 to 5 get
            // xima_money_28888.
            if (i == data.length - 2) {
                data[i][2] = getString(R.string.xima_money_128888);
            }else if (i == data.length - 1) {
                data[i][2] = getString(R.string.xima_money_unlimit);
            }else {
                data[i][2] = getString(R.string.xima_money_28888);
            }
            addItem(data[i]);
        }
    }

    void addItem(String[] strings) {
        // Every row inflates a fresh item view, and only the addView call below attaches it to the
        // container.
        View view = View.inflate(llRule.getContext(), R.layout.item_xima_rule_desc, null);
        TextView tv_level = view.findViewById(R.id.tv_level);
        tv_level.setText(strings[0]);
        TextView tv_rate = view.findViewById(R.id.tv_rate);
        tv_rate.setText(strings[1]);
        TextView tv_money = view.findViewById(R.id.tv_money);
        tv_money.setText(strings[2]);
        // Appending in loop order keeps the rows in the same order as the level array.
        llRule.addView(view);
    }
}
