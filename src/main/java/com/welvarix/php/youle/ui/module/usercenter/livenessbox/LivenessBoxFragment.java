/*
 * Shows an activity-box screen: a total-progress bar with four reward boxes at 20%, 50%, 70% and
 * 100% of its width, a label under each, and a list of activity rows below. Setup sets the title,
 * places the boxes once the bar has a measured width, loads the shake animation and asks the
 * presenter for data. The presenter answers through setTopBoxStatus, which records how many boxes
 * are unlocked and draws each box, and through setCenterListDatas, which rebuilds the list. A tap
 * on a box is checked against the unlocked count and the box's "Y" tag before a claim is
 * requested. successfullyReceived then shows a dialog and marks that box claimed.
 */
package com.welvarix.php.youle.ui.module.usercenter.livenessbox;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.LivenessBoxResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.livenessbox.dialog.LivenessBoxReceiveDialog;
import com.welvarix.youle.R;

import java.util.List;

/**
 * @description 活跃宝箱
 */
public class LivenessBoxFragment extends BaseFragment<LivenessBoxContract.LivenessBoxPresenter> implements LivenessBoxContract.LivenessBoxView {
    /**
     * These fields are set by the generated binder when the view is created and are nulled again
     * on unbind, so they are only usable while the view exists.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    @BindView(R.id.ib_liveness_box_twenty)
    ImageButton ibLivenessBoxTwenty;
    @BindView(R.id.ib_liveness_box_fifty)
    ImageButton ibLivenessBoxFifty;
    @BindView(R.id.ib_liveness_box_seventy)
    ImageButton ibLivenessBoxSeventy;
    @BindView(R.id.ib_liveness_box_hundred)
    ImageButton ibLivenessBoxHundred;
    @BindView(R.id.pb_total_activity_progress)
    ProgressBar pbTotalActivityProgress;
    @BindView(R.id.tv_progress_twenty)
    TextView tvProgressTwenty;
    @BindView(R.id.tv_progress_fifty)
    TextView tvProgressFifty;
    @BindView(R.id.tv_progress_seventy)
    TextView tvProgressSeventy;
    @BindView(R.id.tv_progress_hundred)
    TextView tvProgressHundred;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * How many leading boxes are unlocked, from 0 to 4; box index i can be claimed only when i is
     * at most this value. It stays 0 until the presenter reports, so every box tap shows the
     * cannot-receive toast before then.
     */
    private int currentCanReceiveBoxs;
    /**
     * A single animation instance is shared by every box that is unlocked but not yet claimed.
     */
    private Animation shake;

    public LivenessBoxFragment() {
    }

    /**
     * Takes no arguments, so the fragment needs no bundle to start.
     */
    public static LivenessBoxFragment newInstance() {
        LivenessBoxFragment fragment = new LivenessBoxFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_liveness_box;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.liveness_box);
        // Before layout the bar's width is still 0, so positioning waits for the first layout
        // change. The listener removes itself first, so the margins are computed only once.
        pbTotalActivityProgress.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                pbTotalActivityProgress.removeOnLayoutChangeListener(this);
                initImageBoxAndTextViewProgressLocation(pbTotalActivityProgress.getWidth());
            }
        });
        // The animation is loaded before the data request so it is ready when setTopBoxStatus
        // starts it.
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.liveness_box_ib_shake);
        mPresenter.getInitDatas();
    }

    /**
     * Sets left margins so each box and label lines up with its fraction of the bar's width,
     * shifted left by a fixed 30dp for boxes and 17dp for labels. For example, with a 1000px bar
     * and 2px per dp, the boxes get 140, 440, 640 and 940px and the labels 166, 466, 666 and
     * 966px. Fractional results are truncated by the int cast. Each view must sit in a
     * FrameLayout, or the cast of its LayoutParams fails.
     */
    private void initImageBoxAndTextViewProgressLocation(int totalProgressBarLengh) {
        FrameLayout.LayoutParams lpIbTwenty = (FrameLayout.LayoutParams) ibLivenessBoxTwenty.getLayoutParams();
        lpIbTwenty.setMargins((int) (totalProgressBarLengh * 0.2 - DensityUtil.dip2px(getActivity(), 30)), 0, 0, 0);//dp

        FrameLayout.LayoutParams lpIbFifty = (FrameLayout.LayoutParams) ibLivenessBoxFifty.getLayoutParams();
        lpIbFifty.setMargins((int) (totalProgressBarLengh * 0.5 - DensityUtil.dip2px(getActivity(), 30)), 0, 0, 0);//dp

        FrameLayout.LayoutParams lpIbSeventy = (FrameLayout.LayoutParams) ibLivenessBoxSeventy.getLayoutParams();
        lpIbSeventy.setMargins((int) (totalProgressBarLengh * 0.7 - DensityUtil.dip2px(getActivity(), 30)), 0, 0, 0);//dp

        FrameLayout.LayoutParams lpIbHundred = (FrameLayout.LayoutParams) ibLivenessBoxHundred.getLayoutParams();
        // The last box uses the full width, so no multiplication or cast is needed.
        lpIbHundred.setMargins(totalProgressBarLengh - DensityUtil.dip2px(getActivity(), 30), 0, 0, 0);//dp

        FrameLayout.LayoutParams lpTvTwenty = (FrameLayout.LayoutParams) tvProgressTwenty.getLayoutParams();
        lpTvTwenty.setMargins((int) (totalProgressBarLengh * 0.2 - DensityUtil.dip2px(getActivity(), 17)), 0, 0, 0);//dp

        FrameLayout.LayoutParams lpTvFifty = (FrameLayout.LayoutParams) tvProgressFifty.getLayoutParams();
        lpTvFifty.setMargins((int) (totalProgressBarLengh * 0.5 - DensityUtil.dip2px(getActivity(), 17)), 0, 0, 0);//dp

        FrameLayout.LayoutParams lpTvSeventy = (FrameLayout.LayoutParams) tvProgressSeventy.getLayoutParams();
        lpTvSeventy.setMargins((int) (totalProgressBarLengh * 0.7 - DensityUtil.dip2px(getActivity(), 17)), 0, 0, 0);//dp

        FrameLayout.LayoutParams lpTvHundred = (FrameLayout.LayoutParams) tvProgressHundred.getLayoutParams();
        lpTvHundred.setMargins(totalProgressBarLengh - DensityUtil.dip2px(getActivity(), 17), 0, 0, 0);//dp
    }

    @Override
    protected LivenessBoxContract.LivenessBoxPresenter generatePresenter() {
        // The presenter is built from the host activity, so the fragment must be attached when
        // this runs.
        return PresenterInjection.provideLivenessBoxPresenter(getActivity());
    }

    @Override
    public void setTopBoxStatus(int currentProgress, int currentCanReceiveBoxs, List<Integer> alreadyReceivedBoxs) {
        //记录当前可领取的宝箱数
        this.currentCanReceiveBoxs = currentCanReceiveBoxs;
        //设置进度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The animated overload of setProgress exists only from API 24, so older devices jump
            // to the value.
            pbTotalActivityProgress.setProgress(currentProgress, true);
        } else {
            pbTotalActivityProgress.setProgress(currentProgress);
        }
        //清除图片动画
        ibLivenessBoxTwenty.clearAnimation();
        ibLivenessBoxFifty.clearAnimation();
        ibLivenessBoxSeventy.clearAnimation();
        ibLivenessBoxHundred.clearAnimation();
        if (currentCanReceiveBoxs == 0) {//零表示一个宝箱都不能领
            Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_close).crossFade().into(ibLivenessBoxTwenty);
            Glide.with(getActivity()).load(R.drawable.liveness_box_fifty_close).crossFade().into(ibLivenessBoxFifty);
            Glide.with(getActivity()).load(R.drawable.liveness_box_seventy_close).crossFade().into(ibLivenessBoxSeventy);
            Glide.with(getActivity()).load(R.drawable.liveness_box_hundred_close).crossFade().into(ibLivenessBoxHundred);
        } else if (currentCanReceiveBoxs == 1) {//表示1可以领，234都不能领
            //234加载关闭状态的图片
            Glide.with(getActivity()).load(R.drawable.liveness_box_fifty_close).crossFade().into(ibLivenessBoxFifty);
            Glide.with(getActivity()).load(R.drawable.liveness_box_seventy_close).crossFade().into(ibLivenessBoxSeventy);
            Glide.with(getActivity()).load(R.drawable.liveness_box_hundred_close).crossFade().into(ibLivenessBoxHundred);
            //判断1的状态加载图片
            if (alreadyReceivedBoxs.contains(1)) {//已被领取
                // receivingBoxBonus reads this tag to refuse a second claim of the same box.
                ibLivenessBoxTwenty.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_open).crossFade().into(ibLivenessBoxTwenty);
            } else {
                // A box that can be claimed shakes to draw the user's attention to it.
                ibLivenessBoxTwenty.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_close).crossFade().into(ibLivenessBoxTwenty);
            }
        } else if (currentCanReceiveBoxs == 2) {//表示12可以领，34都不能领
            //34加载关闭状态的图片
            Glide.with(getActivity()).load(R.drawable.liveness_box_seventy_close).crossFade().into(ibLivenessBoxSeventy);
            Glide.with(getActivity()).load(R.drawable.liveness_box_hundred_close).crossFade().into(ibLivenessBoxHundred);
            //判断12状态加载图片
            //1
            if (alreadyReceivedBoxs.contains(1)) {//已被领取
                ibLivenessBoxTwenty.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_open).crossFade().into(ibLivenessBoxTwenty);
            } else {
                ibLivenessBoxTwenty.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_close).crossFade().into(ibLivenessBoxTwenty);
            }
            //2
            if (alreadyReceivedBoxs.contains(2)) {//已被领取
                ibLivenessBoxFifty.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_fifty_open).crossFade().into(ibLivenessBoxFifty);
            } else {
                ibLivenessBoxFifty.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_fifty_close).crossFade().into(ibLivenessBoxFifty);
            }
        } else if (currentCanReceiveBoxs == 3) {//表示123可以领，4不能领
            //4加载关闭状态的图片
            Glide.with(getActivity()).load(R.drawable.liveness_box_hundred_close).crossFade().into(ibLivenessBoxHundred);
            //判断123状态加载图片
            //1
            if (alreadyReceivedBoxs.contains(1)) {//已被领取
                ibLivenessBoxTwenty.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_open).crossFade().into(ibLivenessBoxTwenty);
            } else {
                ibLivenessBoxTwenty.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_close).crossFade().into(ibLivenessBoxTwenty);
            }
            //2
            if (alreadyReceivedBoxs.contains(2)) {//已被领取
                ibLivenessBoxFifty.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_fifty_open).crossFade().into(ibLivenessBoxFifty);
            } else {
                ibLivenessBoxFifty.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_fifty_close).crossFade().into(ibLivenessBoxFifty);
            }
            //3
            if (alreadyReceivedBoxs.contains(3)) {//已被领取
                ibLivenessBoxSeventy.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_seventy_open).crossFade().into(ibLivenessBoxSeventy);
            } else {
                ibLivenessBoxSeventy.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_seventy_close).crossFade().into(ibLivenessBoxSeventy);
            }
        } else if (currentCanReceiveBoxs == 4) {//都可以领
            //判断1234状态加载图片
            //1
            if (alreadyReceivedBoxs.contains(1)) {//已被领取
                ibLivenessBoxTwenty.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_open).crossFade().into(ibLivenessBoxTwenty);
            } else {
                ibLivenessBoxTwenty.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_close).crossFade().into(ibLivenessBoxTwenty);
            }
            //2
            if (alreadyReceivedBoxs.contains(2)) {//已被领取
                ibLivenessBoxFifty.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_fifty_open).crossFade().into(ibLivenessBoxFifty);
            } else {
                ibLivenessBoxFifty.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_fifty_close).crossFade().into(ibLivenessBoxFifty);
            }
            //3
            if (alreadyReceivedBoxs.contains(3)) {//已被领取
                ibLivenessBoxSeventy.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_seventy_open).crossFade().into(ibLivenessBoxSeventy);
            } else {
                ibLivenessBoxSeventy.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_seventy_close).crossFade().into(ibLivenessBoxSeventy);
            }
            //4
            if (alreadyReceivedBoxs.contains(4)) {//已被领取
                ibLivenessBoxHundred.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_hundred_open).crossFade().into(ibLivenessBoxHundred);
            } else {
                ibLivenessBoxHundred.startAnimation(shake);
                Glide.with(getActivity()).load(R.drawable.liveness_box_hundred_close).crossFade().into(ibLivenessBoxHundred);
            }
        }

    }

    @Override
    public void setCenterListDatas(List<LivenessBoxResponse.UserActiveRecordsBean> datas) {
        if (llContainer.getChildCount() > 0) {
            llContainer.removeAllViews();
        }
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        for (LivenessBoxResponse.UserActiveRecordsBean bean : datas) {
            // With a null parent, the row's root layout attributes are not applied, so width,
            // height and margin are set explicitly when the row is added.
            View item = layoutInflater.inflate(R.layout.liveness_box_list_item, null);
            TextView tvActivityType = (TextView) item.findViewById(R.id.tv_activity_type);
            ProgressBar pbActivityProgress = (ProgressBar) item.findViewById(R.id.pb_activity_progress);
            TextView tvActivityRatio = (TextView) item.findViewById(R.id.tv_activity_ratio);
            TextView tvIncreasedvalue = (TextView) item.findViewById(R.id.tv_increased_value);
            TextView tvStatusStr = (TextView) item.findViewById(R.id.tv_status_str);

            tvActivityType.setText(bean.getName());
            // Both progress values are truncated to int, so, for example, 2.9 of 3 shows as 2 of
            // 3.
            pbActivityProgress.setMax((int) bean.getTotalProgress());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pbActivityProgress.setProgress((int) bean.getCurrentProgress(), true);
            } else {
                pbActivityProgress.setProgress((int) bean.getCurrentProgress());
            }
            tvActivityRatio.setText(bean.getTaskPlan());
            tvIncreasedvalue.setText("+" + bean.getScore());
            // The first colour is used for completed tasks, the second for all others.
            tvStatusStr.setTextColor(bean.isCompleted() ? 0xFF33C137 : 0xFFFB9F26);//true为已完成显示绿色
            tvStatusStr.setText(bean.getStatusStr());

            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//宽高
            ViewGroup.MarginLayoutParams marginLayoutParams = null;//给与margin属性
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            // Leaves a 5dp gap below each row.
            marginLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(getActivity(), 5));
            llContainer.addView(item, marginLayoutParams);
        }
    }

    @Override
    public void successfullyReceived(String receivedContents, String level) {//让弹出dialog ，但是要在弹出dialog的图标后面在修改被领取的图标，不然看不到动画
        LivenessBoxReceiveDialog dialog = LivenessBoxReceiveDialog.newInstance(receivedContents);
        // The dialog is shown with an empty tag.
        dialog.show(getFragmentManager(), "");
        switch (Integer.parseInt(level)) {
            case 1:
                ibLivenessBoxTwenty.clearAnimation();
                ibLivenessBoxTwenty.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_twenty_open).crossFade().into(ibLivenessBoxTwenty);
                break;
            case 2:
                ibLivenessBoxFifty.clearAnimation();
                ibLivenessBoxFifty.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_fifty_open).crossFade().into(ibLivenessBoxFifty);
                break;
            case 3:
                ibLivenessBoxSeventy.clearAnimation();
                ibLivenessBoxSeventy.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_seventy_open).crossFade().into(ibLivenessBoxSeventy);
                break;
            case 4:
                ibLivenessBoxHundred.clearAnimation();
                ibLivenessBoxHundred.setTag("Y");
                Glide.with(getActivity()).load(R.drawable.liveness_box_hundred_open).crossFade().into(ibLivenessBoxHundred);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.ib_liveness_box_twenty, R.id.ib_liveness_box_fifty, R.id.ib_liveness_box_seventy, R.id.ib_liveness_box_hundred})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back view closes the whole host activity, not just this fragment.
                finishActivity();
                break;
            case R.id.ib_liveness_box_twenty:
                receivingBoxBonus(ibLivenessBoxTwenty, 1);
                break;
            case R.id.ib_liveness_box_fifty:
                receivingBoxBonus(ibLivenessBoxFifty, 2);
                break;
            case R.id.ib_liveness_box_seventy:
                receivingBoxBonus(ibLivenessBoxSeventy, 3);
                break;
            case R.id.ib_liveness_box_hundred:
                receivingBoxBonus(ibLivenessBoxHundred, 4);
                break;
        }
    }

    /**
     * @param ib    当前要领取的宝箱
     * @param index 当前为第几个宝箱
     */
    private void receivingBoxBonus(ImageButton ib, int index) {
        // For example, with two boxes unlocked, tapping box 3 shows the cannot-receive toast.
        // Tapping box 2 sends a claim if it is not tagged "Y", or shows the already-received toast
        // if it is. A tag that was never set is null, which TextUtils.equals treats as not equal
        // to "Y", so the claim goes ahead. The tag is not set on request, only on success or
        // refresh.
        if (index <= currentCanReceiveBoxs) {//现在能领取否
            String isReceived = (String) ib.getTag();
            if (!TextUtils.equals("Y", isReceived)) {//未领取否
                // The index is sent as a string, and the same number comes back as level in
                // successfullyReceived.
                mPresenter.getBoxBonus(String.valueOf(index));//领宝箱（弹提示，更改图标，需要看请求结果）
            } else {
                ToastUtils.showShort(getActivity(), R.string.already_received);
            }
        } else {
            ToastUtils.showShort(getActivity(), R.string.cant_not_receive);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
