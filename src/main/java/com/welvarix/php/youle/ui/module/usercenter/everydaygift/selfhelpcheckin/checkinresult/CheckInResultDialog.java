/*
 * Shows the result of a self-help check-in as a dialog. newInstance packs the success flag, the
 * message and the consecutive-day count into the arguments, and initViewsAndEvents reads them back
 * to fill either the success views or the failure views. The acknowledge button closes the dialog,
 * and the dialog has no presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.checkinresult;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

/**
 * 签到结果弹框
 */
public class CheckInResultDialog extends BaseDialogFragment {

    @BindView(R.id.check_in_result_success_title_iv)
    ImageView mSuccessTitleIv;

    @BindView(R.id.check_in_result_successful_root_rtl)
    RelativeLayout mSuccessfulRootRtl;

    @BindView(R.id.check_in_result_continuous_first_day_tv)
    TextView mContinuousFirstDayTv;

    @BindView(R.id.check_in_result_continuous_second_day_tv)
    TextView mContinuousSecondDayTv;

    @BindView(R.id.check_in_result_continuous_third_day_tv)
    TextView mContinuousThirdDayTv;

    @BindView(R.id.check_in_result_successful_msg_tv)
    TextView mSuccessfulMsgTv;

    @BindView(R.id.check_in_result_failure_root_ll)
    LinearLayout mFailureRootLl;

    @BindView(R.id.check_in_result_failure_msg_tv)
    TextView mFailureMsgTv;

    /**
     * Create the dialog only through this factory: initViewsAndEvents reads the arguments without
     * a null check, and the keys written here must match the ones read there.
     */
    public static CheckInResultDialog newInstance(boolean status, String msg, int continuousCheckedInDays) {
        CheckInResultDialog dialog = new CheckInResultDialog();
        Bundle args = new Bundle();
        args.putBoolean("status", status);
        args.putString("msg", msg);
        args.putInt("continuousCheckedInDays", continuousCheckedInDays);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_check_in_result;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // 初始化连续签到天数
        Bundle arguments = getArguments();
        boolean status = arguments.getBoolean("status");
        String msg = arguments.getString("msg");
        int continuousCheckedInDays = arguments.getInt("continuousCheckedInDays");
        if (status) {
            // Zero-pads the count to three digits, one per text view. For example, 7 gives "007"
            // and shows 0, 0, 7, while 1234 gives "1234" and only 1, 2, 3 are shown.
            char[] days = String.format("%03d", continuousCheckedInDays).toCharArray();
            mContinuousFirstDayTv.setText(String.valueOf(days[0]));
            mContinuousSecondDayTv.setText(String.valueOf(days[1]));
            mContinuousThirdDayTv.setText(String.valueOf(days[2]));
            mSuccessfulMsgTv.setText(msg);
            mSuccessTitleIv.setVisibility(View.VISIBLE);
            mSuccessfulRootRtl.setVisibility(View.VISIBLE);
        } else {
            mFailureMsgTv.setText(msg);
            // The failure path hides the success title image and shows the failure layout in place
            // of the success layout.
            mSuccessTitleIv.setVisibility(View.GONE);
            mFailureRootLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Presenter generatePresenter() {
        return null;
    }

    @OnClick(R.id.check_in_result_noted_btn)
    public void onNotedClicked() {
        // Unlike dismiss, dismissAllowingStateLoss does not throw if the host's state has already
        // been saved.
        dismissAllowingStateLoss();
    }
}
