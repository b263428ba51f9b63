/*
 * Draws captcha images for an addition question of the form x+y=?, plus fixed loading and reload
 * placeholder images of the same size. Width and height are stored as dp values and passed through
 * DensityUtil each time a bitmap is made. The first getInstance call fixes the shared instance's
 * size, and later calls return that instance and ignore their arguments. createBitmap places
 * characters from left to right by adding to mPaddingLeft in randomPadding, so these fields carry
 * state from one character to the next within one image.
 */
package com.welvarix.php.youle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welvarix.commonlibrary.utils.DensityUtil;

import java.util.Random;

/**
 * 验证码工具类
 */
public class VerifyCodeUtils {
    /**
     * Position of the next character; both are reset at the start of each createBitmap.
     */
    private int mPaddingLeft, mPaddingTop;
    private StringBuilder mBuilder = new StringBuilder();
    private static VerifyCodeUtils mVerifyCodeUtils;
    /**
     * Values in dp that the constructors overwrite, one or both, before any bitmap is made.
     */
    private int DEFAULT_WIDTH = 80, DEFAULT_HEIGHT = 40;

    public enum ValueType{
        WIDTH, HEIGHT
    }
    private static final int DEFAULT_COLOR = 0xffffff;
    private static final int DEFAULT_LINE_NUMBER = 6;
    private static final int DEFAULT_CODE_LENGTH = 5;
    private static final int DEFAULT_FONT_SIZE = 18;

    /**
     * The BASE values go through dip2px, but the RANGE values come from Random.nextInt and are
     * added as raw pixels.
     */
    private static final int BASE_PADDING_LEFT = 5, RANGE_PADDING_LEFT = 20, BASE_PADDING_TOP = 25, RANGE_PADDING_TOP = 5;
    private Random mRandom = new Random();

    public VerifyCodeUtils() {
    }

    public VerifyCodeUtils(int defaultWidth, int defaultHeight) {
        DEFAULT_WIDTH = defaultWidth;
        DEFAULT_HEIGHT = defaultHeight;
    }

    public VerifyCodeUtils(int value, ValueType valueType) {
        switch (valueType){
            case WIDTH:
                DEFAULT_WIDTH = value;
                break;
            case HEIGHT:
                DEFAULT_HEIGHT = value;
                break;
        }
    }

    public static VerifyCodeUtils getInstance() {
        if (mVerifyCodeUtils == null) {
            mVerifyCodeUtils = new VerifyCodeUtils();
        }
        return mVerifyCodeUtils;
    }

    public static VerifyCodeUtils getInstance(int value, ValueType valueType) {
        if (mVerifyCodeUtils == null) {
            mVerifyCodeUtils = new VerifyCodeUtils(value, valueType);
        }
        return mVerifyCodeUtils;
    }

    public static VerifyCodeUtils getInstance(int defaultWidth, int defaultHeight) {
        if (mVerifyCodeUtils == null) {
            mVerifyCodeUtils = new VerifyCodeUtils(defaultWidth, defaultHeight);
        }
        return mVerifyCodeUtils;
    }

    /**
     * 生成验证码图片
     */
    public Bitmap createBitmap(Context context, int x, int y) {
        mPaddingLeft = 0;
        mPaddingTop = 0;

        Bitmap bitmap = Bitmap.createBitmap(DensityUtil.dip2px(context, DEFAULT_WIDTH), DensityUtil.dip2px(context, DEFAULT_HEIGHT), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // For x = 3 and y = 4 the text is 3+4=?, five characters, each drawn on its own.
        String code = x + "+" + y + "=?";//生成验证码

        canvas.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));

        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(context, DEFAULT_FONT_SIZE));
        for (int i = 0; i < code.length(); i++) {
            // The plus sign is always black and bold; every other character gets a random color
            // and random boldness.
            if('+' == code.charAt(i)){
                paint.setColor(Color.BLACK);
                paint.setFakeBoldText(true);
            }else{
                randomTextStyle(paint);
            }
            // The padding moves forward before each character is drawn, so even the first
            // character sits one step in from the left edge.
            randomPadding(context);
            canvas.drawText(code.charAt(i) + "", mPaddingLeft, mPaddingTop, paint);
        }

        canvas.save(Canvas.ALL_SAVE_FLAG);//保存
        canvas.restore();

        return bitmap;
    }

    /**
     * 生成默认的验证码图片
     */
    public Bitmap createPlaceHolderBitmap(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(DensityUtil.dip2px(context, DEFAULT_WIDTH), DensityUtil.dip2px(context, DEFAULT_HEIGHT), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(context, DEFAULT_FONT_SIZE));
        paint.setColor(0xff656565);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is centered at half the width with its baseline at two thirds of the height, so
        // a 160 by 80 px bitmap puts it at x 80 and y 53 after integer division.
        canvas.drawText("加载中...", DensityUtil.dip2px(context, DEFAULT_WIDTH)/2, DensityUtil.dip2px(context, DEFAULT_HEIGHT)*2/3, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);//保存
        canvas.restore();

        return bitmap;
    }

    /**
     * 生成错误的默认的验证码图片
     */
    public Bitmap createErrorHolderBitmap(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(DensityUtil.dip2px(context, DEFAULT_WIDTH), DensityUtil.dip2px(context, DEFAULT_HEIGHT), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(context, DEFAULT_FONT_SIZE));
        // Same layout as the loading image, with a different text color and a label asking to
        // reload.
        paint.setColor(0xffef4e4e);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("重新加载", DensityUtil.dip2px(context, DEFAULT_WIDTH)/2, DensityUtil.dip2px(context, DEFAULT_HEIGHT)*2/3, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);//保存
        canvas.restore();

        return bitmap;
    }

    /**
     * 画干扰线
     */
    private void drawLine(Context context, Canvas canvas, Paint paint) {
        int color = randomColor();
        // Both endpoints are picked within the bitmap's pixel size, so the line stays inside the
        // image.
        int startX = mRandom.nextInt(DensityUtil.dip2px(context, DEFAULT_WIDTH));
        int startY = mRandom.nextInt(DensityUtil.dip2px(context, DEFAULT_HEIGHT));
        int stopX = mRandom.nextInt(DensityUtil.dip2px(context, DEFAULT_WIDTH));
        int stopY = mRandom.nextInt(DensityUtil.dip2px(context, DEFAULT_HEIGHT));
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    private int randomColor() {
        // The builder is a field reused on every call, so it must be emptied first or the hex
        // strings would run together.
        mBuilder.delete(0, mBuilder.length());//使用之前首先清空内容
        for (int i = 0; i < 3; i++) {
            // nextInt(0xFF) gives 0 to 254 per channel. A single hex digit is zero-padded, so 10
            // becomes 0a, and the result is a six-digit #rrggbb string that parses as an opaque
            // color.
            String haxString = Integer.toHexString(mRandom.nextInt(0xFF));
            if(haxString.length() == 1){
                haxString = "0" + haxString;
            }
            mBuilder.append(haxString);
        }

        return Color.parseColor("#" + mBuilder.toString());
    }

    private void randomTextStyle(Paint paint) {
        int color = randomColor();
        paint.setColor(color);
        paint.setFakeBoldText(mRandom.nextBoolean());  //true为粗体，false为非粗体
        paint.setTextSkewX(0);  //float类型参数，负数表示右斜，正数左斜
    }

    /**
     * 随机间距
     */
    private void randomPadding(Context context) {
        // The left position keeps growing from one character to the next, while the top position
        // is chosen fresh each time. Each step adds the converted BASE_PADDING_LEFT plus 0 to 19
        // px, and the baseline lands at the converted BASE_PADDING_TOP plus 0 to 4 px.
        mPaddingLeft += DensityUtil.dip2px(context, BASE_PADDING_LEFT) + mRandom.nextInt(RANGE_PADDING_LEFT);
        mPaddingTop = DensityUtil.dip2px(context, BASE_PADDING_TOP) + mRandom.nextInt(RANGE_PADDING_TOP);
    }
}
