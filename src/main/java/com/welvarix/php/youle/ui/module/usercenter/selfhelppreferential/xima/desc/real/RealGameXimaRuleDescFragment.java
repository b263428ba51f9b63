/*
 * Builds a fixed table of xima rules from resources. It pairs level names with rate strings, adds
 * a money-limit string to each pair, and inflates one row per entry into the bound LinearLayout.
 * generatePresenter returns null, so this screen has no presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.real;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

public class RealGameXimaRuleDescFragment extends BaseFragment {

    @BindView(R.id.ll_rule)
    LinearLayout llRule;


    public static RealGameXimaRuleDescFragment newInstance() {
        RealGameXimaRuleDescFragment fragment = new RealGameXimaRuleDescFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_xima_real_relu_desc;
    }

    @Override
    protected Presenter generatePresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);


        //存放数据的数组
        String[][] arr = new String[8][3];
        // The loop indexes both arrays up to 7, so each must hold at least eight entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] name = getResources().getStringArray(R.array.xima_level);
        String[] num = getResources().getStringArray(R.array.xima_real_rate);
        for (int i = 0; i < arr.length; i++) {
            arr[i][0] = name[i];
            arr[i][1] = num[i];
            // With length 8, row 6 gets the xima_money_128888 string, row 7 gets
            // xima_money_unlimit, and rows 0 through 5 get xima_money_28888.
            if (i == arr.length - 2) {
                arr[i][2] = getString(R.string.xima_money_128888);
            } else if (i == arr.length - 1) {
                arr[i][2] = getString(R.string.xima_money_unlimit);
            } else {
                arr[i][2] = getString(R.string.xima_money_28888);
            }
            addItem(arr[i]);
        }
    }

    /**
     * Expects name, rate and money at indexes 0 to 2. Each call inflates a new parentless row and
     * appends it, so calling it again adds duplicate rows rather than replacing them.
     */
    void addItem(String[] str) {
        View inflate = View.inflate(llRule.getContext(), R.layout.item_xima_rule_desc, null);

        TextView tvName = (TextView) inflate.findViewById(R.id.tv_level);
        tvName.setText(str[0]);

        TextView tvRate = (TextView) inflate.findViewById(R.id.tv_rate);
        tvRate.setText(str[1]);

        TextView tvMoney = (TextView) inflate.findViewById(R.id.tv_money);
        tvMoney.setText(str[2]);

        llRule.addView(inflate);
    }

}
