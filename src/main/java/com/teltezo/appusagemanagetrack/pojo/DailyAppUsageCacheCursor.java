/*
 * Writes DailyAppUsageCache objects into an ObjectBox store. put reads the package-private fields
 * directly. It sends pName, lastUpdated, limit and showDialog with property ids from
 * DailyAppUsageCache_ in one collect313311 call, then sets the returned id on entity.id. Factory
 * lets DailyAppUsageCache_ create this cursor.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DailyAppUsageCacheCursor extends Cursor<DailyAppUsageCache> {
    private static final DailyAppUsageCache_.DailyAppUsageCacheIdGetter ID_GETTER = DailyAppUsageCache_.__ID_GETTER;
    private static final int __ID_pName = DailyAppUsageCache_.pName.id;
    private static final int __ID_limit = DailyAppUsageCache_.limit.id;
    private static final int __ID_showDialog = DailyAppUsageCache_.showDialog.id;
    private static final int __ID_lastUpdated = DailyAppUsageCache_.lastUpdated.id;

    public DailyAppUsageCacheCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DailyAppUsageCache_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DailyAppUsageCache entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DailyAppUsageCache entity) {
        String pName = entity.pName;
        // pName and lastUpdated are each sent with id 0 when null, so no value is written for
        // them.
        int __id2 = pName != null ? __ID_pName : 0;
        String lastUpdated = entity.lastUpdated;
        int __id5 = lastUpdated != null ? __ID_lastUpdated : 0;

        // showDialog is passed as a number, 1 for true and 0 for false, and all slots after it are
        // 0 or null.
        long __assignedId = collect313311(cursor, entity.id, 3, __id2, pName, __id5, lastUpdated, 0, null, 0, null, __ID_limit, entity.limit, __ID_showDialog, entity.showDialog ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DailyAppUsageCache> {
        @Override
        public Cursor<DailyAppUsageCache> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DailyAppUsageCacheCursor(tx, cursor, boxStore);
        }
    }
}
