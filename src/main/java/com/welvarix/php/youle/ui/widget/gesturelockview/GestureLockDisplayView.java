/*
 * Draws nine dots in a centred square and picks each dot's fill or outline by whether its id is in
 * the copied answer list; setAnswer and setEmptyAnswer only change that list and request a redraw.
 */
package com.welvarix.php.youle.ui.widget.gesturelockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small 3x3 preview of a gesture: the dots of the answer are filled, the others outlined. Dot
 * ids run 0 to 8, row by row, as in GestureLockLayout.
 */
public class GestureLockDisplayView extends View {

    private static final int DOT_COUNT = 3;
    private static final int COLOR_SELECTED = 0xFFCD2525;
    private static final int COLOR_NORMAL = 0xFF999999;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds a copy, so later changes to the caller's list do not show until setAnswer is called
     * again.
     */
    private final List<Integer> mAnswer = new ArrayList<>();

    public GestureLockDisplayView(Context context) {
        this(context, null);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStrokeWidth(ConvertUtils.dp2px(context, 1f));
    }

    /**
     * Shows the dots of answer as selected.
     */
    public void setAnswer(List<Integer> answer) {
        mAnswer.clear();
        if (answer != null) {
            mAnswer.addAll(answer);
        }
        invalidate();
    }

    /**
     * Shows no dot as selected.
     */
    public void setEmptyAnswer() {
        mAnswer.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = ConvertUtils.dp2px(getContext(), 40);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // The view asks for a square the size of its shorter resolved side.
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / (float) DOT_COUNT;
        // Each dot's diameter is 60% of its cell; in a 90 px view the cell is 30 px and the radius
        // 9 px.
        float radius = cell / 2 * 0.6f;
        float left = (getWidth() - cell * DOT_COUNT) / 2;
        float top = (getHeight() - cell * DOT_COUNT) / 2;
        for (int i = 0; i < DOT_COUNT * DOT_COUNT; i++) {
            // Id 5 is column 5 % 3 = 2 and row 5 / 3 = 1, so in that 90 px view its centre is (75,
            // 45).
            float cx = left + cell * (i % DOT_COUNT) + cell / 2;
            float cy = top + cell * (i / DOT_COUNT) + cell / 2;
            if (mAnswer.contains(i)) {
                // The one paint is set again for every dot, since the previous dot may have left
                // it in the other style and colour.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(COLOR_SELECTED);
            } else {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(COLOR_NORMAL);
            }
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
