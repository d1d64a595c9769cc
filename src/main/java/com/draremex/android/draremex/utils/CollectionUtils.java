/*
 * Removes duplicate list entries through a HashSet.
 */
package com.draremex.android.draremex.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionUtils {

    public static List removeDuplicate(List<?> list)  {
        List<Object> duplicatedList;
        Set set;

        // Example: [b, a, b] becomes two elements in hash order, both in the caller's list and in
        // the returned copy.
        set = new HashSet<>(list);
        list.clear();
        list.addAll(set);
        duplicatedList = new ArrayList<>(set);
        return duplicatedList;
    }

}
