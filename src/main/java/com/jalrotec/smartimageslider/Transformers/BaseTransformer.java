package com.jalrotec.smartimageslider.Transformers;

import android.view.View;

import com.jalrotec.smartimageslider.Tricks.ViewPagerEx;
import com.nineoldandroids.view.ViewHelper;

/**
 * Base of the slide transformers. Before each onTransform the page is reset to its plain state:
 * no rotation or scale, visible only while on screen (-1 &lt; position &lt; 1), and, unless
 * {@link #isPagingEnabled()}, held in place so subclasses animate pages on top of each other
 * instead of side by side.
 */
public abstract class BaseTransformer implements ViewPagerEx.PageTransformer {

    /**
     * Applies the effect; position is the page's offset from the centre in page widths (0 =
     * centred, -1 = one page to the left, 1 = one page to the right).
     */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    /**
     * Whether pages keep sliding sideways as in a plain pager.
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View page, float position) {
        final float width = page.getWidth();
        ViewHelper.setRotationX(page, 0);
        ViewHelper.setRotationY(page, 0);
        ViewHelper.setRotation(page, 0);
        ViewHelper.setScaleX(page, 1);
        ViewHelper.setScaleY(page, 1);
        ViewHelper.setPivotX(page, 0);
        ViewHelper.setPivotY(page, 0);
        ViewHelper.setTranslationY(page, 0);
        ViewHelper.setTranslationX(page, isPagingEnabled() ? 0f : -width * position);
        ViewHelper.setAlpha(page, position <= -1f || position >= 1f ? 0f : 1f);
    }
}
