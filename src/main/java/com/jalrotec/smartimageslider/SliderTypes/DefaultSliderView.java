/*
 * Makes one slide as a bare ImageView that fills its parent in both directions, passes it to the
 * inherited bindEventAndShow and returns it.
 */
package com.jalrotec.smartimageslider.SliderTypes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A slide that is just its image, filling the slider.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Each call builds a new view, and nothing is cached between calls.
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
