/*
 * Draws one cell of a gesture-lock grid inside a square view, using the same state flow as the
 * other ILockView cell. Each on* callback stores a state code and posts an invalidate, and onDraw
 * picks a draw method from that code. With no finger the cell is a thin outlined ring in one
 * color. In the touch, matched and unmatched states it is a ring in a second color with a filled
 * dot at its center one third of the ring's radius, and those three states look the same.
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

public class UleLockView extends View implements ILockView {

    private float mOuterRadius;
    private float mInnerRadius;
    /**
     * Starts as NO_FINGER, so a new cell shows only the ring until a callback changes the state.
     */
    private int mCurrentState = NO_FINGER;
    private Paint mPaint = new Paint();

    public UleLockView(Context context) {
        this(context, null);
    }

    public UleLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UleLockView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
    }

    /**
     * The smaller spec size becomes both sides, so a 150 by 400 spec gives a 150 by 150 cell.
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
        // The integer division happens before widening, so an odd width of 99 gives a center of
        // 49. Translating to the center lets every circle be drawn at (0, 0).
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        canvas.translate(centerX, centerY);

        // Both radii come from the width on each draw: a width of 120 gives an outer radius of 50
        // and an inner radius of 50 / 3, about 16.7, with a 10-pixel margin.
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

    /**
     * Each draw method sets its own style, color and stroke width because the shared paint keeps
     * whatever the previous draw left in it. The stroke width comes from ConvertUtils.dp2px with
     * 1f.
     */
    private void drawNoFinger(Canvas canvas) {
        //画空心
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#999999"));
        mPaint.setStrokeWidth(ConvertUtils.dp2px(getContext(), 1f));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
    }

    /**
     * The ring is drawn first and then the dot. The paint is left in FILL after the dot, which is
     * why every draw method switches back to STROKE before drawing its ring.
     */
    private void drawFingerTouch(Canvas canvas) {
        //画空心
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#CD2525"));
        mPaint.setStrokeWidth(ConvertUtils.dp2px(getContext(), 1f));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
        //画实心
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#CD2525"));
        canvas.drawCircle(0, 0, mInnerRadius, mPaint);
    }

    private void drawFingerUpMatched(Canvas canvas) {
        //画空心
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#CD2525"));
        mPaint.setStrokeWidth(ConvertUtils.dp2px(getContext(), 1f));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
        //画实心
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#CD2525"));
        canvas.drawCircle(0, 0, mInnerRadius, mPaint);
    }

    private void drawFingerUpUnmatched(Canvas canvas) {
        //画空心
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#CD2525"));
        mPaint.setStrokeWidth(ConvertUtils.dp2px(getContext(), 1f));
        canvas.drawCircle(0, 0, mOuterRadius, mPaint);
        //画实心
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#CD2525"));
        canvas.drawCircle(0, 0, mInnerRadius, mPaint);
    }

    @Override
    public View getView() {
        return this;
    }
    @Override
    public View newInstance(Context context) {
        return new UleLockView(context);
    }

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
