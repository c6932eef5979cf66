/*
 * Writes WeekInfo objects into an ObjectBox store through the native cursor handle. WeekInfo_
 * supplies the property ids and the id getter that this class caches in static fields. The Factory
 * is how the store creates this cursor for a transaction. put packs the two string fields and the
 * two numeric fields into one collect call and then writes the id the store assigned back onto the
 * entity.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "WeekInfo".
 */
public final class WeekInfoCursor extends Cursor<WeekInfo> {
    @SuppressWarnings("unused")
    private static final WeekInfo_.WeekInfoIdGetter ID_GETTER = WeekInfo_.__ID_GETTER;

    private final static int __ID_date = WeekInfo_.date.id;
    private final static int __ID_data = WeekInfo_.data.id;
    private final static int __ID_usage = WeekInfo_.usage.id;
    private final static int __ID_unlockCount = WeekInfo_.unlockCount.id;

    @Override
    public final long getId(WeekInfo entity) {
        return ID_GETTER.getId(entity);
    }

    public WeekInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WeekInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(WeekInfo entity) {
        String date = entity.date;
        // A property id of 0 makes collect skip that slot, so a null date is simply not written;
        // data is handled the same way.
        int __id2 = date != null ? __ID_date : 0;
        String data = entity.data;
        int __id5 = data != null ? __ID_data : 0;
        // The collect call has fixed groups of string and numeric slots; unused ones are passed as
        // id 0. The flags mark this as both the first and the final call for this object.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, date, __id5, data,
                0, null, 0, null,
                __ID_usage,entity.usage,__ID_unlockCount,entity.unlockCount,0,0,0,0,0,0,0,0,0,0,0,0);
        // Writing the assigned id back means a later put of the same object updates its existing
        // row instead of adding another.
        entity.id = __assignedId;


        return __assignedId;
    }

    /**
     * @see io.objectbox.internal.CursorFactory
     */
    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<WeekInfo> {
        @Override
        public Cursor<WeekInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WeekInfoCursor(tx, cursor, boxStore);
        }
    }
}
