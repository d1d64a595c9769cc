/*
 * Thin static wrappers that send CollectionInfo lookups by id, saves and deletes to the given
 * LiteOrm instance and return its results unchanged; callers own that LiteOrm.
 */
package com.draremex.android.draremex.utils;

import com.draremex.android.draremex.domain.CollectionInfo;
import com.litesuits.orm.LiteOrm;

public class OrmUtils {

    public static CollectionInfo queryCollection(LiteOrm liteOrm, String id) {
        return liteOrm.queryById(id, CollectionInfo.class);
    }

    public static long saveCollection(LiteOrm liteOrm, CollectionInfo ollection) {
        return liteOrm.save(ollection);
    }

    public static int deleteCollection(LiteOrm liteOrm, CollectionInfo ollection) {
        return liteOrm.delete(ollection);
    }
}
