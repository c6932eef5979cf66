/*
 * Describes the AppInfoOfflinePojo entity to ObjectBox under entity id 1. It holds four
 * properties, a shared __INSTANCE, an id getter and the cursor factory. AppInfoOfflinePojoCursor
 * reads each property id and __ID_GETTER from these static fields, and the interface methods
 * return those same fields.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppInfoOfflinePojo_ implements EntityInfo<AppInfoOfflinePojo> {
    @Override
    public Class<AppInfoOfflinePojo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "AppInfoOfflinePojo";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final String __DB_NAME = "AppInfoOfflinePojo";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AppInfoOfflinePojo";

    public static final AppInfoOfflinePojo_ __INSTANCE = new AppInfoOfflinePojo_();

    /**
     * The arguments after __INSTANCE are the position in __ALL_PROPERTIES, then the property id
     * used by the cursor. The ids here run 1, 2, 4, 5, so totalAppForgroundTime at position 2 has
     * id 4. The true flag marks id as the id property.
     */
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property packageName = new Property(__INSTANCE, 1, 2, String.class, "packageName");
    public static final Property totalAppForgroundTime = new Property(__INSTANCE, 2, 4, long.class, "totalAppForgroundTime");
    public static final Property appLaunchCount = new Property(__INSTANCE, 3, 5, int.class, "appLaunchCount");

    public static final Property __ID_PROPERTY = id;

    /**
     * __ID_PROPERTY is the same object as id, so the array still lists the four properties in
     * position order 0 to 3.
     */
    public static final Property[] __ALL_PROPERTIES = {
        __ID_PROPERTY,
        packageName,
        totalAppForgroundTime,
        appLaunchCount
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
    public IdGetter<AppInfoOfflinePojo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppInfoOfflinePojo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "AppInfoOfflinePojo";
    }

    public static final Class<AppInfoOfflinePojo> __ENTITY_CLASS = AppInfoOfflinePojo.class;

    public static final CursorFactory<AppInfoOfflinePojo> __CURSOR_FACTORY = new AppInfoOfflinePojoCursor.Factory();
    static final AppInfoOfflinePojoIdGetter __ID_GETTER = new AppInfoOfflinePojoIdGetter();

    static final class AppInfoOfflinePojoIdGetter implements IdGetter<AppInfoOfflinePojo> {
        @Override
        public long getId(AppInfoOfflinePojo entity) {
            return entity.getId();
        }
    }
}
