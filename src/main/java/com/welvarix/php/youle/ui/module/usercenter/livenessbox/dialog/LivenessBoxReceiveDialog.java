/*
 * Shows the amount of a claimed liveness award with a close button, and it has no presenter.
 * newInstance stores the amount in the arguments Bundle under 'receiveAmount'. initViewsAndEvents
 * reads it back once the views are bound.
 */
package com.welvarix.php.youle.ui.module.usercenter.livenessbox.dialog;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

/**
 *  活跃度领取dialog
 */

public class LivenessBoxReceiveDialog extends BaseDialogFragment{

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.tv_received_amount)
    TextView tvReceivedAmount;


    public static LivenessBoxReceiveDialog newInstance(String receiveAmount){
        LivenessBoxReceiveDialog livenessBoxReceiveDialog = new LivenessBoxReceiveDialog();
        Bundle b = new Bundle();
        // Keeping the amount in the arguments rather than in a field lets it survive when the
        // system recreates the fragment.
        b.putString("receiveAmount",receiveAmount);
        livenessBoxReceiveDialog.setArguments(b);
        return livenessBoxReceiveDialog;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_liveness_box_receive;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Top and right padding are given in dp and converted to pixels, so they scale with screen
        // density. Left and bottom padding are 0.
        ibClose.setPadding(0,DensityUtil.dip2px(getActivity(),10),DensityUtil.dip2px(getActivity(),30),0);
        // The cast expects the String put in by newInstance. A dialog built without newInstance
        // has no arguments here.
        tvReceivedAmount.setText((String)getArguments().get("receiveAmount"));
    }

    @Override
    protected Presenter generatePresenter() {
        return null;
    }

    @OnClick(R.id.ib_close)
    public void onClick() {
        dismiss();
    }
}
