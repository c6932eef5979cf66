/*
 * Describes the WeekInfo entity to ObjectBox: its property list, id property, entity id and names,
 * cursor factory and id getter. Each Property pairs a position in __ALL_PROPERTIES (0 to 4) with
 * the model property id (1 to 5) that eternal_MyObjectBox declares for WeekInfo. WeekInfoCursor
 * reads those ids when packing a put, and __INSTANCE is the object registered with the store
 * builder.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "WeekInfo".
 */
public final class WeekInfo_ implements EntityInfo<WeekInfo> {
    /**
     * Must stay above the Property fields, which all take it as their owner; static fields
     * initialise in source order, so moving it down would hand them null.
     */
    public static final WeekInfo_ __INSTANCE = new WeekInfo_();
    /**
     * Position 0, property id 1; the true argument marks it as the id property, and the name is
     * given again as the database name.
     */
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property date = new Property(__INSTANCE, 1, 2, String.class, "date");

    public static final Property usage = new Property(__INSTANCE, 2, 3, long.class, "usage");

    public static final Property unlockCount = new Property(__INSTANCE, 3, 4, int.class, "unlockCount");

    public static final Property data = new Property(__INSTANCE, 4, 5, String.class, "data");

    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            date,
            usage,
            unlockCount,
            data
    };

    public static final Property __ID_PROPERTY = id;

    /**
     * Has to equal the entity id 4 declared for WeekInfo in eternal_MyObjectBox's model.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "WeekInfo";
    public static final Class<WeekInfo> __ENTITY_CLASS = WeekInfo.class;
    public static final String __DB_NAME = "WeekInfo";
    public static final CursorFactory<WeekInfo> __CURSOR_FACTORY = new WeekInfoCursor.Factory();
    static final WeekInfoIdGetter __ID_GETTER = new WeekInfoIdGetter();

    @Override
    public Class<WeekInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<WeekInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WeekInfo>
    getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the public id field directly; WeekInfoCursor caches this instance to answer getId.
     */
    static final class WeekInfoIdGetter implements IdGetter<WeekInfo> {
        @Override
        public long getId(WeekInfo object) {
            return object.id;
        }
    }

}
