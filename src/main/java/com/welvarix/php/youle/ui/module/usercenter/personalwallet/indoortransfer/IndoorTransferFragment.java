/*
 * Shows the transferable platforms in a two-column grid and lets the user pick one as the source
 * and one as the target. Each choice is tracked on its IndoorTransferPlatform through the selected
 * flag and selectedIndex, where 1 means out and 2 means in. The presenter fills the list through
 * renderPlatforms and fills missing balances through renderAccountBalance. After a successful
 * transfer it calls updateAccountsBalance to adjust both balances locally. Clicks change the
 * adapter's own list items, so the presenter's transfer check reads those same objects.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.commonlibrary.widget.utils.GridSpacingItemDecoration;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.adapter.IndoorTransferPlatformRvAdapter;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.model.IndoorTransferPlatform;
import com.welvarix.youle.R;

import java.math.BigDecimal;
import java.util.List;

public class IndoorTransferFragment extends BaseFragment<IndoorTransferContract.MyPresenter> implements IndoorTransferContract.View {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.indoor_transfer_platform_rv)
    RecyclerView mPlatformRv;
    @BindView(R.id.indoor_transfer_out_platform_tv)
    TextView mOutPlatformTv;
    @BindView(R.id.indoor_transfer_in_platform_tv)
    TextView mInPlatformTv;
    @BindView(R.id.indoor_transfer_amount_et)
    EditText mAmountEt;
    @BindView(R.id.indoor_transfer_prompt_tv)
    TextView mPromptTv;
    /**
     * Set only by renderPlatforms when a non-empty list arrives; the click handler and the balance
     * callbacks read and change its data list, so it stays null until then.
     */
    private IndoorTransferPlatformRvAdapter mAdapter;


    public static IndoorTransferFragment newInstance() {
        return new IndoorTransferFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_indoor_transfer;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mTvTitle.setText(R.string.indoor_transfer);
        mPromptTv.setText(Html.fromHtml(getString(R.string.indoor_prompt)));
        mPlatformRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(getActivity(), 2, 15, true, 10, true, false);
        mPlatformRv.addItemDecoration(itemDecoration);
        //添加子view的点击事件
        mPlatformRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                switch (view.getId()) {
                    case R.id.indoor_transfer_platform_rv_item_root_rl:
                        List<IndoorTransferPlatform> products = mAdapter.getData();
                        // Counts the selected items, stopping once two are found.
                        int selectedProducts = 0;
                        for (IndoorTransferPlatform product : products) {
                            if (product.isSelected()) {
                                selectedProducts++;
                            }
                            if (selectedProducts == 2) {//已经选中两个平台
                                break;
                            }
                        }
                        //当前选中的平台
                        IndoorTransferPlatform curSelectedPlatform = products.get(position);
                        // Nothing is chosen yet, so the first pick becomes the out platform with
                        // index 1.
                        if (selectedProducts == 0) {//一个平台都没选的状态
                            mOutPlatformTv.setText(curSelectedPlatform.getName());
                            curSelectedPlatform.setSelected(true);
                            curSelectedPlatform.setSelectedIndex(1);
                            // A balance of -1 marks one that is not yet loaded; the reply
                            // overwrites it through renderAccountBalance, so a loaded platform is
                            // not fetched again.
                            if (curSelectedPlatform.getBalance() == -1) {
                                String selectedPlatValue = curSelectedPlatform.getValue();
                                mPresenter.getSelectedPlatformBalance(selectedPlatValue);
                            }
                        } else if (selectedProducts == 1) {//已经选中了一个平台，看选中的是转出还是转入
                            if (!curSelectedPlatform.isSelected()) {
                                // The new pick fills whichever role is still free.
                                boolean inPlatAlreadySelected = false;
                                // Example: if the one selected platform is the in side, the new
                                // pick becomes out; otherwise the earlier pick stays out and the
                                // new one becomes in.
                                for (IndoorTransferPlatform plat : products) {
                                    if (plat.getSelectedIndex() == 2 && plat.isSelected()) {
                                        inPlatAlreadySelected = true;
                                        break;
                                    }
                                }
                                curSelectedPlatform.setSelected(true);
                                if (inPlatAlreadySelected) {
                                    mOutPlatformTv.setText(curSelectedPlatform.getName());
                                    curSelectedPlatform.setSelectedIndex(1);
                                } else {
                                    mInPlatformTv.setText(curSelectedPlatform.getName());
                                    curSelectedPlatform.setSelectedIndex(2);
                                }
                                if (curSelectedPlatform.getBalance() == -1) {
                                    String selectedPlatValue = curSelectedPlatform.getValue();
                                    mPresenter.getSelectedPlatformBalance(selectedPlatValue);
                                }
                            } else {//点击的是已经选中的项目
                                // Deselecting clears only the label of the side this item held and
                                // leaves the other choice in place.
                                if (curSelectedPlatform.getSelectedIndex() == 2) {
                                    mInPlatformTv.setText(null);
                                } else {
                                    mOutPlatformTv.setText(null);
                                }
                                curSelectedPlatform.setSelected(false);
                                curSelectedPlatform.setSelectedIndex(0);
                            }
                        } else if (selectedProducts == 2) {//已经选中两个平台
                            if (curSelectedPlatform.isSelected()) {//是选中的
                                if (curSelectedPlatform.getSelectedIndex() == 1) {
                                    mOutPlatformTv.setText(null);
                                    curSelectedPlatform.setSelected(false);
                                    curSelectedPlatform.setSelectedIndex(0);
                                } else {
                                    mInPlatformTv.setText(null);
                                    curSelectedPlatform.setSelected(false);
                                    curSelectedPlatform.setSelectedIndex(0);
                                }
                            } else {//没选中的,点击之后，就更改原来转入平台的信息为当前点击的平台信息
                                // With both sides taken, an unselected pick replaces the in
                                // platform: with out A and in B, tapping C keeps A as out, makes C
                                // the in platform and deselects B.
                                if (curSelectedPlatform.getBalance() == -1) {
                                    String selectedPlatValue = curSelectedPlatform.getValue();
                                    mPresenter.getSelectedPlatformBalance(selectedPlatValue);
                                }
                                //先将原来的转入平台清除,重置选中状态
                                for (IndoorTransferPlatform plat : products) {
                                    if (plat.getSelectedIndex() == 2 && plat.isSelected()) {
                                        plat.setSelected(false);
                                        plat.setSelectedIndex(0);
                                    }
                                }
                                mInPlatformTv.setText(curSelectedPlatform.getName());
                                curSelectedPlatform.setSelectedIndex(2);
                                curSelectedPlatform.setSelected(true);
                            }
                        }
                        // The whole grid is redrawn because one tap can change more than one item.
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    protected IndoorTransferContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideIndoorTransferPresenter(getApp());
    }

    @OnClick({R.id.iv_back, R.id.indoor_transfer_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.indoor_transfer_submit_btn://转账按钮
                // mAdapter is null until platforms load, so a tap before then does nothing; the
                // presenter validates the choices and the trimmed amount.
                if (mAdapter != null) {
                    List<IndoorTransferPlatform> products = mAdapter.getData();
                    if (products != null) {
                        mPresenter.transferButtonClick(products, mAmountEt.getText().toString().trim());
                    }
                }
                break;
        }
    }

    @Override
    public void renderPlatforms(List<IndoorTransferPlatform> products) {
        if (products != null && !products.isEmpty()) {
            mAdapter = new IndoorTransferPlatformRvAdapter(products);
            mPlatformRv.setAdapter(mAdapter);
        }
    }

    @Override
    public void renderAccountBalance(String plat, String balance) {
        // Relies on renderPlatforms having created mAdapter; the reply is matched to its item by
        // platform value, and only the first match is updated and redrawn.
        List<IndoorTransferPlatform> products = mAdapter.getData();
        for (int i = 0; i < products.size(); i++) {
            IndoorTransferPlatform product = products.get(i);
            String productPlat = product.getValue();
            if (TextUtils.equals(productPlat, plat)) {
                // Example: a balance of "12.50" becomes 12.5f, and a string BigDecimal cannot
                // parse makes its constructor throw NumberFormatException.
                BigDecimal balanceDecimal = new BigDecimal(balance);
                float balanceFloat = balanceDecimal.floatValue();
                product.setBalance(balanceFloat);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void updateAccountsBalance(String amount) {
        ToastUtils.showShort(getActivity(), R.string.transfer_successful);
        int theNumberofSelectedPlatforms = 0;
        List<IndoorTransferPlatform> products = mAdapter.getData();
        for (int i = 0; i < products.size(); i++) {
            IndoorTransferPlatform product = products.get(i);
            // Only selected items change; the counter rises before the -1 check, so an unloaded
            // platform still counts toward the two that end the loop.
            if (product.isSelected()) {
                theNumberofSelectedPlatforms++;

                float balanceFloat = product.getBalance();
                if (balanceFloat == -1) {
                    continue;
                }
                // Going through String.valueOf keeps the float's short decimal form, so 0.1f
                // becomes 0.1 rather than the full binary expansion that new BigDecimal(float)
                // would give.
                BigDecimal balanceDecimal = new BigDecimal(String.valueOf(balanceFloat));
                BigDecimal amountDecimal = new BigDecimal(amount);

                int selectedIndex = product.getSelectedIndex();
                // Example: an out balance of 100.0 and an in balance of 20.0 with amount "30"
                // become 70.0 and 50.0; any other index leaves the balance as it is.
                switch (selectedIndex) {
                    case 1:
                        //更新原来的余额
                        BigDecimal newOutBalanceDecimal = balanceDecimal.subtract(amountDecimal);
                        float newOutBalanceFloat = newOutBalanceDecimal.floatValue();
                        product.setBalance(newOutBalanceFloat);
                        break;
                    case 2:
                        BigDecimal newInBalanceDecimal = balanceDecimal.add(amountDecimal);
                        float newInBalanceFloat = newInBalanceDecimal.floatValue();
                        product.setBalance(newInBalanceFloat);
                        break;
                }
                mAdapter.notifyItemChanged(i);
            }
            if (theNumberofSelectedPlatforms == 2) {
                break;
            }

        }
    }
}
