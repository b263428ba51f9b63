package com.jalrotec.smartimageslider.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

@Deprecated
public abstract class PicassoSliderView extends BaseSliderView{

    protected PicassoSliderView(Context context) {
        super(context);
    }

    /**
     * The body is empty, so this class never loads, binds or shows anything in targetImageView.
     */
    @Override
    protected void bindEventAndShow(final View v, ImageView targetImageView) {

    }
}
