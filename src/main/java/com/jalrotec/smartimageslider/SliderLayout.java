/*
 * Holds a ViewPagerEx over a private adapter of slides and moves it forward with a self-reposting
 * Runnable. scheduleCycle is the single gate: it cancels any pending step and posts a new one only
 * when auto-cycling is on and there are at least two slides. Adding slides, attaching to a window
 * and lifting a finger all go through it with different delays. Touch-down and detaching cancel
 * the pending step. Transformer values map to page transformers installed on the pager.
 */
package com.jalrotec.smartimageslider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalrotec.smartimageslider.Indicators.PagerIndicator;
import com.jalrotec.smartimageslider.SliderTypes.BaseSliderView;
import com.jalrotec.smartimageslider.Transformers.BaseTransformer;
import com.jalrotec.smartimageslider.Transformers.FadeTransformer;
import com.jalrotec.smartimageslider.Transformers.FlipHorizontalTransformer;
import com.jalrotec.smartimageslider.Transformers.RotateUpTransformer;
import com.jalrotec.smartimageslider.Transformers.StackTransformer;
import com.jalrotec.smartimageslider.Transformers.ZoomInTransformer;
import com.jalrotec.smartimageslider.Tricks.ViewPagerEx;

import java.util.ArrayList;

/**
 * An image slider: a pager of slides (BaseSliderView) that moves on to the next slide by itself
 * every few seconds, wrapping from the last to the first. A touch pauses the automatic cycle,
 * which resumes a while after the finger lifts; stopAutoCycle ends it.
 */
public class SliderLayout extends RelativeLayout {

    /**
     * Delay between automatic slide changes while nothing touches the slider.
     */
    private static final long CYCLE_INTERVAL_MS = 4000;
    /**
     * Longer pause after a finger lifts before cycling resumes.
     */
    private static final long RESUME_DELAY_MS = 6000;

    private final ViewPagerEx mViewPager;
    private final SliderAdapter mAdapter = new SliderAdapter();
    /**
     * Cleared only by stopAutoCycle; nothing here sets it back to true.
     */
    private boolean mAutoCycle = true;

    /**
     * Moves one slide forward and wraps: with 3 slides, slide 2 goes to (2 + 1) % 3 = 0. It then
     * posts itself again, and scheduleCycle drops it once fewer than two slides remain.
     */
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, true);
            }
            scheduleCycle(CYCLE_INTERVAL_MS);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPagerEx(context);
        mViewPager.setAdapter(mAdapter);
        // Index 0 keeps the pager below any other children, such as an indicator placed inside
        // this layout.
        addView(mViewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Appends a slide.
     */
    public void addSlider(BaseSliderView slider) {
        mAdapter.addSlider(slider);
        // Each add restarts the timer, so adding slides in a loop holds the first move until 4s
        // after the last add.
        scheduleCycle(CYCLE_INTERVAL_MS);
    }

    /**
     * Removes every slide.
     */
    public void clearSlider() {
        // The pending step is not cancelled; when it runs it finds no slides, and scheduleCycle
        // does not post it again.
        mAdapter.removeAllSliders();
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * Ends the automatic cycling for good.
     */
    public void stopAutoCycle() {
        mAutoCycle = false;
        removeCallbacks(mCycleTask);
    }

    /**
     * Sets how slides animate as they change.
     */
    public void setPresetTransformer(Transformer transformer) {
        // Default's create returns null, so that value passes null as the transformer. The true
        // argument asks for reversed drawing order.
        mViewPager.setPageTransformer(true, transformer.create());
    }

    /**
     * Uses indicator (placed anywhere in the layout) to show the current slide.
     */
    public void setCustomIndicator(PagerIndicator indicator) {
        indicator.setViewPager(mViewPager);
    }

    private void scheduleCycle(long delay) {
        // Removing first keeps at most one step pending, so repeated calls reset the timer instead
        // of stacking steps.
        removeCallbacks(mCycleTask);
        if (mAutoCycle && mAdapter.getCount() > 1) {
            postDelayed(mCycleTask, delay);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger down pauses cycling until the matching up or cancel reschedules it.
                removeCallbacks(mCycleTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scheduleCycle(RESUME_DELAY_MS);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Every event sent to this layout passes through here, including the lift after a child
        // has stopped interception. Both methods may reschedule for the same lift, which leaves a
        // single pending step.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleCycle(RESUME_DELAY_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts cycling when the view is shown, since steps are cancelled on detach.
        scheduleCycle(CYCLE_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step so the posted Runnable does not run after the view leaves the
        // window.
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    /**
     * Slide animations. Default is the plain sideways paging.
     */
    public enum Transformer {
        Default,
        Fade,
        FlipHorizontal,
        RotateUp,
        Stack,
        ZoomIn;

        /**
         * Builds a new transformer on each call; Default falls to the null branch.
         */
        BaseTransformer create() {
            switch (this) {
                case Fade:
                    return new FadeTransformer();
                case FlipHorizontal:
                    return new FlipHorizontalTransformer();
                case RotateUp:
                    return new RotateUpTransformer();
                case Stack:
                    return new StackTransformer();
                case ZoomIn:
                    return new ZoomInTransformer();
                default:
                    return null;
            }
        }
    }

    /**
     * Pages are the slides' views, built anew whenever the pager needs them.
     */
    private static class SliderAdapter extends PagerAdapter {
        private final ArrayList<BaseSliderView> mSliders = new ArrayList<>();

        void addSlider(BaseSliderView slider) {
            mSliders.add(slider);
            notifyDataSetChanged();
        }

        void removeAllSliders() {
            mSliders.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Makes the pager rebuild every page after a change, so removed slides disappear.
         */
        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager destroy and rebuild all pages after
            // notifyDataSetChanged, so cleared slides do not linger.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The slide's view is added here and removed in destroyItem; the view itself is the
            // key that isViewFromObject compares.
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
