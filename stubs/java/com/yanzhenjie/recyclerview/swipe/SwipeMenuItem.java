// Stand-in for recyclerview-swipe 1.0.x (com.yanzhenjie.recyclerview.swipe; not served on Maven Central):
// the look of one menu button (background, text, size).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

/**
 * Describes one menu button. Setters return this for chaining.
 */
public class SwipeMenuItem {

    private final Context mContext;
    Drawable mBackground;
    String mText;
    int mTextColor;
    boolean mHasTextColor;
    int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    /**
     * @param resId drawable resource shown behind the button.
     */
    public SwipeMenuItem setBackgroundDrawable(int resId) {
        mBackground = ContextCompat.getDrawable(mContext, resId);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    /**
     * @param color a colour value (ARGB), not a resource id.
     */
    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        mHasTextColor = true;
        return this;
    }

    /**
     * @param width width in pixels, or a LayoutParams constant.
     */
    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * @param height height in pixels, or a LayoutParams constant.
     */
    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }
}
