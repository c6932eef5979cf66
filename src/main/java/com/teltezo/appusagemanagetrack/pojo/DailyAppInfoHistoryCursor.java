/*
 * Writes eternal_DailyAppInfoHistory objects into an ObjectBox store. put reads the entity's
 * fields directly rather than through getters. It sends date, data, usage and unlockCount with
 * their property ids from DailyAppInfoHistory_ in one collect313311 call, then assigns the
 * returned id to entity.id.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DailyAppInfoHistoryCursor extends Cursor<eternal_DailyAppInfoHistory> {
    private static final DailyAppInfoHistory_.DailyAppInfoHistoryIdGetter ID_GETTER = DailyAppInfoHistory_.__ID_GETTER;
    private static final int __ID_date = DailyAppInfoHistory_.date.id;
    private static final int __ID_usage = DailyAppInfoHistory_.usage.id;
    private static final int __ID_unlockCount = DailyAppInfoHistory_.unlockCount.id;
    private static final int __ID_data = DailyAppInfoHistory_.data.id;

    public DailyAppInfoHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DailyAppInfoHistory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(eternal_DailyAppInfoHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(eternal_DailyAppInfoHistory entity) {
        String date = entity.date;
        // date and data are each sent with id 0 when null, so no value is written for that field.
        int __id2 = date != null ? __ID_date : 0;
        String data = entity.data;
        int __id5 = data != null ? __ID_data : 0;

        // The two strings fill the first two string slots, usage and unlockCount follow with their
        // ids, and every other slot is 0 or null.
        long __assignedId = collect313311(cursor, entity.id, 3, __id2, date, __id5, data, 0, null, 0, null, __ID_usage, entity.usage, __ID_unlockCount, entity.unlockCount, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<eternal_DailyAppInfoHistory> {
        @Override
        public Cursor<eternal_DailyAppInfoHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DailyAppInfoHistoryCursor(tx, cursor, boxStore);
        }
    }
}
