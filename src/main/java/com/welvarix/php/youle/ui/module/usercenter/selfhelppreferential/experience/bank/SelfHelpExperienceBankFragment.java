/*
 * Shows the bank step of the experience flow: the user picks a bank from a popup spinner and types
 * a card number. The next-step button hands both to the presenter to check. The presenter fills
 * the spinner through showBanksList and, on success, calls showClaimView, which finishes this
 * screen and opens the claim screen. The chosen bank is held in mCurBank from the moment it is
 * selected until the button is pressed.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank;

import android.os.Bundle;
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
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperienceFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

import java.util.List;

public class SelfHelpExperienceBankFragment extends BaseFragment<SelfHelpExperienceBankContract.MyPresenter> implements SelfHelpExperienceBankContract.View {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.experience_bank_spinner)
    MySpinner experienceBankSpinner;
    @BindView(R.id.experience_bank_number_et)
    EditText experienceBankNumberEt;

    /**
     * Stays null until an item is picked in the spinner, so pressing next step before choosing
     * passes null to the presenter, which then shows an error toast.
     */
    private BankViewModel mCurBank;

    public static SelfHelpExperienceBankFragment newInstance() {
        return new SelfHelpExperienceBankFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_experience_bank_fragment;
    }

    @Override
    protected SelfHelpExperienceBankContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpExperienceBankPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        commonTitleTv.setText(R.string.self_help_ti_yan_jin);
    }

    /**
     * One handler serves all three views wired by the generated binder. Any other id falls through
     * to default and does nothing.
     */
    @OnClick({R.id.common_exit_iv, R.id.experience_bank_next_step_btn, R.id.experience_bank_spinner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_exit_iv:
                finishActivity();
                break;
            case R.id.experience_bank_next_step_btn:
                // The raw text is passed as typed; trimming and comparison happen in the
                // presenter.
                String bankNumber = experienceBankNumberEt.getText().toString();
                mPresenter.nextStepClick(mCurBank, bankNumber);
                break;
            case R.id.experience_bank_spinner:
                experienceBankSpinner.showPop();
                break;
            default:
                break;
        }
    }

    @Override
    public void showBanksList(final List<BankViewModel> bankViewModels) {
        // A null list leaves the spinner with no adapter and no listener, so no bank can be chosen
        // and mCurBank stays null.
        if (bankViewModels != null) {
            // ArrayAdapter labels each row with the item's toString, which is the same text
            // written into the spinner when that item is chosen.
            ArrayAdapter arrayAdapter = new ArrayAdapter<BankViewModel>(getActivity(), R.layout.fragment_friend_record_spinner_item, bankViewModels);
            experienceBankSpinner.setAdapter(arrayAdapter);
            experienceBankSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // position indexes bankViewModels directly because the adapter was built on
                    // that same list.
                    experienceBankSpinner.setText(bankViewModels.get(position).toString());
                    experienceBankSpinner.dissmissPop();
                    mCurBank = bankViewModels.get(position);
                    // Clears the field so the user must type the number the presenter compares
                    // against.
                    experienceBankNumberEt.setText("");
                }
            });
        }
    }

    @Override
    public void showClaimView() {
        // The claim screen is opened with TYPE_EXPERIENCE under the "type" key after this screen
        // is told to finish.
        finishActivity();
        Bundle bundle = new Bundle();
        bundle.putInt("type", SelfHelpExperienceFragment.TYPE_EXPERIENCE);
        Navigator.navigateToSelfHelpExperienceClaim(getActivity(), bundle);
    }
}
