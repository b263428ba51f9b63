/*
 * A plain View that draws progress. Each onDraw dims the whole view, then draws a faint full ring
 * and a white arc on top whose sweep is progress over max. Both setters redraw at once.
 */
package dynamic.ui.modules.player.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress over a video cover: a dimmed layer with a ring in the middle whose arc shows
 * progress out of maxProgress.
 */
public class ProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMaxProgress = 100;
    private int mProgress;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxProgress(int maxProgress) {
        // Keeps the divisor of onDraw above zero: 0 or -5 becomes 1.
        mMaxProgress = maxProgress > 0 ? maxProgress : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        // Not clamped here; onDraw limits the arc to the maximum.
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.argb(96, 0, 0, 0));
        float density = getResources().getDisplayMetrics().density;
        float stroke = 3 * density;
        // The radius is capped at 20dp and leaves room for the stroke. Example at density 2 in a
        // 200x200 view: stroke 6, radius min(94, 40) = 40. In a 10x10 view it is 5 - 6 = -1, so
        // only the dim layer is drawn.
        float radius = Math.min(Math.min(w, h) / 2f - stroke, 20 * density);
        if (radius <= 0) {
            return;
        }
        mOval.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.argb(128, 255, 255, 255));
        canvas.drawOval(mOval, mPaint);
        mPaint.setColor(Color.WHITE);
        // Starts at the top and runs clockwise: progress 25 of 100 sweeps 90 degrees, and progress
        // above the maximum draws the full circle.
        canvas.drawArc(mOval, -90, 360f * Math.min(mProgress, mMaxProgress) / mMaxProgress, false, mPaint);
    }
}
