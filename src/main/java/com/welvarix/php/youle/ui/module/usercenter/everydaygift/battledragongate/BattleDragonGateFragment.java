/*
 * Main Battle Dragon Gate screen. On start it wires the spinner and amount input and asks the
 * presenter for init data, which returns through showInitBattleDragonGateDatas and fills the
 * cached bonus, grade list and platform names. The platform chosen in the spinner popup and the
 * typed amount are read back as transfer arguments, and refreshBonus lowers the cached bonus after
 * a transfer. The join button hands the grade list to BattleDragonGateApplyFragment as a dialog,
 * and yesterday's bonus is claimed through the presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BattleDragonGateInitResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

import java.util.ArrayList;

/**
 * 战龙门
 */
public class BattleDragonGateFragment extends BaseFragment<BattleDragonGateContract.BattleDragonGatePresenter>
        implements BattleDragonGateContract.View, AdapterView.OnItemClickListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_battle_dragon_gate_over)
    TextView tvBattleDragonGateOver;
    @BindView(R.id.spinner_target_account)
    MySpinner spinnerTargetAccount;
    @BindView(R.id.et_transfer_sum)
    EditText etTransferSum;

    /**
     * Balance last shown; refreshBonus subtracts from it instead of reloading.
     */
    private float bonus;
    private ArrayList<BattleDragonGateInitResponse.GradeBean> gradeList;
    /**
     * Names the spinner popup shows, indexed by onItemClick's position.
     */
    private String[] platforms;

    public static BattleDragonGateFragment newInstance() {
        BattleDragonGateFragment fragment = new BattleDragonGateFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_battle_dragon_gate;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.battle_dragon_gate);

        // Picks in the spinner's popup come back to onItemClick below.
        spinnerTargetAccount.setOnItemSelectedListener(this);
        etTransferSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //验证转账金额栏第一位不能输入0
                String amount = editable.toString().trim();
                // A lone leading zero is cleared, so the amount cannot start with 0; setText
                // re-enters this watcher with empty text, which passes through.
                if (amount.length() == 1 && amount.equals("0")) {
                    etTransferSum.setText("");
                }
            }
        });

        // Data arrives later through showInitBattleDragonGateDatas.
        mPresenter.initBattleDragonGateDatas();
    }

    @Override
    protected BattleDragonGateContract.BattleDragonGatePresenter generatePresenter() {
        return PresenterInjection.provideBattleDragonGatePresenter(
                getActivity());
    }

    @Override
    public void showInitBattleDragonGateDatas(float balance, ArrayList<BattleDragonGateInitResponse.GradeBean> gradeList, String[] platformList) {
        bonus = balance;
        tvBattleDragonGateOver.setText(""+ balance);
        this.gradeList = gradeList;

        // With the literal "-30003" as first entry only the hint is shown: no adapter is set and
        // platforms is not updated.
        if(platformList[0].equals("-30003")){
            spinnerTargetAccount.setHint(R.string.no_available_platform);
        }else {
            platforms = platformList;

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.fragment_battle_dragon_gate_spinner_item, platformList);

            spinnerTargetAccount.setAdapter(adapter);//为spinner绑定我们定义好的数据适配器
        }
    }

    @Override
    public String getGamePlatform() {

        String platform ;
        String str = spinnerTargetAccount.getText().toString().trim();
        // Keeps the text before the first "账" and lowercases it: "Abc账户" gives "abc"; empty text
        // gives an empty platform.
        platform = TextUtils.isEmpty(str) ? "" : str.substring(0, str.indexOf("账"))
                .toLowerCase();
        return platform;
    }

    @Override
    public int getTransferAmount() {
        String amount ;
        // Empty input counts as 0, so "" gives 0 and "150" gives 150.
        amount = TextUtils.isEmpty(etTransferSum.getText().toString().trim()) ? "0" : etTransferSum.getText().toString().trim();
        return Integer.parseInt(amount);
    }

    @Override
    public void refreshBonus(int transferredAmount) {

        // Float minus int: a bonus of 100.5 after transferring 20 shows "80.5".
        bonus = bonus - transferredAmount;

        tvBattleDragonGateOver.setText("" + bonus);
    }

    @OnClick({R.id.iv_back, R.id.bt_immediately_join, R.id.iv_show_target_account,
            R.id.bt_transfer, R.id.bt_get_yesterday_bonus})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.bt_immediately_join:

                BattleDragonGateApplyFragment battleDragonGateApplyFragment = BattleDragonGateApplyFragment.newInstance();
                Bundle bundle = new Bundle();
                // Grades from the last init load travel as the dialog's arguments under
                // "gradeList".
                bundle.putParcelableArrayList("gradeList", gradeList);
                battleDragonGateApplyFragment.setArguments(bundle);
                battleDragonGateApplyFragment.show(getFragmentManager(),"");

                break;
            case R.id.iv_show_target_account:

                spinnerTargetAccount.showPop();

                break;
            case R.id.bt_transfer:

                // Platform and amount are read at tap time, so they reflect the current spinner
                // text and input.
                mPresenter.transfer(getGamePlatform(), getTransferAmount());
                break;
            case R.id.bt_get_yesterday_bonus:

                mPresenter.getYesterdayBonus();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Closes the popup first, then writes the chosen name as spinner text, which
        // getGamePlatform later parses.
        spinnerTargetAccount.dissmissPop();

        spinnerTargetAccount.setText(platforms[position]);
    }

    /**
     * These three only forward to BaseFragment.
     */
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
}
