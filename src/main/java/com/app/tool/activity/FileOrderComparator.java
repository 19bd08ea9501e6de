/*
 * Orders either File objects or SortItem records, depending on the kind chosen at construction; it
 * is a raw Comparator, so elements of the wrong type surface as ClassCastException during sorting.
 */
package com.app.tool.activity;

import java.io.File;
import java.util.Comparator;

import sorting.SortItem;

public final class FileOrderComparator implements Comparator {
    // Chooses between file ordering and rank-then-name ordering.
    public final int kind;

    public FileOrderComparator(int method) {
        this.kind = method;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return AvatarMakeActivity.compareFiles((File) obj, (File) obj2);
            default:
                SortItem sortItem = (SortItem) obj;
                SortItem sortItem2 = (SortItem) obj2;
                // Ranks compare ascending and ties fall back to name order: ranks 2 and 2 with
                // names "b" and "a" give a positive result, so "a" sorts first.
                int compare = Integer.compare(sortItem.rank, sortItem2.rank);
                return compare == 0 ? sortItem.name.compareTo(sortItem2.name) : compare;
        }
    }
}
