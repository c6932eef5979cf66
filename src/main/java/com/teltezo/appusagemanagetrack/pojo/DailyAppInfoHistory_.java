/*
 * Describes eternal_DailyAppInfoHistory to ObjectBox under entity id 3. It holds five properties
 * built from one shared __INSTANCE, an id getter that reads the public id field, and the cursor
 * factory. DailyAppInfoHistoryCursor reads property ids and __ID_GETTER from here when it is
 * initialised, and the interface methods return these static fields.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DailyAppInfoHistory_ implements EntityInfo<eternal_DailyAppInfoHistory> {
    @Override
    public Class<eternal_DailyAppInfoHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "eternal_DailyAppInfoHistory";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * The names returned by getEntityName and getDbName repeat this text, so they must be kept the
     * same.
     */
    public static final String __DB_NAME = "eternal_DailyAppInfoHistory";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "eternal_DailyAppInfoHistory";

    public static final DailyAppInfoHistory_ __INSTANCE = new DailyAppInfoHistory_();

    /**
     * Each Property gets its position in __ALL_PROPERTIES and its property id, and here the id is
     * always the position plus one: data at position 4 has id 5. The true flag marks id as the id
     * property.
     */
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property date = new Property(__INSTANCE, 1, 2, String.class, "date");
    public static final Property usage = new Property(__INSTANCE, 2, 3, long.class, "usage");
    public static final Property unlockCount = new Property(__INSTANCE, 3, 4, int.class, "unlockCount");
    public static final Property data = new Property(__INSTANCE, 4, 5, String.class, "data");

    public static final Property __ID_PROPERTY = id;

    public static final Property[] __ALL_PROPERTIES = {
        id,
        date,
        usage,
        unlockCount,
        data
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
    public IdGetter<eternal_DailyAppInfoHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<eternal_DailyAppInfoHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "eternal_DailyAppInfoHistory";
    }

    public static final Class<eternal_DailyAppInfoHistory> __ENTITY_CLASS = eternal_DailyAppInfoHistory.class;

    public static final CursorFactory<eternal_DailyAppInfoHistory> __CURSOR_FACTORY = new DailyAppInfoHistoryCursor.Factory();
    static final DailyAppInfoHistoryIdGetter __ID_GETTER = new DailyAppInfoHistoryIdGetter();

    /**
     * Reads the public id field directly, and the cursor's getId goes through this.
     */
    static final class DailyAppInfoHistoryIdGetter implements IdGetter<eternal_DailyAppInfoHistory> {
        @Override
        public long getId(eternal_DailyAppInfoHistory entity) {
            return entity.id;
        }
    }
}
