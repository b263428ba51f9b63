/*
 * Shows the user's available points and lets them type an amount to exchange. As they type, it
 * computes the points that amount would cost, using the ratio supplied by the presenter. After the
 * views are set up it asks the presenter for the balance and ratio, which arrive through
 * showIntegralCenterInitDatas. Pressing commit passes the typed whole number to the presenter. On
 * success, refreshAvailableIntegral deducts the cost locally instead of reloading.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.integralcenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

/**
 * 积分中心
 */
public class IntegralCenterFragment extends BaseFragment<IntegralCenterContract.IntegralCenterPresenter> implements IntegralCenterContract.View {

    @BindView(R.id.tv_remaining_available_integeral)
    TextView tvRemainingAvailableIntegeral;
    @BindView(R.id.et_amount_exchanged)
    EditText etAmountExchanged;
    @BindView(R.id.tv_expend_integeral)
    TextView tvExpendIntegeral;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Points balance and points charged per unit exchanged, parsed from the presenter's strings;
     * both are 0 until the initial data arrives.
     */
    private float integral;
    private float ratio;

    public static IntegralCenterFragment newInstance() {
        IntegralCenterFragment fragment = new IntegralCenterFragment();
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_integral_center;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        tvTitle.setText(R.string.integral_center);

        etAmountExchanged.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString().trim();
                // A lone zero is erased; setText runs this watcher again with an empty string,
                // which shows 0 and disables commit.
                if (amount.length() == 1 && amount.equals("0")){
                    etAmountExchanged.setText("");
                } else if (!TextUtils.isEmpty(amount)) {
                    float fAmount = Float.parseFloat(amount);
                    // Example with ratio 10 and integral 500: typing 60 costs 600, so the
                    // not-enough message appears and commit is disabled; typing 30 shows 300 and
                    // enables commit. The cost is truncated to an int only for display.
                    if (ratio*fAmount > integral){
                        tvExpendIntegeral.setText(R.string.integeral_not_enough);
                        btCommit.setEnabled(false);
                    } else {
                        tvExpendIntegeral.setText(((int)(ratio*fAmount)) + "");
                        btCommit.setEnabled(true);
                    }
                } else {
                    tvExpendIntegeral.setText("0");
                    btCommit.setEnabled(false);
                }
            }
        });

        // Starts loading the balance and ratio; the presenter shows the loading indicator and the
        // result comes back through showIntegralCenterInitDatas.
        mPresenter.getIntegralCenterInitDatas();
    }

    @Override
    protected IntegralCenterContract.IntegralCenterPresenter generatePresenter() {
        return PresenterInjection.provideIntegralCenterPresenter(getActivity());
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorToast(String errorMsg) {
        super.showErrorToast(errorMsg);
    }

    @OnClick({R.id.iv_back, R.id.bt_commit})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                // An empty field gives 0, which the presenter rejects with a prompt instead of
                // submitting.
                mPresenter.commit(getExchangeAmount());
                break;
            case R.id.iv_back:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void showIntegralCenterInitDatas(String integral, String ratio) {
        // If either value is missing, the previous balance, ratio and displayed text stay as they
        // were.
        if (integral == null || ratio == null){
            return;
        }
        this.integral = Float.parseFloat(integral);
        this.ratio = Float.parseFloat(ratio);
        // Shows the string as received, while the parsed float drives the cost checks in the
        // watcher.
        tvRemainingAvailableIntegeral.setText(integral + "");
    }

    @Override
    public void refreshAvailableIntegral(int exchangeAmount) {
        // Example: integral 500, ratio 10 and exchangeAmount 30 leave 200, which is shown in float
        // form as 200.0.
        integral -= ratio*exchangeAmount;
        tvRemainingAvailableIntegeral.setText(integral + "");
    }

    @Override
    public int getExchangeAmount() {
        String amount = etAmountExchanged.getText().toString().trim();
        // The text is parsed as a whole number, and an empty field counts as 0.
        return TextUtils.isEmpty(amount) ? 0 : Integer.parseInt(amount);
    }
}
