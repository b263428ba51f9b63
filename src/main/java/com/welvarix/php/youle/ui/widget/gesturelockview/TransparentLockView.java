/*
 * Draws one cell of a gesture-lock grid as a filled circle inside a square view. Whoever owns the
 * grid drives the cell through the ILockView callbacks. Each callback stores one of the four state
 * codes in mCurrentState and posts an invalidate, and onDraw later reads that code to choose a
 * draw method. In this class all four draw methods paint the same filled circle in the same color,
 * so changing the state changes nothing on screen.
 */
package com.welvarix.php.youle.ui.widget.gesturelockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 九宫格 默认view
 */

public class TransparentLockView extends View implements ILockView {

    /**
     * Both radii are recomputed from the current width on every onDraw, so a value set anywhere
     * else is overwritten before the next draw.
     */
    private float mOuterRadius;
    private float mInnerRadius;
    /**
     * Holds one of the ILockView state codes; the on* callbacks write it and only onDraw reads it.
     */
    private int mCurrentState = NO_FINGER;
    private Paint mPaint = new Paint();

    public TransparentLockView(Context context) {
        this(context, null);
    }

    public TransparentLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentLockView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
    }

    /**
     * Forces a square whose side is the smaller of the two spec sizes, so a 300 by 200 spec
     * measures as 200 by 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(width > height){
            width = height;
        }
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float space = 10f;
        // The integer division happens before the value is widened to float, so a width of 101
        // gives a center of 50. The translate moves the origin to the center so each draw method
        // can draw at (0, 0).
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        canvas.translate(centerX, centerY);

        // Keeps a 10-pixel margin from the edge: a width of 120 gives center 60, outer radius 50
        // and inner radius about 16.7.
        mOuterRadius = centerX - space;
        mInnerRadius = (centerX - space) / 3;

        switch (mCurrentState) {
            case NO_FINGER: {
                drawNoFinger(canvas);
                break;
            }
            case FINGER_TOUCH: {
                drawFingerTouch(canvas);
                break;
            }
            case FINGER_UP_MATCHED: {
                drawFingerUpMatched(canvas);
                break;
            }
            case FINGER_UP_UN_MATCHED: {
                drawFingerUpUnmatched(canvas);
                break;
            }
            default:
                break;
        }
    }

    private void drawNoFinger(Canvas canvas) {
        //画实心圆
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#D8D8D8"));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
    }

    private void drawFingerTouch(Canvas canvas) {
        //画实心圆
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#D8D8D8"));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
    }

    private void drawFingerUpMatched(Canvas canvas) {
        //画实心圆
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#D8D8D8"));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
    }

    private void drawFingerUpUnmatched(Canvas canvas) {
        //画实心圆
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#D8D8D8"));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
    }

    @Override
    public View getView() {
        return this;
    }
    @Override
    public View newInstance(Context context) {
        return new TransparentLockView(context);
    }

    /**
     * postInvalidate can be called from any thread and only schedules a redraw, so the new state
     * shows on the next onDraw.
     */
    @Override
    public void onNoFinger() {
        mCurrentState = NO_FINGER;
        postInvalidate();
    }

    @Override
    public void onFingerTouch() {
        mCurrentState = FINGER_TOUCH;
        postInvalidate();
    }

    @Override
    public void onFingerUpMatched() {
        mCurrentState = FINGER_UP_MATCHED;
        postInvalidate();
    }

    @Override
    public void onFingerUpUnmatched() {
        mCurrentState = FINGER_UP_UN_MATCHED;
        postInvalidate();
    }

}
