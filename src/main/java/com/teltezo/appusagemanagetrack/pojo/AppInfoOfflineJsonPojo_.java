/*
 * Describes the eternal_AppInfoOfflineJsonPojo entity to ObjectBox: its name, entity id 2, its
 * eight Property objects, how to read an object's id and which factory builds its cursor. One
 * shared __INSTANCE is created, and the Property fields and __ALL_PROPERTIES are built from it.
 * The cursor class reads property ids and __ID_GETTER from here when it is initialised. The
 * interface methods only return these static values.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppInfoOfflineJsonPojo_ implements EntityInfo<eternal_AppInfoOfflineJsonPojo> {
    @Override
    public Class<eternal_AppInfoOfflineJsonPojo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "eternal_AppInfoOfflineJsonPojo";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * The database name, the entity name and the literals returned by getEntityName and getDbName
     * are the same text, so a change to one must be made to all of them.
     */
    public static final String __DB_NAME = "eternal_AppInfoOfflineJsonPojo";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "eternal_AppInfoOfflineJsonPojo";

    /**
     * __INSTANCE is declared before the Property fields because each Property is given it, and
     * static fields are initialised in source order.
     */
    public static final AppInfoOfflineJsonPojo_ __INSTANCE = new AppInfoOfflineJsonPojo_();

    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id the
     * cursor uses in put, and the two differ. For example, date sits at position 1 with id 3, and
     * allAppListJson sits at position 7 with id 2.
     */
    public static final Property date = new Property(__INSTANCE, 1, 3, String.class, "date");
    public static final Property dateMilli = new Property(__INSTANCE, 2, 4, long.class, "dateMilli");
    public static final Property dateNumber = new Property(__INSTANCE, 3, 7, int.class, "dateNumber");
    public static final Property monthNumber = new Property(__INSTANCE, 4, 8, int.class, "monthNumber");
    public static final Property totalUsageOfTheDay = new Property(__INSTANCE, 5, 5, long.class, "totalUsageOfTheDay");
    public static final Property totalUnlockCount = new Property(__INSTANCE, 6, 6, int.class, "totalUnlockCount");
    public static final Property allAppListJson = new Property(__INSTANCE, 7, 2, String.class, "allAppListJson");

    public static final Property __ID_PROPERTY = id;

    public static final Property[] __ALL_PROPERTIES = {
        id,
        date,
        dateMilli,
        dateNumber,
        monthNumber,
        totalUsageOfTheDay,
        totalUnlockCount,
        allAppListJson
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
    public IdGetter<eternal_AppInfoOfflineJsonPojo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<eternal_AppInfoOfflineJsonPojo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "eternal_AppInfoOfflineJsonPojo";
    }

    public static final Class<eternal_AppInfoOfflineJsonPojo> __ENTITY_CLASS = eternal_AppInfoOfflineJsonPojo.class;

    public static final CursorFactory<eternal_AppInfoOfflineJsonPojo> __CURSOR_FACTORY = new AppInfoOfflineJsonPojoCursor.Factory();
    static final AppInfoOfflineJsonPojoIdGetter __ID_GETTER = new AppInfoOfflineJsonPojoIdGetter();

    static final class AppInfoOfflineJsonPojoIdGetter implements IdGetter<eternal_AppInfoOfflineJsonPojo> {
        @Override
        public long getId(eternal_AppInfoOfflineJsonPojo entity) {
            return entity.getId();
        }
    }
}
