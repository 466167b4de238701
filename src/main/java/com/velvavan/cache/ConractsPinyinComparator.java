/*
 * Orders records by topc: "@" sorts before every other value, "#" after every other value, and the
 * rest in plain String order.
 */
package com.velvavan.cache;

import java.util.Comparator;

public class ConractsPinyinComparator implements Comparator<RecordsBean> {
    @Override
    public int compare(RecordsBean o1, RecordsBean o2) {
        // Both topc values must be non-null; a null on either side throws.
        if (o1.topc.equals(o2.topc)) {
            return 0;
        } else if (o1.topc.equals("@")
                || o2.topc.equals("#")) {
            return -1;
        } else if (o1.topc.equals("#")
                || o2.topc.equals("@")) {
            return 1;
        } else {
            return o1.topc.compareTo(o2.topc);
        }
    }
}
