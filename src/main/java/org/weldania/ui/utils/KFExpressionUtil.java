package org.weldania.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.weldania.lib.utils.utils.CSResUtil;
import org.weldania.ui.fragments.first.ChatBaseFragment;

/**
 * Converts emotions between their three forms. In the input box an emotion is its code
 * ("appkefu_f001") covered by an image span; on the wire it is a readable tag ("[表情001]"); in a
 * received message the tag is turned back into the code, which is then drawn as the picture.
 */
public class KFExpressionUtil {

    private static final Pattern FACE_CODE = Pattern.compile("appkefu_f(\\d{3})");
    private static final Pattern FACE_TAG = Pattern.compile("\\[表情(\\d{3})\\]");

    /** Height, in dp, of an emotion drawn inside text. */
    private static final int EMOTION_DP = 24;

    /**
     * Replaces every emotion code in text by its tag, for sending, e.g. "hi appkefu_f001" gives
     * "hi [表情001]".
     *
     * @param fragment the chat screen the text comes from; the conversion needs nothing from it
     */
    public static String faceToCN(Context context, String text, ChatBaseFragment fragment) {
        return FACE_CODE.matcher(text).replaceAll("[表情$1]");
    }

    /**
     * Replaces every emotion tag in a received text by the emotion code, e.g. "[表情001]" gives
     * "appkefu_f001". A null text gives "".
     */
    public static String CNtoFace(Context context, String text) {
        if (text == null) {
            return "";
        }
        return FACE_TAG.matcher(text).replaceAll("appkefu_f$1");
    }

    /**
     * The text with every match of regex that names a drawable of the app drawn as that picture,
     * scaled to 24 dp high. Matches without a drawable stay plain text.
     */
    public static SpannableString getExpressionString(Context context, String text, String regex) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Pattern.compile(regex).matcher(text);
        CSResUtil res = CSResUtil.getResofR(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EMOTION_DP,
                context.getResources().getDisplayMetrics());
        while (matcher.find()) {
            int resId = res.getDrawable(matcher.group());
            if (resId == 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap == null) {
                continue;
            }
            int width = Math.max(1, bitmap.getWidth() * size / Math.max(1, bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, size, true);
            spannable.setSpan(new ImageSpan(context, scaled), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
