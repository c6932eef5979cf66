package com.teltezo.appusagemanagetrack;

import org.junit.runner.notification.RunListener;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Runs before any test: a zone where it is about midday now, so that hours fed as "earlier" fall on today. */
public class eternal_Midday extends RunListener {
    public eternal_Midday() {
        int hour = (int) (TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()) % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour)));
    }
}
