package com.welvarix.php.youle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A round countdown badge (as on a splash screen): it shows the seconds left and a ring that
 * empties as time runs out. start() begins the countdown; the listener hears when it starts and
 * when it reaches zero.
 */
public class CountDownView extends View {

    /**
     * Length of the countdown.
     */
    private static final long DURATION_MS = 3000;
    private static final long FRAME_MS = 50;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private long mStartTime;
    private long mRemaining = DURATION_MS;
    private CountDownTimerListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            mRemaining = Math.max(0, DURATION_MS - elapsed);
            invalidate();
            if (mRemaining == 0) {
                if (mListener != null) {
                    mListener.onFinishCount();
                }
            } else {
                mHandler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(0x80000000);
        mBgPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setColor(Color.WHITE);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dp2px(2));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        mListener = listener;
    }

    /**
     * Starts (or restarts) the countdown from the full duration and calls onStartCount.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mStartTime = SystemClock.uptimeMillis();
        mRemaining = DURATION_MS;
        if (mListener != null) {
            mListener.onStartCount();
        }
        invalidate();
        mHandler.postDelayed(mTick, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view that has left the screen must not report the end of its countdown.
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = dp2px(40);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mBgPaint);

        float inset = mRingPaint.getStrokeWidth();
        mRingBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset,
                cy + radius - inset);
        float sweep = 360f * mRemaining / DURATION_MS;
        canvas.drawArc(mRingBounds, -90, sweep, false, mRingPaint);

        // Whole seconds left, rounded up: 2.3 s left shows "3s".
        long seconds = (mRemaining + 999) / 1000;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(seconds + "s", cx, baseline, mTextPaint);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public interface CountDownTimerListener {
        /**
         * Called by start().
         */
        void onStartCount();

        /**
         * Called once when the countdown reaches zero.
         */
        void onFinishCount();
    }
}
