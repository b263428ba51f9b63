package com.welvarix.commonlibrary.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * String checks and formatting.
 */
public class StringUtils {

    /**
     * Login name: a letter, then 3 to 9 letters or digits.
     */
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z][A-Za-z0-9]{3,9}$");
    private static final Pattern EMAIL =
            Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

    private StringUtils() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean verifyAccountFormat(String account) {
        return account != null && ACCOUNT.matcher(account).matches();
    }

    /**
     * Shows text in textView in two styles split after the first occurrence of separator. The
     * first part, separator included, gets headSizeSp and headColor; the rest gets tailSizeSp and
     * tailColor. offset moves the split point by that many characters. Without the separator, the
     * whole text takes the first style.
     */
    public static void setTvRichText(String text, String separator, int offset, int headSizeSp,
                                     int headColor, int tailSizeSp, int tailColor,
                                     TextView textView) {
        SpannableString spannable = new SpannableString(text);
        int index = text.indexOf(separator);
        int split = index < 0 ? text.length() : index + separator.length() + offset;
        split = Math.max(0, Math.min(split, text.length()));
        if (split > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(headSizeSp, true), 0, split,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(headColor), 0, split,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (split < text.length()) {
            spannable.setSpan(new AbsoluteSizeSpan(tailSizeSp, true), split, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(tailColor), split, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
