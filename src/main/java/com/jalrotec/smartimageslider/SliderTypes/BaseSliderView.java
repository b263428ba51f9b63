package com.jalrotec.smartimageslider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * One slide of a SliderLayout: an image given as a URL or a drawable resource, an optional
 * placeholder, a bundle for the caller's own data and a click listener. Setters return this so
 * they can be chained.
 */
public abstract class BaseSliderView {

    protected Context mContext;

    private String mUrl;
    private int mRes;
    private int mEmptyPlaceHolderRes;
    private Bundle mBundle;
    private ScaleType mScaleType = ScaleType.Fit;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    /**
     * Shows the image at url.
     */
    public BaseSliderView image(String url) {
        mUrl = url;
        mRes = 0;
        return this;
    }

    /**
     * Shows the drawable res.
     */
    public BaseSliderView image(@DrawableRes int res) {
        mRes = res;
        mUrl = null;
        return this;
    }

    /**
     * Drawable shown while the image loads and when it fails to load.
     */
    public BaseSliderView empty(@DrawableRes int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    /**
     * Attaches data that the click listener can read back with getBundle.
     */
    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Builds a new view for this slide; called each time the pager needs the page.
     */
    public abstract View getView();

    /**
     * Makes v report taps to the click listener and loads the image into targetImageView.
     */
    protected void bindEventAndShow(final View v, ImageView targetImageView) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });

        targetImageView.setScaleType(mScaleType == ScaleType.CenterCrop
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        DrawableRequestBuilder<?> request;
        if (mUrl != null) {
            request = Glide.with(mContext).load(mUrl);
        } else if (mRes != 0) {
            request = Glide.with(mContext).load(mRes);
        } else {
            if (mEmptyPlaceHolderRes != 0) {
                targetImageView.setImageResource(mEmptyPlaceHolderRes);
            }
            return;
        }
        if (mEmptyPlaceHolderRes != 0) {
            request = request.placeholder(mEmptyPlaceHolderRes).error(mEmptyPlaceHolderRes);
        }
        request.into(targetImageView);
    }

    /**
     * How the image fills the slide.
     */
    public enum ScaleType {
        /**
         * Scaled to cover the slide, the overflow cropped.
         */
        CenterCrop,
        /**
         * Stretched to exactly the slide's size.
         */
        Fit
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
