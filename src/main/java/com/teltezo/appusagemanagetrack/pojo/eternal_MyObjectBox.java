/*
 * Sets up the ObjectBox store. builder() creates a BoxStoreBuilder from the binary model that
 * getModel() assembles, then registers the five entity info singletons. The model gives each
 * entity a numeric id and a long uid, and each property an id, a uid, a type code and flags. It
 * also records the last entity, property, index and relation ids in use. These ids tie stored data
 * to the entity info classes, so both sides must agree; for example, WeekInfo's entity id 4 and
 * property ids 1 to 5 match WeekInfo_. Changing an id or uid here without changing its
 * counterpart, or the reverse, breaks that mapping.
 */
package com.teltezo.appusagemanagetrack.pojo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class eternal_MyObjectBox {
    public static BoxStoreBuilder builder() {
        // The model is built first because the builder is constructed from it; every entity
        // registered below also needs an entry in the model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AppInfoOfflineJsonPojo_.__INSTANCE);
        builder.entity(AppInfoOfflinePojo_.__INSTANCE);
        builder.entity(DailyAppInfoHistory_.__INSTANCE);
        builder.entity(DailyAppUsageCache_.__INSTANCE);
        builder.entity(WeekInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records entity 5 with its uid as the last entity id, the same pair later declared for
        // DailyAppUsageCache.
        modelBuilder.lastEntityId(5, 2857601524129199213L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

// AppInfoOfflineJsonPojo
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("eternal_AppInfoOfflineJsonPojo");
        // The last property id is 8, the highest id among the properties below, even though they
        // are not declared in id order.
        entityBuilder.id(2, 5245906804588909551L).lastPropertyId(8, 6724854348495087255L);
        // Every entity in this model carries entity flag 1.
        entityBuilder.flags(1);
        // Across this model the id property carries flag 1, numeric properties carry flag 4, and
        // string properties carry no flag.
        entityBuilder.property("id", 6).id(1, 7467351983052254859L)
                .flags(1);
        entityBuilder.property("date", 9).id(3, 486650112058754965L);
        entityBuilder.property("dateMilli", 6).id(4, 2146722814630594057L)
                .flags(4);
        entityBuilder.property("dateNumber", 5).id(7, 56549988254306047L)
                .flags(4);
        entityBuilder.property("monthNumber", 5).id(8, 6724854348495087255L)
                .flags(4);
        entityBuilder.property("totalUsageOfTheDay", 6).id(5, 9164169953814072848L)
                .flags(4);
        entityBuilder.property("totalUnlockCount", 5).id(6, 6083113647332931459L)
                .flags(4);
        entityBuilder.property("allAppListJson", 9).id(2, 443519547074613393L);
        entityBuilder.entityDone();

// AppInfoOfflinePojo
        entityBuilder = modelBuilder.entity("AppInfoOfflinePojo");
        // Only property ids 1, 2, 4 and 5 are declared here, with 5 recorded as the last property
        // id.
        entityBuilder.id(1, 482881732757324344L).lastPropertyId(5, 4842814431363913440L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5901106544982502464L)
                .flags(1);
        entityBuilder.property("packageName", 9).id(2, 7394268081995943901L);
        entityBuilder.property("totalAppForgroundTime", 6).id(4, 7145515722079949879L)
                .flags(4);
        entityBuilder.property("appLaunchCount", 5).id(5, 4842814431363913440L)
                .flags(4);
        entityBuilder.entityDone();

// DailyAppInfoHistory
        entityBuilder = modelBuilder.entity("eternal_DailyAppInfoHistory");
        // The entity name is the class name eternal_DailyAppInfoHistory, whose public fields match
        // these five properties.
        entityBuilder.id(3, 9116514684521452632L).lastPropertyId(5, 1916815759869190284L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1390572547672449009L)
                .flags(1);
        entityBuilder.property("date", 9).id(2, 1014781939948531931L);
        entityBuilder.property("usage", 6).id(3, 8811593898830937635L)
                .flags(4);
        entityBuilder.property("unlockCount", 5).id(4, 1982255475825223739L)
                .flags(4);
        entityBuilder.property("data", 9).id(5, 1916815759869190284L);
        entityBuilder.entityDone();

// DailyAppUsageCache
        entityBuilder = modelBuilder.entity("DailyAppUsageCache");
        // This id and uid are the same pair passed to lastEntityId at the top, so the two must
        // change together.
        entityBuilder.id(5, 2857601524129199213L).lastPropertyId(5, 7688732093771215837L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6355528397770523603L)
                .flags(1);
        entityBuilder.property("pName", 9).id(2, 3684907028919005557L);
        entityBuilder.property("limit", 6).id(3, 7104477201937923861L)
                .flags(4);
        entityBuilder.property("showDialog", 1).id(4, 4069700923554678068L)
                .flags(4);
        entityBuilder.property("lastUpdated", 9).id(5, 7688732093771215837L);
        entityBuilder.entityDone();

// WeekInfo
        entityBuilder = modelBuilder.entity("WeekInfo");
        // Entity id 4 and property ids 1 to 5 must keep matching WeekInfo_.__ENTITY_ID and the ids
        // in its Property definitions.
        entityBuilder.id(4, 1223773450331035150L).lastPropertyId(5, 4497904596499497345L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 24129781198931057L)
                .flags(1);
        entityBuilder.property("date", 9).id(2, 2098711171795252599L);
        entityBuilder.property("usage", 6).id(3, 3612361146170273946L)
                .flags(4);
        entityBuilder.property("unlockCount", 5).id(4, 6559877923431103830L)
                .flags(4);
        entityBuilder.property("data", 9).id(5, 4497904596499497345L);
        entityBuilder.entityDone();

        // Serialises the model into the byte array that the BoxStoreBuilder constructor takes.
        return modelBuilder.build();
    }

}
