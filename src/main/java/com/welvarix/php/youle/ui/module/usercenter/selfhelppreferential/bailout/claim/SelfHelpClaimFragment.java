/*
 * Lets the user claim one bailout record to a chosen game platform inside a dialog. newInstance
 * stores the record's pno in the arguments, and initViewsAndEvents sets up the spinner and the
 * buttons; the presenter later calls setupPlatformList to fill the spinner. Picking an item stores
 * it in mCurPlatform, and the submit button sends the stored pno plus that platform to the
 * presenter. Until setupPlatformList has run with a non-null list, the spinner has no adapter and
 * tapping it does nothing.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.claim;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;
import com.welvarix.youle.R;

import java.util.List;

/**
 * Dialog claiming one bailout record (identified by its pno) to a game platform the user picks.
 * The presenter loads the platforms when the dialog is created.
 */
public class SelfHelpClaimFragment extends BaseDialogFragment<SelfHelpClaimContract.MyPresenter>
        implements SelfHelpClaimContract.View, View.OnClickListener {

    /**
     * Argument key shared by newInstance and onClick; both must use the same key, or the submit
     * would read null.
     */
    private static final String ARG_PNO = "pno";

    private MySpinner mPlatformSpinner;
    /** Null until a platform is picked; the presenter rejects a submit without one. */
    private PlatformViewModel mCurPlatform;

    /**
     * Build the dialog only through this factory: onClick reads the pno from the arguments, and
     * getArguments() is null for an instance on which setArguments was never called.
     */
    public static SelfHelpClaimFragment newInstance(String pno) {
        SelfHelpClaimFragment fragment = new SelfHelpClaimFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PNO, pno);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_claim_fragment;
    }

    @Override
    protected SelfHelpClaimContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpClaimPresenter(getActivity());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        View root = getView();
        mPlatformSpinner = (MySpinner) root.findViewById(R.id.claim_platform_spinner);
        mPlatformSpinner.setHint("请选择游戏平台");
        mPlatformSpinner.setOnClickListener(this);
        Button submitBtn = (Button) root.findViewById(R.id.claim_submit_btn);
        submitBtn.setText("领取");
        submitBtn.setOnClickListener(this);
        Button cancelBtn = (Button) root.findViewById(R.id.claim_cancel_btn);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.claim_platform_spinner:
                // Nothing to show until the platform list has arrived.
                if (mPlatformSpinner.getAdapter() != null) {
                    mPlatformSpinner.showPop();
                }
                break;
            case R.id.claim_submit_btn:
                // The pno is read from the arguments on every tap rather than kept in a field.
                mPresenter.submitClick(getArguments().getString(ARG_PNO), mCurPlatform);
                break;
            case R.id.claim_cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void setupPlatformList(final List<PlatformViewModel> models) {
        // The mapper gives null for a missing list; the spinner then stays empty.
        if (models == null) {
            return;
        }
        // Items are shown by PlatformViewModel.toString(), the platform name.
        mPlatformSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, models));
        // models is final so this listener can index it; position i maps to models.get(i) because
        // the adapter shows the same list in the same order.
        mPlatformSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCurPlatform = models.get(position);
                mPlatformSpinner.setText(mCurPlatform.toString());
                mPlatformSpinner.dissmissPop();
            }
        });
    }
}
