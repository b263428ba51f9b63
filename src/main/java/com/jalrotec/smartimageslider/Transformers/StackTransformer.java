/*
 * Pages left of center stay untranslated. Other pages shift left by their width times position,
 * e.g. 0.5 on an 800px page gives -400px.
 */
package com.jalrotec.smartimageslider.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class StackTransformer extends BaseTransformer {

	@Override
	protected void onTransform(View page, float position) {
		
		ViewHelper.setTranslationX(page, position < 0 ? 0 : -page.getWidth() * position);

	}

}
