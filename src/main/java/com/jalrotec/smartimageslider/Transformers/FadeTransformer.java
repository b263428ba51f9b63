/*
 * Sets each page's alpha from its slide position. Pages beyond ±1 get a fixed alpha of 0.6.
 */
package com.jalrotec.smartimageslider.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer {

	@Override
	protected void onTransform(View page, float position) {
		if (position < -1 || position > 1) {
			ViewHelper.setAlpha(page, 0.6f);
		} else if (position <= 0 || position <= 1) {
			// Alpha is 1 minus the distance from the center, e.g. position -0.25 gives 0.75.
			ViewHelper.setAlpha(page, position <= 0 ? position + 1 : 1 - position);
		} else if (position == 0) {
			// visible
			ViewHelper.setAlpha(page, 1);
		}

	}


}
