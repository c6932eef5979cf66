/*
 * Writes AppInfoOfflinePojo objects into an ObjectBox store. It takes property ids from
 * AppInfoOfflinePojo_ and passes the entity's package name, foreground time and launch count to
 * one collect313311 call, then sets the returned id on the entity. Factory lets
 * AppInfoOfflinePojo_ hand out this cursor.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AppInfoOfflinePojoCursor extends Cursor<AppInfoOfflinePojo> {
    private static final AppInfoOfflinePojo_.AppInfoOfflinePojoIdGetter ID_GETTER = AppInfoOfflinePojo_.__ID_GETTER;
    private static final int __ID_packageName = AppInfoOfflinePojo_.packageName.id;
    private static final int __ID_totalAppForgroundTime = AppInfoOfflinePojo_.totalAppForgroundTime.id;
    private static final int __ID_appLaunchCount = AppInfoOfflinePojo_.appLaunchCount.id;

    public AppInfoOfflinePojoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppInfoOfflinePojo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppInfoOfflinePojo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AppInfoOfflinePojo entity) {
        String packageName = entity.getPackageName();
        // A null packageName is paired with id 0 instead of its property id, so no value is
        // written for it.
        int __id2 = packageName != null ? __ID_packageName : 0;

        // Only the first string slot is used. The foreground time and launch count follow with
        // their ids, and every later slot is 0 or null.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, packageName, 
                0, null, 0, null, 0, null, __ID_totalAppForgroundTime, entity.getTotalAppForgroundTime(), 
                __ID_appLaunchCount, entity.getAppLaunchCount(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AppInfoOfflinePojo> {
        @Override
        public Cursor<AppInfoOfflinePojo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppInfoOfflinePojoCursor(tx, cursor, boxStore);
        }
    }
}
