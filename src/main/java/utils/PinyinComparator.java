package utils;

import java.util.Comparator;

import view.sortlistview.SortModel;

/**
 * Orders SortModel rows by their sort letter, A to Z, with "#" rows last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean hash1 = l1 == null || "#".equals(l1);
        boolean hash2 = l2 == null || "#".equals(l2);
        if (hash1 && hash2) {
            return 0;
        }
        if (hash1) {
            return 1;
        }
        if (hash2) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
