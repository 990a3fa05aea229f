/*
 * Orders list items held as string maps by their "sort" value, with "#" placed after every other
 * value.
 */
package com.dradador.xycard.tool;

import java.util.Comparator;
import java.util.Map;

public class MapSortComparator implements Comparator {

    /**
     * Both maps need a "sort" entry, or the equals call fails. Values other than "#" compare as
     * plain strings.
     */
    public int compareBySort(Map<String, String> item1, Map<String, String> item2) {
        String sort1 = item1.get("sort");
        String sort2 = item2.get("sort");
        if (sort1.equals(sort2)) {
            return 0;
        } else if (sort2.equals("#")) {
            return -1;
        } else if (sort1.equals("#")) {
            return 1;
        } else {
            return sort1.compareTo(sort2);
        }
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        @SuppressWarnings("unchecked")
        Map<String, String> item1 = (Map<String, String>) arg0;
        @SuppressWarnings("unchecked")
        Map<String, String> item2 = (Map<String, String>) arg1;
        return this.compareBySort(item1, item2);
    }

}
