/*
 * Drives the usage report across its three pager tabs: today's grouped timeline, each app against
 * its limit with its session list, and the past week. Sessions and limits are stored and the usage
 * data is calculated before launch. Each page's list is found through its fragment's tag, and the
 * main looper is idled for a second after every action so posted work settles.
 */
package com.teltezo.appusagemanagetrack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_DailyAppUsageInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** The usage report: the day's grouped timeline, each app against its limit and its sessions, the week. */
@RunWith(RobolectricTestRunner.class)
public class eternal_UsageReportActivityTest {
    private static final String CHAT = "com.example.chat", MAIL = "com.example.mail";

    @Test
    public void tabsShowTimelineAppLimitsSessionsAndWeek() throws Exception {
        eternal_TestHost.grantPermissions();
        eternal_TestHost.install(CHAT, "Chat");
        eternal_TestHost.install(MAIL, "Mail");
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), yesterday = today - 86400000;
        eternal_TestHost.feed(CHAT, yesterday, 540, 570);
        eternal_TestHost.feed(MAIL, yesterday, 600, 605);
        eternal_TestHost.feed(MAIL, yesterday, 610, 615);
        // Today holds Chat at 9:00–9:04, Mail at 9:05–9:08 and Chat at 9:10–9:25, with gaps of 1
        // and 2 minutes between them.
        eternal_TestHost.feed(CHAT, today, 540, 544);
        eternal_TestHost.feed(MAIL, today, 545, 548);
        eternal_TestHost.feed(CHAT, today, 550, 565);
        eternal_Preference.setAppUsageTimeLimit(eternal_TestHost.app(), 20 * 60000L, CHAT);
        eternal_Preference.setAppUsageTimeLimit(eternal_TestHost.app(), 2 * 60000L, MAIL);
        eternal_NewUtil.calculateUsageData(eternal_TestHost.app());

        ActivityController<eternal_UsageReportActivity> controller = Robolectric.buildActivity(eternal_UsageReportActivity.class).setup();
        eternal_UsageReportActivity report = controller.get();
        settle();
        RecyclerView day = list(report, 0);
        assertEquals(2, day.getAdapter().getItemCount());
        View group = day.findViewHolderForAdapterPosition(0).itemView;
        // The first group starts at 09:00 and reads 10m: 4 + 1 + 3 + 2 minutes of apps and gaps.
        // The 15-minute Chat session forms the second group.
        assertEquals("09:00 AM\n10m\n", eternal_TestHost.texts(group));
        assertEquals(2, ((ViewGroup) group.findViewById(R.id.image_group)).getChildCount());
        group.performClick();
        settle();
        assertTrue(eternal_TestHost.texts(day.findViewHolderForAdapterPosition(0).itemView).matches(
                "(?s)Chat\n09:00 AM\n4m\nHappy Time\n.*Mail\n09:05 AM\n3m\nHappy Time\n.*"));
        shadowOf(report).clickMenuItem(R.id.action_reverse);
        settle();
        // Reversing the order puts the 09:10 Chat session first.
        assertEquals("Chat\n09:10 AM\n15m\n", eternal_TestHost.texts(list(report, 0).findViewHolderForAdapterPosition(0).itemView));
        shadowOf(report).clickMenuItem(R.id.action_info);
        settle();
        assertTrue(report.getFragmentManager().findFragmentByTag("helpDialog") != null);

        ((TabLayout) report.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        RecyclerView apps = list(report, 1);
        // Chat has used 19 of its 20 minutes, and its bar shows 19/20 in orange. Mail is over its
        // 2-minute limit at 3 minutes, and its bar shows 2/3 in red.
        assertEquals("Chat 19m used out of 20 mins 19/20 " + R.drawable.custom_progressbar_orange
                + "|Mail 3m used out of 2 mins 2/3 " + R.drawable.custom_progressbar_red, row(apps, 0) + "|" + row(apps, 1));
        controller.pause().stop().start().resume();
        settle();
        // A stop and resume must not add a second item decoration to the list.
        assertEquals(1, apps.getItemDecorationCount());

        List<Runnable> loading = new ArrayList<>();
        // Queues the session screen's AsyncTask work instead of running it, so back can be pressed
        // while loading.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        eternal_DailyAppUsageInstance sessions = eternal_TestHost.follow(report, eternal_DailyAppUsageInstance.class);
        sessions.onBackPressed();
        // While loading is pending, back is refused and a toast asks the user to wait.
        assertFalse(sessions.isFinishing());
        assertEquals("Please Wait for few Seconds", ShadowToast.getTextOfLatestToast());
        loading.forEach(Runnable::run);
        settle();
        assertEquals("You Hit Chat 2", ((TextView) sessions.findViewById(R.id.app_name_message)).getText() + " "
                + ((TextView) sessions.findViewById(R.id.count)).getText());
        assertTrue(eternal_TestHost.texts(sessions.findViewById(R.id.content_list)).matches("(?s).*Chat\n09:00 AM\n4m\n.*Chat\n09:10 AM\n15m\n.*"));
        sessions.onBackPressed();
        // Once loading is done, back closes the screen.
        assertTrue(sessions.isFinishing());

        ((TabLayout) report.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle();
        // The week tab shows yesterday only: Chat with 1 session of 30 minutes, and Mail with 2
        // sessions totalling 10 minutes.
        assertEquals("Chat\n1\n30 minutes\nMail\n2\n10 minutes\n", eternal_TestHost.texts(list(report, 2)));
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView list(eternal_UsageReportActivity report, int page) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form.
        return report.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page)
                .getView().findViewById(R.id.content_list);
    }

    /** A per-app row: its texts, its bar and the bar's colour. */
    private static String row(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        ProgressBar bar = row.findViewById(R.id.progress);
        return eternal_TestHost.texts(row).replace('\n', ' ') + bar.getProgress() + "/" + bar.getMax() + " "
                + shadowOf(bar.getProgressDrawable()).getCreatedFromResId();
    }
}
