package view.sortlistview;

import android.icu.text.Transliterator;

/**
 * Converts Chinese text to its pinyin (toneless, lower case, no spaces) so names can be sorted by
 * letter; other characters pass through unchanged.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * "张三abc" gives "zhangsanabc". Null gives "".
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        String latin = transliterator().transliterate(chs);
        return latin.replace(" ", "");
    }

    private synchronized Transliterator transliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator;
    }
}
