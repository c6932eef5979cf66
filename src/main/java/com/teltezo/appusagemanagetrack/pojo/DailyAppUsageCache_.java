/*
 * Describes DailyAppUsageCache to ObjectBox under entity id 5. It has five properties, including
 * the boolean showDialog, all built from one shared __INSTANCE. DailyAppUsageCacheCursor reads its
 * property ids and __ID_GETTER from these static fields, and the interface methods return the same
 * fields.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DailyAppUsageCache_ implements EntityInfo<DailyAppUsageCache> {
    @Override
    public Class<DailyAppUsageCache> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "DailyAppUsageCache";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final String __DB_NAME = "DailyAppUsageCache";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "DailyAppUsageCache";

    /**
     * Declared before the Property fields because each of them takes it, and static fields are
     * initialised in source order.
     */
    public static final DailyAppUsageCache_ __INSTANCE = new DailyAppUsageCache_();

    /**
     * The numbers after __INSTANCE are the position in __ALL_PROPERTIES and the property id, which
     * here is always the position plus one. The true flag marks id as the id property.
     */
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property pName = new Property(__INSTANCE, 1, 2, String.class, "pName");
    public static final Property limit = new Property(__INSTANCE, 2, 3, long.class, "limit");
    /**
     * Declared as boolean here, while the cursor hands the value over as 1 or 0.
     */
    public static final Property showDialog = new Property(__INSTANCE, 3, 4, boolean.class, "showDialog");
    public static final Property lastUpdated = new Property(__INSTANCE, 4, 5, String.class, "lastUpdated");

    public static final Property __ID_PROPERTY = id;

    public static final Property[] __ALL_PROPERTIES = {
        id,
        pName,
        limit,
        showDialog,
        lastUpdated
    };

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DailyAppUsageCache> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DailyAppUsageCache> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "DailyAppUsageCache";
    }

    public static final Class<DailyAppUsageCache> __ENTITY_CLASS = DailyAppUsageCache.class;

    public static final CursorFactory<DailyAppUsageCache> __CURSOR_FACTORY = new DailyAppUsageCacheCursor.Factory();
    static final DailyAppUsageCacheIdGetter __ID_GETTER = new DailyAppUsageCacheIdGetter();

    /**
     * Reads the package-private id field, and the cursor's getId delegates here.
     */
    static final class DailyAppUsageCacheIdGetter implements IdGetter<DailyAppUsageCache> {
        @Override
        public long getId(DailyAppUsageCache entity) {
            return entity.id;
        }
    }
}
