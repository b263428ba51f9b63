/*
 * Runs the daily check-in screen, where the user signs in and submits a transfer amount to a
 * chosen game platform. Clicks go through onClick to the presenter from generatePresenter, and the
 * presenter answers through showSelfHelpCheckInInitDatas, refreshCheckInBalance and
 * showCheckInResultDialog. The sign button and the countdown layout swap through short alpha
 * animations in changeUI. One CountDownTimer in mCountDownTimer counts to the next allowed
 * check-in; it is replaced when a new countdown starts and cancelled in onDestroy.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.checkincalendar.CheckInCalendarDialog;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.checkinresult.CheckInResultDialog;
import com.welvarix.youle.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * 自助签到的 fragment
 */
public class SelfHelpCheckInFragment extends BaseFragment<SelfHelpCheckInContract.SelfHelpCheckInPresenter> implements SelfHelpCheckInContract.View {

    /**
     * Takes no arguments; all screen data arrives later from the presenter.
     */
    public static SelfHelpCheckInFragment newInstance() {
        SelfHelpCheckInFragment fragment = new SelfHelpCheckInFragment();
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.common_header_function_tv)
    TextView tvFunction;
    @BindView(R.id.tv_check_in_bonus_over)
    TextView tvCheckInBonusOver;
    @BindView(R.id.tv_sign_bonus)
    TextView tvSignBonus;
    @BindView(R.id.self_help_check_in_sign_ib)
    ImageButton mSignIb;
    @BindView(R.id.self_help_check_in_countdown_ll)
    LinearLayout mCountdownLl;
    @BindView(R.id.self_help_check_in_countdown_tv)
    TextView mCountdownTv;

    //划转额度
    @BindView(R.id.et_transfer_amount)
    EditText etTransferAmount;

    //游戏平台
    @BindView(R.id.spinner_game_platform)
    MySpinner spinnerGamePlatform;

    /**
     * Shared by both countdown paths; each path cancels the previous timer before assigning, so at
     * most one runs.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_self_help_check_in;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.sign);
        tvFunction.setText(R.string.self_help_check_in_calendar);
        tvFunction.setVisibility(View.VISIBLE);

        // Blocks a leading zero. If the trimmed text is exactly the single zero string, the field
        // is emptied: "0" becomes empty, while "10" stays because its length is 2. Clearing
        // re-runs this callback with empty text, which fails the length check, so it does not
        // loop.
        etTransferAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString().trim();
                if (amount.length() == 1 && amount.equals(getString(R.string.int_zero))) {
                    etTransferAmount.setText(null);
                }
            }
        });

        //初始化数据
        mPresenter.initSelfHelpCheckInDatas();
    }

    /**
     * Called by the base fragment to obtain mPresenter, which initViewsAndEvents and onClick use.
     */
    @Override
    protected SelfHelpCheckInContract.SelfHelpCheckInPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpCheckInPresenter(getActivity());
    }

    @OnClick({R.id.iv_back, R.id.common_header_function_tv, R.id.iv_show_game_platform, R.id.bt_commit, R.id.self_help_check_in_sign_ib})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finishActivity();
                break;
            case R.id.common_header_function_tv://签到日历
                // The current date and signed days are read from the presenter at click time, so
                // the calendar reflects the latest check-in.
                String curDate = mPresenter.getCurDate();
                ArrayList<String> signedDays = mPresenter.getSignedDays();

                CheckInCalendarDialog checkInCalendarDialog = CheckInCalendarDialog.newInstance(curDate, signedDays);
                checkInCalendarDialog.show(getChildFragmentManager().beginTransaction(), null);
                break;
            case R.id.iv_show_game_platform://选择游戏平台
                spinnerGamePlatform.showPop();
                break;
            case R.id.bt_commit://提交
                // Sends the trimmed amount. The platform is not passed here; the presenter already
                // holds the index set by the spinner listener, or -1 if none was chosen.
                mPresenter.commitSelfHelpCheckIn(getTransferAmount());
                break;
            case R.id.self_help_check_in_sign_ib://签到
                mPresenter.checkIn();
                break;
        }
    }


    @Override
    public String getTransferAmount() {
        return etTransferAmount.getText().toString().trim();
    }

    /**
     * Shows the balance and sign-in bonus, rebuilds the platform list with no selection, then sets
     * the sign button or the countdown from isSigned.
     */
    @Override
    public void showSelfHelpCheckInInitDatas(String checkInBalance, String signBonus, final String[] platforms, boolean isSigned, long nextSignTimeL) {

        //展示签到余额
        refreshCheckInBalance(checkInBalance);
        tvSignBonus.setText(getString(R.string.sign_in_reward_tips_start) + signBonus + getString(R.string.sign_in_reward_tips_end));

        //展示游戏平台
        mPresenter.setSelectedCurPlatformPosition(-1);
        // Paired with the -1 position just sent to the presenter, this leaves no platform selected
        // until the user picks one from the new list.
        spinnerGamePlatform.setText(null);

        // A null array only shows the no-platform hint; no adapter or listener is set in that
        // case.
        if (platforms == null) {
            spinnerGamePlatform.setHint(R.string.no_available_platform);
        } else {
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(getActivity(), R.layout.fragment_friend_gift_bonus_spinner_item, platforms);
            spinnerGamePlatform.setAdapter(adapter);
            // The chosen position goes to the presenter, and the text comes from the captured
            // array at that same index, so the two stay matched; the popup then closes.
            spinnerGamePlatform.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mPresenter.setSelectedCurPlatformPosition(position);
                    spinnerGamePlatform.setText(platforms[position]);
                    spinnerGamePlatform.dissmissPop();
                }
            });
        }

        // Hides the button and shows the countdown. Each animation runs only if the view is not
        // already at its target: a visible button at alpha 1 fades 1→0, one already gone at 0 is
        // left alone.
        if (isSigned) {
            float mSignIbAlpha = mSignIb.getAlpha();
            if (mSignIb.getVisibility() == View.VISIBLE || mSignIbAlpha > 0) {
                changeUI(mSignIb, mSignIbAlpha, 0);
            }

            float mCountdownLlAlpha = mCountdownLl.getAlpha();
            if (mCountdownLl.getVisibility() == View.GONE || mCountdownLlAlpha < 1) {
                changeUI(mCountdownLl, mCountdownLlAlpha, 1);
            }

            // The remaining milliseconds are formatted as an instant in the zone from
            // R.string.gmt. Setting the zone explicitly keeps the device's local offset out of the
            // displayed time.
            final SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.time_format));
            formatter.setTimeZone(TimeZone.getTimeZone(getString(R.string.gmt)));
            mCountdownTv.setText(formatter.format(nextSignTimeL));

            // Without cancelling, an older timer would keep ticking and overwrite the text with a
            // different remaining time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Runs for nextSignTimeL milliseconds and ticks every second. When it finishes, it
            // fades the countdown out and the sign button back in.
            mCountDownTimer = new CountDownTimer(nextSignTimeL, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Guards against ticks arriving after the view fields have been released.
                    if (mCountdownTv != null && formatter != null) {
                        mCountdownTv.setText(formatter.format(millisUntilFinished));
                    }
                }

                @Override
                public void onFinish() {
                    //隐藏倒计时,展示签到按钮
                    changeUI(mCountdownLl, mCountdownLl.getAlpha(), 0);
                    // Unlike the success path below, these fades start unconditionally from each
                    // view's current alpha.
                    changeUI(mSignIb, mSignIb.getAlpha(), 1);
                }
            }.start();
        } else {
            // Not signed: shows the button and hides the countdown, with the same
            // already-at-target checks as above.
            float mSignIbAlpha = mSignIb.getAlpha();
            if (mSignIb.getVisibility() == View.GONE || mSignIbAlpha < 1) {
                changeUI(mSignIb, mSignIbAlpha, 1);
            }

            float mCountdownLlAlpha = mCountdownLl.getAlpha();
            if (mCountdownLl.getVisibility() == View.VISIBLE || mCountdownLlAlpha > 0) {
                changeUI(mCountdownLl, mCountdownLlAlpha, 0);
            }
        }
    }

    /**
     * value is the alpha keyframe list; callers pass the current alpha and a target, so (0.4, 1)
     * fades from 0.4 to 1 over 100 ms. Visibility changes only when alpha is exactly 0 (GONE) or
     * exactly 1 (VISIBLE); in-between frames keep whatever visibility the view had.
     */
    void changeUI(final View view, float... value) {
        ValueAnimator alpha = ValueAnimator.ofFloat(value);
        alpha.setDuration(100);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setAlpha(value);
                float alphaLl = view.getAlpha();
                if (alphaLl == 0) {
                    view.setVisibility(View.GONE);
                } else if (alphaLl == 1) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        alpha.start();
    }


    /**
     * Builds a two-part white label: the currency string at size 15, then a space and the balance
     * at size 32. The presenter can call this alone to update the balance without rebuilding the
     * rest of the screen.
     */
    @Override
    public void refreshCheckInBalance(String checkInBalance) {
        tvCheckInBonusOver.setText(new SpanUtils()
                .append(getString(R.string.rmb)).setFontSize(15, true).setForegroundColor(Color.WHITE)
                .append(getString(R.string.space) + checkInBalance).setFontSize(32, true).setForegroundColor(Color.WHITE)
                .create());
    }

    /**
     * On success, swaps to the countdown and restarts the timer as the init path does. The result
     * dialog shows for both success and failure, with the message and streak count.
     */
    @Override
    public void showCheckInResultDialog(boolean status, String msg, int continuousCheckedInDays, long nextSignTimeL) {
        if (status) {
            //签到成功才设置下一次签到时间
            float mSignIbAlpha = mSignIb.getAlpha();
            if (mSignIb.getVisibility() == View.VISIBLE || mSignIbAlpha > 0) {
                changeUI(mSignIb, mSignIbAlpha, 0);
            }

            float mCountdownLlAlpha = mCountdownLl.getAlpha();
            if (mCountdownLl.getVisibility() == View.GONE || mCountdownLlAlpha < 1) {
                changeUI(mCountdownLl, mCountdownLlAlpha, 1);
            }

            final SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.time_format));
            formatter.setTimeZone(TimeZone.getTimeZone(getString(R.string.gmt)));
            mCountdownTv.setText(formatter.format(nextSignTimeL));

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mCountDownTimer = new CountDownTimer(nextSignTimeL, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mCountdownTv.setText(formatter.format(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // On finish, each view is animated only if it is not already in its final
                    // state, using the same checks as the not-signed branch.
                    float mCountdownLlAlpha = mCountdownLl.getAlpha();
                    if (mCountdownLl.getVisibility() == View.VISIBLE || mCountdownLlAlpha > 0) {
                        changeUI(mCountdownLl, mCountdownLlAlpha, 0);
                    }

                    float mSignIbAlpha = mSignIb.getAlpha();
                    if (mSignIb.getVisibility() == View.GONE || mSignIbAlpha < 1) {
                        changeUI(mSignIb, mSignIbAlpha, 1);
                    }
                }
            }.start();
        }

        // Shown through the child fragment manager with no tag, so it is tied to this fragment's
        // lifecycle.
        CheckInResultDialog checkInResultDialog = CheckInResultDialog.newInstance(status, msg, continuousCheckedInDays);
        checkInResultDialog.show(getChildFragmentManager().beginTransaction(), null);
    }

    /**
     * Cancelling stops ticks and onFinish from touching views after the fragment is destroyed.
     * Clearing the field lets a later null check skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
