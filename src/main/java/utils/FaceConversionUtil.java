package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns face codes in comment text into pictures. A code is a name in square brackets, e.g.
 * "[f001]"; it is drawn with the drawable resource of the same name. Codes without such a
 * drawable stay as text.
 */
public class FaceConversionUtil {

    private static final Pattern FACE_PATTERN = Pattern.compile("\\[([a-z0-9_]+)\\]");
    private static FaceConversionUtil instance;

    private FaceConversionUtil() {
    }

    public static synchronized FaceConversionUtil getInstace(Context context) {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * Returns str as a SpannableString with each known face code replaced by its picture, sized to
     * about the default text height. A null str gives an empty string.
     */
    public SpannableString getExpressionString(Context context, String str) {
        SpannableString spannable = new SpannableString(str == null ? "" : str);
        if (str == null) {
            return spannable;
        }
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher matcher = FACE_PATTERN.matcher(str);
        while (matcher.find()) {
            int resId = context.getResources().getIdentifier(matcher.group(1), "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable;
            try {
                drawable = context.getResources().getDrawable(resId);
            } catch (RuntimeException e) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
