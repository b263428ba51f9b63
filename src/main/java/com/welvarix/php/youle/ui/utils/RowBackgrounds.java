package com.welvarix.php.youle.ui.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The bottom background of a record list's last row. Row views are recycled, so a row that is no
 * longer last gets back the background its layout gave it, kept from the row's first bind.
 */
public final class RowBackgrounds {

    private static final Map<View, Drawable> LAYOUT_BACKGROUNDS = new WeakHashMap<>();

    private RowBackgrounds() {
    }

    public static void set(View row, boolean isLast, int bottomBgRes) {
        if (!LAYOUT_BACKGROUNDS.containsKey(row)) {
            LAYOUT_BACKGROUNDS.put(row, row.getBackground());
        }
        if (isLast) {
            row.setBackgroundResource(bottomBgRes);
        } else {
            row.setBackground(LAYOUT_BACKGROUNDS.get(row));
        }
    }
}
