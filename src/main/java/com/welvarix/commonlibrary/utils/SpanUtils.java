package com.welvarix.commonlibrary.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

/**
 * Builds styled text piece by piece. Each style setter applies to the piece appended last, e.g.
 * {@code new SpanUtils().append("¥ ").setFontSize(18, true).append("12").create()}.
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Bounds of the piece appended last, [start, end).
     */
    private int mStart;
    private int mEnd;

    public SpanUtils() {
    }

    /**
     * Appends text as a new piece.
     */
    public SpanUtils append(@NonNull CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text);
        mEnd = mBuilder.length();
        return this;
    }

    /**
     * Appends text followed by a line break as a new piece.
     */
    public SpanUtils appendLine(@NonNull CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text).append('\n');
        mEnd = mBuilder.length();
        return this;
    }

    /**
     * Appends a blank gap sizePx pixels wide as a new piece.
     */
    public SpanUtils appendSpace(int sizePx) {
        mStart = mBuilder.length();
        mBuilder.append(' ');
        mEnd = mBuilder.length();
        mBuilder.setSpan(new SpaceSpan(sizePx), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Text colour of the last piece.
     */
    public SpanUtils setForegroundColor(@ColorInt int color) {
        mBuilder.setSpan(new ForegroundColorSpan(color), mStart, mEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Text size of the last piece, in dp when isDp is true, otherwise in pixels.
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        mBuilder.setSpan(new AbsoluteSizeSpan(size, isDp), mStart, mEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * The text built so far.
     */
    public SpannableStringBuilder create() {
        return mBuilder;
    }

    /**
     * Draws nothing and takes a fixed width.
     */
    private static class SpaceSpan extends ReplacementSpan {
        private final int mWidth;

        SpaceSpan(int width) {
            mWidth = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            return mWidth;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
