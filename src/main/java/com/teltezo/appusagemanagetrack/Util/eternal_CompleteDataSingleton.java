/*
 * Process-wide cache for one eternal_CompleteDataPojo that expires ten minutes after it was last
 * stored.
 */
package com.teltezo.appusagemanagetrack.Util;

import com.teltezo.appusagemanagetrack.pojo.eternal_CompleteDataPojo;

public class eternal_CompleteDataSingleton {
    private static final eternal_CompleteDataSingleton ourInstance = new eternal_CompleteDataSingleton();
    private eternal_CompleteDataPojo completeData;
    private final long MAX_LAST_UPDATED_TIME_INTERVAL = 10 * 60 * 1000;
    private long lastUpdated;
    public boolean isDataUpdated = true;

    public static eternal_CompleteDataSingleton getInstance() {
        return ourInstance;
    }

    private eternal_CompleteDataSingleton() {
        // Starting at 0 makes getCompleteData return null until the first setCompleteData, because
        // the current time is far more than 10 minutes after the epoch.
        lastUpdated = 0;
    }

    public eternal_CompleteDataPojo getCompleteData() {
        // Expired data yields null rather than the stale object, so callers must rebuild it and
        // call setCompleteData again.
        if (System.currentTimeMillis() - lastUpdated > MAX_LAST_UPDATED_TIME_INTERVAL)
            return null;
        return completeData;
    }

    public void setCompleteData(eternal_CompleteDataPojo data) {
        this.completeData = data;
        lastUpdated = System.currentTimeMillis();
    }
}
