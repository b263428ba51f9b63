/*
 * Screen for requesting a self-help deposit offer: the user picks a platform, then a type offered
 * for it, enters a transfer amount, and submits. Every user action is forwarded to the presenter,
 * which answers by calling setupPlatformList, setupTypeList, showHongLiAmount and
 * showBetMultiples. The only state kept here is mCurTypeViewModel, the chosen type. It is set only
 * by a type pick and cleared when the platform changes or the type list is reset. It is passed,
 * together with the current amount text, on every amount change and on submit.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.TypeViewModel;
import com.welvarix.youle.R;

import java.util.List;

public class SelfHelpDepositFragment extends BaseFragment<SelfHelpDepositContract.MyPresenter> implements SelfHelpDepositContract.View {

    @BindView(R.id.common_title_tv)
    TextView titleTv;

    @BindView(R.id.deposit_platform_spinner)
    MySpinner depositPlatformSpinner;

    @BindView(R.id.deposit_type_spinner)
    MySpinner depositTypeSpinner;

    @BindView(R.id.deposit_hong_li_amount_tv)
    TextView depositHongLiAmountTv;

    @BindView(R.id.deposit_bet_muliples_tv)
    TextView depositBetMuliplesTv;

    @BindView(R.id.deposit_transfer_amount_et)
    EditText depositTransferAmountEt;

    @BindView(R.id.deposit_prompt_tv)
    TextView depositPromptTv;

    /**
     * Null means no type chosen. The presenter then clears the HongLi text on amount changes and
     * rejects a submit.
     */
    private TypeViewModel mCurTypeViewModel;

    public static SelfHelpDepositFragment newInstance() {
        SelfHelpDepositFragment fragment = new SelfHelpDepositFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_deposit_fragment;
    }

    @Override
    protected SelfHelpDepositContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpDepositPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        titleTv.setText(getString(R.string.self_help_deposit_title));
        depositPromptTv.setText(Html.fromHtml(getString(R.string.self_help_deposit_prompt)));
    }

    /**
     * One handler serves four views, told apart by id; any other id falls through without action.
     */
    @OnClick({R.id.common_exit_iv, R.id.deposit_platform_spinner, R.id.deposit_type_spinner, R.id.deposit_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_exit_iv:
                finishActivity();
                break;
            case R.id.deposit_platform_spinner:
                depositPlatformSpinner.showPop();
                break;
            case R.id.deposit_type_spinner:
                depositTypeSpinner.showPop();
                break;
            case R.id.deposit_submit_btn:
                // The raw text is passed as typed; the presenter checks it for emptiness.
                String amount = depositTransferAmountEt.getText().toString();
                mPresenter.submitClick(amount, mCurTypeViewModel);
                break;
        }
    }

    /**
     * Runs on every edit, deletions included. With no type picked yet, the presenter blanks the
     * HongLi amount.
     */
    @OnTextChanged(R.id.deposit_transfer_amount_et)
    void amountChanged() {
        String amount = depositTransferAmountEt.getText().toString();
        mPresenter.amountChanged(amount, mCurTypeViewModel);
    }

    @Override
    public void setupPlatformList(final List<PlatformViewModel> platformViewModels) {
        // A null list is ignored, leaving the spinner's previous adapter and listener in place.
        if (platformViewModels != null) {
            ArrayAdapter<PlatformViewModel> adapter = new ArrayAdapter<PlatformViewModel>(getActivity(), R.layout.fragment_friend_record_spinner_item, platformViewModels);
            depositPlatformSpinner.setAdapter(adapter);
            // The list is captured final so the clicked position indexes the same list the adapter
            // shows.
            depositPlatformSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The old type belongs to the previous platform. Clearing it before asking the
                    // presenter for the new type list stops later amount edits and submits from
                    // using it.
                    mCurTypeViewModel = null;
                    depositTypeSpinner.setText(null);
                    depositPlatformSpinner.setText(platformViewModels.get(position).toString());
                    depositPlatformSpinner.dissmissPop();
                    mPresenter.platformListSelected(platformViewModels.get(position));
                }
            });
        }
    }

    @Override
    public void setupTypeList(final List<TypeViewModel> typeViewModels) {
        // A null list clears the shown type and the selection but keeps the old adapter.
        if (typeViewModels == null) {
            depositTypeSpinner.setText(null);
            mCurTypeViewModel = null;
            return;
        }

        ArrayAdapter<TypeViewModel> adapter = new ArrayAdapter<TypeViewModel>(getActivity(), R.layout.fragment_friend_record_spinner_item, typeViewModels);
        depositTypeSpinner.setAdapter(adapter);
        depositTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                depositTypeSpinner.setText(typeViewModels.get(position).toString());
                depositTypeSpinner.dissmissPop();

                // The current amount is read here so the presenter can show the HongLi amount at
                // once when an amount is already entered. The field is set before the call so
                // later edits use this type.
                String amount = depositTransferAmountEt.getText().toString();
                mCurTypeViewModel = typeViewModels.get(position);
                mPresenter.typeListSelected(amount, mCurTypeViewModel);
            }
        });
    }

    @Override
    public void showHongLiAmount(String amount) {
        depositHongLiAmountTv.setText(amount);
    }

    @Override
    public void showBetMultiples(String multiple) {
        depositBetMuliplesTv.setText(multiple);
    }
}
