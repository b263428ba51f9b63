/*
 * Dialog that confirms unbinding a saved bank card or wallet. The card number and bank name come
 * in as arguments and are handed to the presenter. The title and hint switch to wallet wording
 * when the name contains the wallet string. Confirm sends the trimmed typed text to the presenter.
 * On success the presenter calls unbindSuccess, which fades the normal layout out and the success
 * layout in, then dismisses the dialog two seconds later.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.unbankcard;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.youle.R;

public class UnBankCardBindFragment extends BaseDialogFragment<UnBankCardBindContract.UnBankCardBindPresenter> implements UnBankCardBindContract.View {


    @BindView(R.id.unbind_bank_card_title_tv)
    TextView mUnbindBankCardTitleTv;
    @BindView(R.id.unbind_bank_card_successfully_ll)
    LinearLayout mUnbindBankCardSuccessfullyLl;
    @BindView(R.id.unbind_bank_card_normal_ll)
    LinearLayout mUnbindBankCardNormalLl;
    @BindView(R.id.unbind_bank_card_num_et)
    EditText mUnbindBankCardNumEt;

    /**
     * The keys "bankno" and "bankname" are read back in initViewsAndEvents.
     */
    public  static UnBankCardBindFragment newInstance(String bankno,String bankname) {

        UnBankCardBindFragment fragment =new UnBankCardBindFragment();
        Bundle args=new Bundle();
        args.putString("bankno",bankno);
        args.putString("bankname",bankname);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bank_card_unbind;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        Bundle arguments = getArguments();

        String bankno = arguments.getString("bankno");
        String bankname = arguments.getString("bankname");

        // The presenter gets the stored pair before any click, so it can compare the typed number
        // against it.
        mPresenter.setUnbindBankCardInfo(bankno,bankname);
        // bankname must be non-null here; containing the wallet string selects the wallet title
        // and hint.
        if(bankname.contains(getString(R.string.jiuan_wallet))) {
            mUnbindBankCardTitleTv.setText(R.string.unbind_jiuan_wallet);
            mUnbindBankCardNumEt.setHint(R.string.input_unbind_jiuan_wallet_address);
        }else {
            mUnbindBankCardTitleTv.setText(R.string.unbind_bank_card);
            mUnbindBankCardNumEt.setHint(R.string.input_unbind_bank_card_num);
        }

    }

    @Override
    protected UnBankCardBindContract.UnBankCardBindPresenter generatePresenter() {
        // The presenter is built from the host activity through PresenterInjection.
        return PresenterInjection.provideBankCardUnBindPresenter(getActivity());
    }


    @Override
    public void unbindSuccess() {
        // Prevents back or outside-touch dismissal while the success state shows for two seconds.
        setCancelable(false);
        mUnbindBankCardTitleTv.setVisibility(View.INVISIBLE);
        changeUI(mUnbindBankCardSuccessfullyLl,mUnbindBankCardSuccessfullyLl.getAlpha(),1);
        changeUI(mUnbindBankCardNormalLl,mUnbindBankCardNormalLl.getAlpha(), 0);
        // Runs on the current thread's looper; dismissAllowingStateLoss avoids an exception if
        // state was already saved when the delay ends.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                UnBankCardBindFragment.this.dismissAllowingStateLoss();
            }
        }, 2000);
    }




    /**
     * Animates alpha from the first to the last value over 100 ms. Visibility changes only at
     * exactly 0 (GONE) or exactly 1 (VISIBLE), so a layout that starts GONE shows only when alpha
     * reaches 1.
     */
    void changeUI(final LinearLayout ll, float... values) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(values);
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ll.setAlpha(currentValue);
                float alphaLl = ll.getAlpha();
                if (alphaLl == 0) {
                    ll.setVisibility(View.GONE);
                } else if (alphaLl == 1) {
                    ll.setVisibility(View.VISIBLE);
                }
            }
        });
        valueAnimator.start();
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

    @OnClick({R.id.unbind_bank_card_close_ib, R.id.unbind_bank_card_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unbind_bank_card_close_ib:
                dismissAllowingStateLoss();
                break;
            case R.id.unbind_bank_card_confirm_btn:
                // Trimmed so leading or trailing spaces don't fail the presenter's exact match.
                mPresenter.unbindBankCard(mUnbindBankCardNumEt.getText().toString().trim());
                break;
        }
    }
}
