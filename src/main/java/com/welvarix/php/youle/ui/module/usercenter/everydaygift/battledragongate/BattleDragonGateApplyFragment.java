/*
 * Shows a dialog in which the user picks a challenge level and applies for it. initViewsAndEvents
 * sets up the title, the spinner and two buttons, then fills the spinner from the "gradeList"
 * argument when that list exists. Picking an item stores that level's code in mLevelCode. The join
 * button passes getLevelCode() to the presenter, so the last pick, or null when none was made, is
 * what gets submitted. The spinner gets an adapter only when the argument list existed, so only
 * then can its popup open.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BattleDragonGateInitResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.youle.R;

import java.util.ArrayList;

/**
 * 战龙门报名 dialog: the user picks a level from the "gradeList" argument (set by
 * BattleDragonGateFragment, may be null before its data arrived) and applies for it.
 */
public class BattleDragonGateApplyFragment
        extends BaseDialogFragment<BattleDragonGateApplyContract.BattleDragonGateApplyPresenter>
        implements BattleDragonGateApplyContract.View, View.OnClickListener {

    private MySpinner mGradeSpinner;
    /** Code of the picked level; null until one is picked. */
    private String mLevelCode;

    public static BattleDragonGateApplyFragment newInstance() {
        return new BattleDragonGateApplyFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_battle_dragon_gate_apply;
    }

    @Override
    protected BattleDragonGateApplyContract.BattleDragonGateApplyPresenter generatePresenter() {
        return PresenterInjection.provideBattleDragonGateApplyPresenter(getActivity());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        View root = getView();
        TextView titleTv = (TextView) root.findViewById(R.id.tv_dialog_title);
        titleTv.setText("报名战龙门");
        mGradeSpinner = (MySpinner) root.findViewById(R.id.battle_dragon_gate_apply_grade_spinner);
        mGradeSpinner.setHint("请选择闯关等级");
        mGradeSpinner.setOnClickListener(this);
        Button joinBtn = (Button) root.findViewById(R.id.battle_dragon_gate_apply_join_btn);
        joinBtn.setText("立即报名");
        joinBtn.setOnClickListener(this);
        Button cancelBtn = (Button) root.findViewById(R.id.battle_dragon_gate_apply_cancel_btn);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(this);

        // A missing arguments bundle and a missing list both give null here, which skips all of
        // the spinner setup below and leaves the spinner without an adapter.
        final ArrayList<BattleDragonGateInitResponse.GradeBean> gradeList =
                getArguments() == null ? null : getArguments().<BattleDragonGateInitResponse.GradeBean>getParcelableArrayList("gradeList");
        if (gradeList != null) {
            // Names are added in the same order as gradeList, so a clicked position indexes both
            // lists alike: position 1 shows names.get(1) and stores gradeList.get(1).getCode().
            ArrayList<String> names = new ArrayList<>();
            for (BattleDragonGateInitResponse.GradeBean grade : gradeList) {
                names.add(grade.getValue());
            }
            mGradeSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
            // gradeList is final so this listener can read it, and the listener sets the spinner
            // text and closes the popup itself.
            mGradeSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mLevelCode = gradeList.get(position).getCode();
                    mGradeSpinner.setText(gradeList.get(position).getValue());
                    mGradeSpinner.dissmissPop();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.battle_dragon_gate_apply_grade_spinner:
                // No list to show before the levels were loaded.
                if (mGradeSpinner.getAdapter() != null) {
                    mGradeSpinner.showPop();
                }
                break;
            case R.id.battle_dragon_gate_apply_join_btn:
                // Sends the current pick as is, so with no level picked the presenter receives
                // null.
                mPresenter.joinBattleDragonGate(getLevelCode());
                break;
            case R.id.battle_dragon_gate_apply_cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Part of the contract's View; it returns null until the spinner listener has stored a code.
     */
    @Override
    public String getLevelCode() {
        return mLevelCode;
    }
}
