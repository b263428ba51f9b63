/*
 * Shows the deposit coupons form, made up of a platform picker, amount and coupon code inputs, and
 * a prompt. The presenter supplies the platform list through setupPlatformList. Picking an item
 * stores it in mCurPlatform, and the submit button sends that platform and the typed texts to the
 * presenter, which validates them.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.depositcoupons;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 存送优惠
 */

public class DepositCouponsFragment extends BaseFragment<DepositCouponsContract.MyPresenter>
        implements DepositCouponsContract.View {

    @BindView(R.id.deposit_coupons_platform_spinner)
    MySpinner depositCouponsPlatformSpinner;
    @BindView(R.id.deposit_coupons_amount_tv)
    EditText depositCouponsAmountEt;
    @BindView(R.id.deposit_coupons_code_tv)
    EditText depositCouponsCodeEt;
    @BindView(R.id.deposit_coupons_submit_prompt_tv)
    TextView depositCouponsSubmitPromptTv;

    /**
     * Stays null until the user picks an item, and submit passes it on unchanged, so the presenter
     * receives null when nothing is selected.
     */
    private PlatformViewModel mCurPlatform;

    public static DepositCouponsFragment newInstance(){
        DepositCouponsFragment fragment = new DepositCouponsFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_deposit_coupons_fragment;
    }

    @Override
    protected DepositCouponsContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideDepositCouponsPresenter(getApp());
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // The prompt resource is parsed as HTML so that its markup renders; the single-argument
        // fromHtml is deprecated, which is why the warning is suppressed.
        depositCouponsSubmitPromptTv.setText(Html.fromHtml(getString(R.string.deposit_coupons_prompt)));
    }

    @OnClick({R.id.deposit_coupons_platform_spinner, R.id.deposit_coupons_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deposit_coupons_platform_spinner:
                // Clicking the spinner opens its popup list explicitly.
                depositCouponsPlatformSpinner.showPop();
                break;

            case R.id.deposit_coupons_submit_btn:
                // Both texts are passed raw and untrimmed; the empty checks happen in the
                // presenter.
                String depositMoney = depositCouponsAmountEt.getText().toString();
                String couponsCode = depositCouponsCodeEt.getText().toString();
                mPresenter.submit(mCurPlatform, couponsCode, depositMoney);
                break;

            default:
                break;
        }
    }

    @Override
    public void setupPlatformList(final List<PlatformViewModel> platformViewModels) {
        // A null list leaves the spinner without an adapter, so nothing can be picked and
        // mCurPlatform stays as it was.
        if (platformViewModels != null) {
            // ArrayAdapter renders each item with toString, using the given row layout.
            ArrayAdapter<PlatformViewModel> adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.fragment_friend_record_spinner_item, platformViewModels);
            depositCouponsPlatformSpinner.setAdapter(adapter);
            // Selection uses an item-click listener that writes the item's text into the spinner,
            // closes the popup and remembers the item; for example, tapping position 1 of [A, B]
            // shows B and stores B.
            depositCouponsPlatformSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                    depositCouponsPlatformSpinner.setText(platformViewModels.get(position).toString());
                    depositCouponsPlatformSpinner.dissmissPop();
                    mCurPlatform = platformViewModels.get(position);
                }
            });
        }
    }
}
