/*
 * Scales pages about their center by their distance from the current slot, and hides pages more
 * than one slot away.
 */
package com.jalrotec.smartimageslider.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomInTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        // Within ±1 the scale is 1 minus the distance from the center, e.g. position -0.25 or 0.25
        // both give 0.75.
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);

        ViewHelper.setScaleX(page, scale);
        ViewHelper.setScaleY(page, scale);
        ViewHelper.setPivotX(page, page.getWidth() * 0.5f);
        ViewHelper.setPivotY(page, page.getHeight() * 0.5f);
        ViewHelper.setAlpha(page, (position < -1f || position > 1f) ? 0.0f : 1.0f - (scale - 1f));

	}

}
