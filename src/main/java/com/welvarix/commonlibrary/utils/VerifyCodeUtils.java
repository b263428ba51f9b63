/*
 * Draws small captcha-style bitmaps sized in dp: an arithmetic prompt such as "3+7=?" with each
 * character in its own random colour and position, plus fixed-text loading and reload
 * placeholders. Instances come from the constructors or from the getInstance overloads, which all
 * share one static instance. createBitmap resets a drawing cursor kept in mPaddingLeft and
 * mPaddingTop. For each character, it then calls randomTextStyle and randomPadding to update the
 * paint and the cursor before drawing. The cursor and the mBuilder colour buffer are instance
 * fields that every call on the same object reuses.
 */
package com.welvarix.commonlibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 描述 验证码工厂方法
 */
public class VerifyCodeUtils {



    /**
     * Reused hex buffer for randomColor; it is emptied at the start of each call, not per bitmap.
     */
    private StringBuilder mBuilder = new StringBuilder();

    private Random mRandom = new Random();

    // 默认字体大小
    private static final int DEFAULT_FONT_SIZE = 18;
    // 默认干扰线条数
    private static final int DEFAULT_LINE_NUMBER = 6;
    // 起始间距
    private static final int BASE_PADDING_LEFT = 5, RANGE_PADDING_LEFT = 20, BASE_PADDING_TOP = 25,
            RANGE_PADDING_TOP = 5;
    // 默认验证码长度
    private static final int DEFAULT_CODE_LENGTH = 5;
    // 默认背景颜色
    private static final int DEFAULT_COLOR = 0xffffff;

    /**
     * Drawing cursor for createBitmap: the left value grows with every character, while the top
     * value is chosen again for each character as its text baseline.
     */
    private int mPaddingLeft, mPaddingTop;

    //单例模式
    private static VerifyCodeUtils mVerifyCodeUtils;

    public VerifyCodeUtils() {

    }

    // 默认宽度、高度
    private int DEFAULT_WIDTH = 80, DEFAULT_HEIGHT = 40;

    /**
     * Picks which dimension the single-value constructor overrides; the other one keeps its
     * default of 80 or 40 dp.
     */
    public enum ValueType {
        WIDTH, HEIGHT
    }

    public VerifyCodeUtils(int width, int height) {
        this.DEFAULT_WIDTH = width;
        this.DEFAULT_HEIGHT = height;
    }

    public VerifyCodeUtils(int value, ValueType valueType) {
        switch (valueType) {
            case WIDTH:
                this.DEFAULT_WIDTH = value;
                break;
            case HEIGHT:
                this.DEFAULT_HEIGHT = value;
                break;
        }
    }


    /**
     * 获取一个验证码工厂
     */
    public static VerifyCodeUtils getInstance() {
        // Only the first call creates the instance; later calls of any overload return it and
        // ignore their size arguments.
        if (mVerifyCodeUtils == null)
            mVerifyCodeUtils = new VerifyCodeUtils();
        return mVerifyCodeUtils;
    }

    /**
     * 获取一个验证码工厂
     *
     * @param value 赋值 +  类型
     */
    public static VerifyCodeUtils getInstance(int value, ValueType valueType) {
        // Returns the same shared instance as getInstance(); value and valueType only apply if no
        // instance exists yet.
        if (mVerifyCodeUtils == null)
            mVerifyCodeUtils = new VerifyCodeUtils(value, valueType);
        return mVerifyCodeUtils;
    }

    /***
     * 获取一个验证码工厂
     *
     * @param width  宽
     * @param height 高
     */
    public static VerifyCodeUtils getInstance(int width, int height) {
        // Width and height only apply if no shared instance exists yet, even when they differ from
        // the existing one.
        if (mVerifyCodeUtils == null)
            mVerifyCodeUtils = new VerifyCodeUtils(width, height);
        return mVerifyCodeUtils;
    }

    /**
     * 生成一个位图
     */
    @SuppressLint("Range")
    public Bitmap createBitmap(Context context, int randomOne, int randomTwo) {
        // Reset the cursor so each bitmap starts at the left edge; otherwise characters of a
        // second call would continue from where the previous bitmap's text ended.
        mPaddingLeft = 0;
        mPaddingTop = 0;

        Bitmap bp = Bitmap.createBitmap(DensityUtil.dip2px(context, DEFAULT_WIDTH)
                , DensityUtil.dip2px(context, DEFAULT_HEIGHT), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bp);
        // For example, 3 and 7 give "3+7=?", five characters that are each drawn separately.
        String codeString = randomOne + "+" + randomTwo + "=?";
        canvas.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));// 背景颜色
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(context, DEFAULT_FONT_SIZE));
        for (int i = 0; i < codeString.length(); i++) {
            // The plus sign is always black and bold; every other character, including '=' and
            // '?', gets a random colour and random boldness.
            if ('+' == codeString.charAt(i)) {
                paint.setColor(Color.BLACK); // 黑色
                paint.setFakeBoldText(true); // 设置为粗体
            } else {
                randomTextStyle(paint);
            }
            // The cursor advances before drawing, so the first character already sits dip2px(5)
            // plus 0 to 19 px from the left.
            randomPadding(context);
            canvas.drawText(codeString.charAt(i) + "", mPaddingLeft, mPaddingTop, paint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);// 保存
        canvas.restore();
        return bp;
    }

    /**
     * 生成一个占位位图
     */
    @SuppressLint("Range")
    public Bitmap createPlaceHolderBitmap(Context context) {
        Bitmap bp = Bitmap.createBitmap(DensityUtil.dip2px(context, DEFAULT_WIDTH)
                , DensityUtil.dip2px(context, DEFAULT_HEIGHT), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bp);
        canvas.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));// 背景颜色
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(context, DEFAULT_FONT_SIZE));
        paint.setColor(0xff656565);
        paint.setFakeBoldText(true); // 设置为粗体
        paint.setTextAlign(Paint.Align.CENTER);

        // Centred text at half the width with its baseline at two thirds of the height; for a
        // 160x80 px bitmap, x is 80 and y is 53 after integer division.
        canvas.drawText("加载中...", DensityUtil.dip2px(context, DEFAULT_WIDTH) / 2,
                DensityUtil.dip2px(context, DEFAULT_HEIGHT) * 2 / 3, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);// 保存
        canvas.restore();
        return bp;
    }

    /**
     * 生成一个加载失败的占位位图
     */
    @SuppressLint("Range")
    public Bitmap createErrorHolderBitmap(Context context) {
        Bitmap bp = Bitmap.createBitmap(DensityUtil.dip2px(context, DEFAULT_WIDTH)
                , DensityUtil.dip2px(context, DEFAULT_HEIGHT), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bp);
        canvas.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));// 背景颜色
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(context, DEFAULT_FONT_SIZE));
        paint.setColor(0xffef4e4e);
        paint.setFakeBoldText(true); // 设置为粗体
        paint.setTextAlign(Paint.Align.CENTER);

        // Same placement as the loading placeholder; only the text and its red colour differ.
        canvas.drawText("重新加载", DensityUtil.dip2px(context, DEFAULT_WIDTH) / 2,
                DensityUtil.dip2px(context, DEFAULT_HEIGHT) * 2 / 3, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);// 保存
        canvas.restore();
        return bp;
    }

    /**
     * 随机画线，干扰
     */
    private void drawLine(Context context, Canvas canvas, Paint paint) {
        int color = randomColor();
        int startX = mRandom.nextInt(DensityUtil.dip2px(context, DEFAULT_WIDTH));
        int startY = mRandom.nextInt(DensityUtil.dip2px(context, DEFAULT_HEIGHT));
        int stopX = mRandom.nextInt(DensityUtil.dip2px(context, DEFAULT_WIDTH));
        int stopY = mRandom.nextInt(DensityUtil.dip2px(context, DEFAULT_HEIGHT));
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    /**
     * 获取随机颜色
     */
    private int randomColor() {
        mBuilder.delete(0, mBuilder.length()); // 使用之前首先清空内容
        for (int i = 0; i < 3; i++) {
            // nextInt(0xFF) yields 0 to 254, so a channel never reaches 255.
            String haxString = Integer.toHexString(mRandom.nextInt(0xFF));
            // Pad single hex digits, so 10 becomes "a" and then "0a"; the six-digit result is
            // parsed by Color.parseColor as an opaque #RRGGBB colour.
            if (haxString.length() == 1) {
                haxString = '0' + haxString;
            }
            mBuilder.append(haxString);
        }
        return Color.parseColor("#" + mBuilder.toString());
    }

    /**
     * 获取随机的文字样式
     */
    private void randomTextStyle(Paint paint) {
        int color = randomColor();
        paint.setColor(color);
        paint.setFakeBoldText(mRandom.nextBoolean()); // true为粗体，false为非粗体
        paint.setTextSkewX(0f); // float类型参数，负数表示右斜，正数左斜
    }

    /**
     * 随机间距
     */
    private void randomPadding(Context context) {
        // Left accumulates across characters, so with five characters the last one starts at
        // 5×dip2px(5) plus up to 95 px. Top is not accumulated: each baseline is dip2px(25) plus 0
        // to 4 px, a small vertical jitter.
        mPaddingLeft += DensityUtil.dip2px(context, BASE_PADDING_LEFT) + mRandom.nextInt(RANGE_PADDING_LEFT);
        mPaddingTop = DensityUtil.dip2px(context, BASE_PADDING_TOP) + mRandom.nextInt(RANGE_PADDING_TOP);
    }
}
