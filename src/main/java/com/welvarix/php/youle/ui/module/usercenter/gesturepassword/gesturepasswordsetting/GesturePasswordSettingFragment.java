/*
 * Runs the two-step drawing of a new unlock pattern. The gesture layout is put in reset mode and
 * calls back here. A drawing with too few points shows a red hint. A first full drawing is echoed
 * in the small display view, and a second drawing is asked for. A matching second drawing is
 * turned into a string and handed to the presenter, which calls successfullySetup to clear the
 * screen, show a toast and close the activity. The first drawing and each failed drawing are
 * cleared after a short delay through one shared Handler.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.gesturepasswordsetting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.widget.gesturelockview.GestureLockDisplayView;
import com.welvarix.php.youle.ui.widget.gesturelockview.GestureLockLayout;
import com.welvarix.youle.R;

import java.util.List;

public class GesturePasswordSettingFragment extends
        BaseFragment<GesturePasswordSettingContract.GesturePasswordSettingPresenter>
        implements GesturePasswordSettingContract.GesturePasswordSettingView,
        GestureLockLayout.OnLockResetListener {
    @BindView(R.id.gesture_password_setting_display_view)
    GestureLockDisplayView mDisplayView;
    @BindView(R.id.gesture_password_setting_hint_tv)
    TextView mHintTv;
    @BindView(R.id.gesture_password_setting_gesture_view)
    GestureLockLayout mGestureView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private Handler mHandler = new Handler();

    public static GesturePasswordSettingFragment newInstance() {
        return new GesturePasswordSettingFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gesture_password_setting;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mTvTitle.setText(R.string.setup_gesture_password);

        // gesture area height: screen width minus a margin on each side
        float gestureViewMargin = 40;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGestureView.getLayoutParams();
        // For example, on a 1080-pixel-wide screen at density 3, dip2px of 80 dp gives about 240,
        // so the height is about 840 pixels.
        lp.height = DensityUtil.getScreenW(getActivity()) - DensityUtil.dip2px(getActivity(), 2 * gestureViewMargin);
        mGestureView.setMode(GestureLockLayout.RESET_MODE);
        mGestureView.setOnLockResetListener(this);
    }

    @Override
    protected GesturePasswordSettingContract.GesturePasswordSettingPresenter generatePresenter() {
        return PresenterInjection.provideGesturePasswordSettingPresenter(getActivity());
    }

    @Override
    public void successfullySetup() {
        mDisplayView.setEmptyAnswer();
        resetGesture();

        Toast toast = new Toast(getApp());
        View view = LayoutInflater.from(getApp()).inflate(R.layout.center_tips_toast, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

        finishActivity();
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finishActivity();
    }

    @Override
    public void onConnectCountUnmatched(int connectCount, int minCount) {
        // The hint is built from two strings with minCount between them, so a minimum of 4 reads
        // as the first string, then 4, then the second.
        mHintTv.setText(getString(R.string.minimum_connection) + minCount + getString(R.string.points_please_redraw));
        mHintTv.setTextColor(0xffCD2525);
        resetGesture();
    }

    @Override
    public void onFirstPasswordFinished(List<Integer> answerList) {
        mDisplayView.setAnswer(answerList);
        mHintTv.setText(R.string.draw_the_unlock_pattern_again);
        mHintTv.setTextColor(0xff787876);
        resetGesture();
    }

    @Override
    public void onSetPasswordFinished(boolean isMatched, List<Integer> answerList) {
        if (isMatched) {
            mHintTv.setText(R.string.successfully_setup);
            mHintTv.setTextColor(0xff787876);
            // List.toString puts the values in list order inside brackets, such as [0, 1, 2, 5],
            // and this exact text is what gets saved as the answer.
            String password = answerList.toString();
            mPresenter.saveGesturePassword(password);
        } else {
            mHintTv.setText(R.string.confirm_the_gesture_is_not_the_same_please_redraw);
            mHintTv.setTextColor(0xffCD2525);
            resetGesture();
        }
    }

    /**
     * The 200 ms delay leaves the drawn pattern visible briefly before the layout is cleared.
     */
    void resetGesture() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGestureView.resetGesture();
            }
        }, 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending resets are dropped so that none runs against a view that has been torn down.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }
}
