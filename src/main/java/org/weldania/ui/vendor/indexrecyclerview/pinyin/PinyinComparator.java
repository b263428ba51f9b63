/*
 * Sorts members by their sort letters. Null counts as "#", and "#" goes after everything else,
 * though String.compareTo would put '#' first. Other letters follow compareTo order, so "A" comes
 * before "B".
 */
package org.weldania.ui.vendor.indexrecyclerview.pinyin;

import java.util.Comparator;

import org.weldania.lib.utils.pojo.CSVipMember;

/**
 * Orders members by their section letter, A to Z, with the "#" section last.
 */
public class PinyinComparator implements Comparator<CSVipMember> {

    @Override
    public int compare(CSVipMember o1, CSVipMember o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if (l1.equals("#")) {
            return 1;
        }
        if (l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
