/*
 * Tilts pages about their top center by -15 degrees per unit of position, e.g. position 1 gives
 * -15 degrees and position -0.5 gives 7.5.
 */
package com.jalrotec.smartimageslider.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateUpTransformer extends BaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View page, float position) {
        final float width = page.getWidth();
        final float rotation = ROT_MOD * position;

        ViewHelper.setPivotX(page, width * 0.5f);
        // A pivot at the top edge makes the page swing from its top like a hinge.
        ViewHelper.setPivotY(page, 0.0f);
        // Resets horizontal translation so the page is moved only by the rotation set here.
        ViewHelper.setTranslationX(page, 0.0f);
        ViewHelper.setRotation(page, rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
