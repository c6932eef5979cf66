/*
 * Drives the dashboard with two apps' sessions on yesterday and today, then checks the goal texts
 * and rings, both modes of the week chart, the day timeline, the most used and most visited apps,
 * closing the quote card and two menu items. Start and end times are given to the host helper in
 * minutes from midnight, and chart bars are compared as x:y strings with any goal line appended.
 */
package com.teltezo.appusagemanagetrack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarEntry;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

/** The dashboard: the day against the goals, the week and day charts, the week's apps, the quote, the menu. */
@RunWith(RobolectricTestRunner.class)
public class eternal_MainActivityTest {
    private static final String CHAT = "com.example.chat", MAIL = "com.example.mail";

    @Test
    public void dashboardShowsTheDayAgainstGoalsWithChartsAppsQuoteAndMenu() throws Exception {
        eternal_TestHost.grantPermissions();
        eternal_TestHost.install(CHAT, "Chat");
        eternal_TestHost.install(MAIL, "Mail");
        // Yesterday holds 60 minutes of Chat and three 5-minute Mail sessions (75 in all). Today
        // holds 15 + 10 + 5 = 30 minutes.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), yesterday = today - 86400000;
        eternal_TestHost.feed(CHAT, yesterday, 540, 600);
        eternal_TestHost.feed(MAIL, yesterday, 660, 665);
        eternal_TestHost.feed(MAIL, yesterday, 670, 675);
        eternal_TestHost.feed(MAIL, yesterday, 680, 685);
        eternal_TestHost.feed(CHAT, today, 545, 560);
        eternal_TestHost.feed(MAIL, today, 605, 615);
        eternal_TestHost.feed(CHAT, today, 620, 625);

        eternal_MainActivity main = Robolectric.buildActivity(eternal_MainActivity.class).setup().get();
        eternal_TestHost.idleUntil("the dashboard", () -> main.getSupportFragmentManager().findFragmentByTag("dashboard") != null);

        // Against the 90-minute goal, 30 minutes used leaves 1h, and the count reads 2 against an
        // unlock goal of 50.
        assertEquals("2 /50 1h\nleft /1h 30m", text(main, R.id.count) + " " + text(main, R.id.goalUnlockCountView)
                + " " + text(main, R.id.remainingTimeView) + " " + text(main, R.id.goalUsageTimeView));
        assertEquals("2.0/50.0 30.0/90.0", ring(main, R.id.unlockProgress) + " " + ring(main, R.id.usageTimeProgress));
        BarChart week = main.findViewById(R.id.chart);
        // In usage mode, yesterday's 75 minutes sit at x 6 and today's 30 at x 7, with the goal
        // line at 90 minutes.
        assertEquals("6:75 7:30 goal 90", bars(week));
        click(main, R.id.unlockCountButton);
        // The unlock mode shows today's count of 2 against a goal line of 50.
        assertEquals("7:2 goal 50", bars(week));
        click(main, R.id.usageTimeButton);
        assertEquals("6:75 7:30 goal 90", bars(week));
        // Chat at 9:05–9:20 (15 minutes) falls in the 9:00–9:30 slot, drawn at x 19. Mail at
        // 10:05–10:15 and Chat at 10:20–10:25 add up to 15 at x 21.
        assertEquals("19:15 21:15", bars(main.findViewById(R.id.timelineChart)));
        // Across both days, Chat leads on time (80 against 25 minutes) and Mail on sessions (4
        // against 3).
        assertEquals("Chat Mail", text(main, R.id.mostUsedAppLabel) + " " + text(main, R.id.mostVisitedAppLabel));

        assertEquals(eternal_NewUtil.getNextQuote(main), text(main, R.id.quoteView));
        click(main, R.id.closeButton);
        assertEquals(View.GONE, main.findViewById(R.id.quoteCard).getVisibility());
        // Closing the card also stores it as hidden.
        assertFalse(eternal_Preference.isQuoteCardVisible(main));

        shadowOf(main).clickMenuItem(R.id.action_setting);
        assertEquals(eternal_SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_category);
        eternal_TestHost.idleUntil("the usage categories", () -> main.findViewById(R.id.category_layout) != null
                && main.findViewById(R.id.category_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.category_layout).getVisibility());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks posted by the click before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String ring(Activity activity, int id) {
        CircularProgressIndicator ring = activity.findViewById(id);
        return ring.getProgress() + "/" + ring.getMaxProgress();
    }

    /** The non-empty bars as x:y, then the goal line if there is one. */
    private static String bars(BarChart chart) {
        // Casting x and y to int drops any fraction, and bars with y of zero are skipped.
        StringBuilder out = new StringBuilder();
        for (BarEntry e : chart.getData().getDataSet().getEntries()) {
            if (e.getY() > 0) out.append((int) e.getX()).append(':').append((int) e.getY()).append(' ');
        }
        for (LimitLine line : chart.getAxisLeft().getLimitLines()) {
            out.append("goal ").append((int) line.getLimit());
        }
        return out.toString().trim();
    }
}
