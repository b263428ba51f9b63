/*
 * Shows the first-run guide as a slider of fixed images and leaves for the main or splash screen
 * when the presenter asks. The presenter triggers showInitView, which adds one slide per image and
 * registers the fragment for page changes. Page selection toggles the enter button, and both the
 * enter and skip clicks report to the presenter.
 */
package com.welvarix.php.youle.ui.module.app.guide;

import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;
import com.jalrotec.smartimageslider.SliderLayout;
import com.jalrotec.smartimageslider.SliderTypes.DefaultSliderView;
import com.jalrotec.smartimageslider.Tricks.ViewPagerEx;

public class GuideFragment extends BaseFragment<GuideContract.MyPresenter> implements GuideContract.View
        , ViewPagerEx.OnPageChangeListener {
    @BindView(R.id.guide_slider)
    SliderLayout mSliderLayout;

    @BindView(R.id.guide_entrance_ib)
    ImageButton mEnterBtn;
    /**
     * Array order sets the page order, and the array's length also drives the last-page test in
     * onPageSelected.
     */
    private int[] guideImageResIds = new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3,
            R.drawable.guide_4,

    };

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.guide_fragment;
    }

    @Override
    protected GuideContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideGuidePresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
    }

    @Override
    public void navigateToMain() {
        finishActivity();
        // Forwards the hosting activity's "schemeUrl" extra, which is null when the intent lacks
        // it.
        Navigator.navigateToMain(getActivity(), getActivity().getIntent().getStringExtra("schemeUrl"));
    }

    @Override
    public void navigateToSplash() {
        finishActivity();
        Navigator.navigateToSplash(getActivity());
    }

    @Override
    public void showInitView() {
        // Each call appends four more slides and registers the listener once more.
        for (int i = 0; i < guideImageResIds.length; i++) {
            int guideImgResId = guideImageResIds[i];
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
            sliderView.image(guideImgResId);
            mSliderLayout.addSlider(sliderView);
        }


        mSliderLayout.addOnPageChangeListener(this);
    }

    @OnClick(R.id.guide_entrance_ib)
    void entranceButtonClick() {
        mPresenter.startMainClicked();
    }

    /**
     * Skip does the same as enter: it marks the guide as shown and then leaves.
     */
    @OnClick(R.id.guide_skip_ib)
    void skipButtonClick() {
        mPresenter.startMainClicked();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * With four images, position 3 gives 3 % 4 = 3 and shows the button; position 7, if the slider
     * reports it, also gives 3.
     */
    @Override
    public void onPageSelected(int position) {
        // The enter button is only shown on the last guide page
        if (position % guideImageResIds.length == guideImageResIds.length - 1)
            mEnterBtn.setVisibility(android.view.View.VISIBLE);
        else
            mEnterBtn.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
