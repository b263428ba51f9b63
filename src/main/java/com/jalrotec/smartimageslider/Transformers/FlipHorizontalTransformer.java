/*
 * Flips pages about their vertical center axis, turning 180 degrees per unit of position.
 */
package com.jalrotec.smartimageslider.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FlipHorizontalTransformer extends BaseTransformer {

	@Override
	protected void onTransform(View page, float position) {
		final float rotation = 180f * position;

		// Hides the page once it turns past edge-on, e.g. position 0.6 gives 108 degrees and alpha
		// 0.
		ViewHelper.setAlpha(page, rotation > 90f || rotation < -90f ? 0 : 1);
        ViewHelper.setPivotY(page, page.getHeight() * 0.5f);
        ViewHelper.setPivotX(page, page.getWidth() * 0.5f);
        ViewHelper.setRotationY(page, rotation);

        
	}

}
