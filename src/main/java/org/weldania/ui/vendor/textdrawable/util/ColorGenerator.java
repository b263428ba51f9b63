package org.weldania.ui.vendor.textdrawable.util;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a colour for a key from a fixed palette, always the same colour for the same key, so a
 * user's letter avatar keeps its colour.
 */
public class ColorGenerator {

    /** Palette of Material Design 400/500 tones. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb,
            0xff64b5f6, 0xff4fc3f7, 0xff4dd0e1, 0xff4db6ac, 0xff81c784,
            0xffaed581, 0xffff8a65, 0xffd4e157, 0xffffd54f, 0xffffb74d,
            0xffa1887f, 0xff90a4ae
    ));

    private final List<Integer> mColors;

    private ColorGenerator(List<Integer> colors) {
        mColors = colors;
    }

    /**
     * The palette colour for key, chosen by its hash code.
     */
    public int getColor(Object key) {
        return mColors.get(Math.abs(key.hashCode() % mColors.size()));
    }
}
