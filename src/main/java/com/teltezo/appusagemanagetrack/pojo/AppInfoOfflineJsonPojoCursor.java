/*
 * Writes eternal_AppInfoOfflineJsonPojo objects into an ObjectBox store. Each property id is
 * copied once from AppInfoOfflineJsonPojo_ into a static field, so that class is initialised
 * first. put reads the entity's getters, pairs each value with its property id and passes them all
 * in one collect313311 call. The returned id is then written back to the entity. Factory is how
 * AppInfoOfflineJsonPojo_ lets the library create this cursor for a transaction.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AppInfoOfflineJsonPojoCursor extends Cursor<eternal_AppInfoOfflineJsonPojo> {
    private static final AppInfoOfflineJsonPojo_.AppInfoOfflineJsonPojoIdGetter ID_GETTER = AppInfoOfflineJsonPojo_.__ID_GETTER;
    private static final int __ID_date = AppInfoOfflineJsonPojo_.date.id;
    private static final int __ID_monthNumber = AppInfoOfflineJsonPojo_.monthNumber.id;
    private static final int __ID_allAppListJson = AppInfoOfflineJsonPojo_.allAppListJson.id;
    private static final int __ID_dateMilli = AppInfoOfflineJsonPojo_.dateMilli.id;
    private static final int __ID_totalUsageOfTheDay = AppInfoOfflineJsonPojo_.totalUsageOfTheDay.id;
    private static final int __ID_dateNumber = AppInfoOfflineJsonPojo_.dateNumber.id;
    private static final int __ID_totalUnlockCount = AppInfoOfflineJsonPojo_.totalUnlockCount.id;

    public AppInfoOfflineJsonPojoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppInfoOfflineJsonPojo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(eternal_AppInfoOfflineJsonPojo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(eternal_AppInfoOfflineJsonPojo entity) {
        String date = entity.getDate();
        // A null date is sent with property id 0 in place of __ID_date, so no date value is
        // written for it; allAppListJson below follows the same rule.
        int __id3 = date != null ? __ID_date : 0;
        String allAppListJson = entity.getAllAppListJson();
        int __id6 = allAppListJson != null ? __ID_allAppListJson : 0;

        // Only two of the four string slots are used; the other two carry id 0 and null. After
        // them, dateMilli, totalUsageOfTheDay, dateNumber, monthNumber and totalUnlockCount each
        // follow their own id, and every remaining slot is 0.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id3, date, __id6, allAppListJson, 0, null, 0, null,
                __ID_dateMilli, entity.getDateMilli(),
                __ID_totalUsageOfTheDay, entity.getTotalUsageOfTheDay(), __ID_dateNumber, entity.getDateNumber(),
                __ID_monthNumber, entity.getMonthNumber(), __ID_totalUnlockCount, entity.getTotalUnlockCount(), 0,
                0, 0, 0, 0, 0);
        // Storing the returned id on the object means a later put of the same object refers to the
        // stored record rather than adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<eternal_AppInfoOfflineJsonPojo> {
        @Override
        public Cursor<eternal_AppInfoOfflineJsonPojo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppInfoOfflineJsonPojoCursor(tx, cursor, boxStore);
        }
    }
}
