package com.welvarix.php.youle.ui.widget.gesturelockview;

import android.content.Context;

/**
 * Unit conversion for the gesture lock views.
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
