package com.welvarix.php.youle.ui.widget.gesturelockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3x3 gesture (pattern) lock. The user draws a path through the dots, whose ids run 0 to 8 row
 * by row; the path is the list of ids in drawing order.
 * <p>
 * In setup mode ({@link #RESET_MODE}) the pattern is drawn twice and reported to the
 * OnLockResetListener. In verify mode ({@link #VERIFY_MODE}) each pattern is compared with the
 * answer and reported to the OnLockVerifyListener; every wrong pattern uses up one try.
 * <p>
 * A finished pattern stays on screen until {@link #resetGesture()} or the next touch.
 */
public class GestureLockLayout extends ViewGroup {

    public static final int RESET_MODE = 0;
    public static final int VERIFY_MODE = 1;

    private static final int DOT_COUNT = 3;
    /**
     * Fewest dots a new pattern must connect.
     */
    private static final int MIN_CONNECT_COUNT = 4;
    private static final int MAX_TRY_TIMES = 5;
    /**
     * Share of a cell that the dot view takes; the rest is spacing.
     */
    private static final float DOT_RATIO = 0.7f;
    private static final int DEFAULT_PATH_COLOR = 0xFFCD2525;

    private final List<ILockView> mDots = new ArrayList<>();
    private final List<Integer> mChosen = new ArrayList<>();
    private final List<Integer> mAnswer = new ArrayList<>();
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private int mMode = RESET_MODE;
    private int mTryTimes = MAX_TRY_TIMES;
    private boolean mTouchable = true;
    /**
     * The first pattern drawn in setup mode, null until it is accepted.
     */
    private List<Integer> mFirstAnswer;
    private boolean mFinished;
    private boolean mLastMatched;
    private float mFingerX;
    private float mFingerY;

    private int mTouchedPathColor = DEFAULT_PATH_COLOR;
    private int mMatchedPathColor = DEFAULT_PATH_COLOR;
    private int mUnmatchedPathColor = DEFAULT_PATH_COLOR;

    private OnLockVerifyListener mOnLockVerifyListener;
    private OnLockResetListener mOnLockResetListener;

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeWidth(ConvertUtils.dp2px(context, 2f));
        setLockView(new UleLockView(context));
    }

    /**
     * {@link #RESET_MODE} to set up a new pattern, {@link #VERIFY_MODE} to check one.
     */
    public void setMode(int mode) {
        mMode = mode;
        mFirstAnswer = null;
        resetGesture();
    }

    /**
     * Sets the pattern verify mode expects, in the List.toString form, e.g. "[0, 1, 2, 5]".
     */
    public void setAnswer(String answer) {
        mAnswer.clear();
        if (answer == null) {
            return;
        }
        String body = answer.replace("[", "").replace("]", "").trim();
        if (body.length() == 0) {
            return;
        }
        for (String part : body.split(",")) {
            try {
                mAnswer.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                mAnswer.clear();
                return;
            }
        }
    }

    /**
     * Draws every dot with a view made by lockView.newInstance.
     */
    public void setLockView(ILockView lockView) {
        removeAllViews();
        mDots.clear();
        for (int i = 0; i < DOT_COUNT * DOT_COUNT; i++) {
            View dot = lockView.newInstance(getContext());
            mDots.add((ILockView) dot);
            addView(dot);
        }
        resetGesture();
    }

    public void setTouchedPathColor(int color) {
        mTouchedPathColor = color;
        invalidate();
    }

    public void setMatchedPathColor(int color) {
        mMatchedPathColor = color;
        invalidate();
    }

    public void setUnmatchedPathColor(int color) {
        mUnmatchedPathColor = color;
        invalidate();
    }

    /**
     * Whether the user may draw; when false, touches are ignored.
     */
    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    /**
     * Wrong patterns the user may still draw in verify mode.
     */
    public int getTryTimes() {
        return mTryTimes;
    }

    /**
     * Clears the drawn pattern.
     */
    public void resetGesture() {
        mChosen.clear();
        mFinished = false;
        for (ILockView dot : mDots) {
            dot.onNoFinger();
        }
        invalidate();
    }

    public void setOnLockVerifyListener(OnLockVerifyListener listener) {
        mOnLockVerifyListener = listener;
    }

    public void setOnLockResetListener(OnLockResetListener listener) {
        mOnLockResetListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int dotSize = getDotSize(width, height);
        int spec = MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int dotSize = getDotSize(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            int cx = getDotCenterX(i, width, height);
            int cy = getDotCenterY(i, width, height);
            getChildAt(i).layout(cx - dotSize / 2, cy - dotSize / 2,
                    cx - dotSize / 2 + dotSize, cy - dotSize / 2 + dotSize);
        }
    }

    /**
     * The dots sit in a centred square as large as the shorter side.
     */
    private static int getCellSize(int width, int height) {
        return Math.min(width, height) / DOT_COUNT;
    }

    private static int getDotSize(int width, int height) {
        return (int) (getCellSize(width, height) * DOT_RATIO);
    }

    private static int getDotCenterX(int id, int width, int height) {
        int cell = getCellSize(width, height);
        int left = (width - cell * DOT_COUNT) / 2;
        return left + cell * (id % DOT_COUNT) + cell / 2;
    }

    private static int getDotCenterY(int id, int width, int height) {
        int cell = getCellSize(width, height);
        int top = (height - cell * DOT_COUNT) / 2;
        return top + cell * (id / DOT_COUNT) + cell / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchable || !isEnabled()) {
            return false;
        }
        mFingerX = event.getX();
        mFingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mFinished) {
                    resetGesture();
                }
                selectDotAtFinger();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mFinished) {
                    selectDotAtFinger();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mFinished && !mChosen.isEmpty()) {
                    onGestureEnd();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!mFinished) {
                    resetGesture();
                }
                return true;
            default:
                return true;
        }
    }

    private void selectDotAtFinger() {
        int width = getWidth();
        int height = getHeight();
        float radius = getDotSize(width, height) / 2f;
        for (int i = 0; i < mDots.size(); i++) {
            if (mChosen.contains(i)) {
                continue;
            }
            float dx = mFingerX - getDotCenterX(i, width, height);
            float dy = mFingerY - getDotCenterY(i, width, height);
            if (dx * dx + dy * dy <= radius * radius) {
                mChosen.add(i);
                mDots.get(i).onFingerTouch();
                if (mMode == VERIFY_MODE && mOnLockVerifyListener != null) {
                    mOnLockVerifyListener.onGestureSelected(i);
                }
                return;
            }
        }
    }

    /**
     * Judges the pattern just drawn and tells the listener.
     */
    private void onGestureEnd() {
        mFinished = true;
        List<Integer> drawn = Collections.unmodifiableList(new ArrayList<>(mChosen));
        if (mMode == VERIFY_MODE) {
            boolean matched = !mAnswer.isEmpty() && mAnswer.equals(mChosen);
            showResult(matched);
            if (!matched && mTryTimes > 0) {
                mTryTimes--;
            }
            if (mOnLockVerifyListener != null) {
                mOnLockVerifyListener.onGestureFinished(matched);
                if (!matched && mTryTimes <= 0) {
                    mOnLockVerifyListener.onGestureTryTimesBoundary();
                }
            }
        } else {
            if (mChosen.size() < MIN_CONNECT_COUNT) {
                showResult(false);
                if (mOnLockResetListener != null) {
                    mOnLockResetListener.onConnectCountUnmatched(mChosen.size(), MIN_CONNECT_COUNT);
                }
            } else if (mFirstAnswer == null) {
                mFirstAnswer = new ArrayList<>(mChosen);
                showResult(true);
                if (mOnLockResetListener != null) {
                    mOnLockResetListener.onFirstPasswordFinished(drawn);
                }
            } else {
                boolean matched = mFirstAnswer.equals(mChosen);
                showResult(matched);
                if (mOnLockResetListener != null) {
                    mOnLockResetListener.onSetPasswordFinished(matched, drawn);
                }
            }
        }
    }

    private void showResult(boolean matched) {
        mLastMatched = matched;
        for (int id : mChosen) {
            if (matched) {
                mDots.get(id).onFingerUpMatched();
            } else {
                mDots.get(id).onFingerUpUnmatched();
            }
        }
    }

    /**
     * Draws the path under the dots: through the chosen dots and, while drawing, on to the
     * finger.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mChosen.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        mPath.reset();
        for (int i = 0; i < mChosen.size(); i++) {
            int id = mChosen.get(i);
            float x = getDotCenterX(id, width, height);
            float y = getDotCenterY(id, width, height);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        if (!mFinished) {
            mPath.lineTo(mFingerX, mFingerY);
            mPathPaint.setColor(mTouchedPathColor);
        } else {
            mPathPaint.setColor(mLastMatched ? mMatchedPathColor : mUnmatchedPathColor);
        }
        canvas.drawPath(mPath, mPathPaint);
    }

    /**
     * Events of verify mode.
     */
    public interface OnLockVerifyListener {
        /**
         * The finger reached dot id.
         */
        void onGestureSelected(int id);

        /**
         * A pattern was finished; isMatched tells whether it equals the answer. A wrong pattern
         * has already been counted in getTryTimes().
         */
        void onGestureFinished(boolean isMatched);

        /**
         * The last try was used up (called right after onGestureFinished(false)).
         */
        void onGestureTryTimesBoundary();
    }

    /**
     * Events of setup mode.
     */
    public interface OnLockResetListener {
        /**
         * The pattern connected only connectCount dots, fewer than minCount.
         */
        void onConnectCountUnmatched(int connectCount, int minCount);

        /**
         * The first pattern was accepted; it must now be drawn again.
         */
        void onFirstPasswordFinished(List<Integer> answerList);

        /**
         * The confirming pattern was drawn; isMatched tells whether it equals the first.
         */
        void onSetPasswordFinished(boolean isMatched, List<Integer> answerList);
    }
}
