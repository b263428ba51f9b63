/*
 * Clips the normal ImageView drawing to a circle path that is rebuilt whenever the view's size
 * changes, so onDraw only applies the stored path.
 */
package org.weldania.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture cut to the largest circle fitting the view, as used for
 * avatars.
 */
public class KFCircleImageView extends ImageView {

    private final Path mClipPath = new Path();

    public KFCircleImageView(Context context) {
        super(context);
    }

    public KFCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KFCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // Centered in the view with half the shorter side as radius: a 100 x 60 view gets a circle
        // at (50, 30) with radius 30, and everything outside it is left undrawn.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip sits between save and restoreToCount, so it limits only this view's own drawing
        // and not what is drawn later on the same canvas.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
