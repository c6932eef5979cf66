/*
 * Drives fragments and adapters that have no screen of their own, inside a bare compat activity
 * under Robolectric. Each part is swapped into the activity's content view through show. That
 * helper commits at once and then lets the main looper run its queued work, so views exist before
 * any assertion reads them. The pager fragment gets a class-list adapter, and its tabs and child
 * pages are checked. The daily-usage fragment gets a parcelled app with three usage entries, and
 * its seven-row list is checked. A standalone pager with the timer adapter is checked for its two
 * tab titles.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.adapter.eternal_CustomizeFloatingTimerAdapter;
import com.teltezo.appusagemanagetrack.adapter.eternal_FragmentsClassesPagerAdapter;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.pojo.UsageInstanceDailyDetailPojo;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parts no screen hosts: pager fragment, class pager, user detail, one app's week, timer tab titles. */
@RunWith(RobolectricTestRunner.class)
public class eternal_PagerFragmentTest {
    @Test
    public void partsBuildAndOpenWithTheirLayouts() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        eternal_PagerFragment pagerFragment = new eternal_PagerFragment();
        show(host, pagerFragment);
        ViewPager pager = pagerFragment.getView().findViewById(R.id.pager);
        // The pager fragment leaves its pager without an adapter, so the caller must set one.
        assertNull(pager.getAdapter());
        // Two page classes give two tabs and two child fragments, created in list order on the
        // fragment's child manager.
        pager.setAdapter(new eternal_FragmentsClassesPagerAdapter(pagerFragment.getChildFragmentManager(), host,
                Arrays.asList(eternal_UserDetailFragment.class, eternal_PagerFragment.class)));
        settle();
        assertEquals(2, ((TabLayout) pagerFragment.getView().findViewById(R.id.tabs)).getTabCount());
        List<Fragment> pages = pagerFragment.getChildFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof eternal_UserDetailFragment && pages.get(1) instanceof eternal_PagerFragment);
        assertEquals("User details\n", eternal_TestHost.texts(pages.get(0).getView()));

        List<String> week = Util.getLastWeekFromYesterdayDate();
        eternal_AppInfo info = new eternal_AppInfo();
        info.appname = "Chat";
        // Two entries share the date at index 6 and one falls on index 0; the two same-day entries
        // are summed, 20 + 25 = 45 minutes.
        info.usageInstanceDailyDetailPojoList = Arrays.asList(day(week.get(6), 20), day(week.get(6), 25), day(week.get(0), 5));
        Bundle args = new Bundle();
        args.putParcelable("appInfo", info);
        eternal_DailyUsageInstanceFragment appWeek = new eternal_DailyUsageInstanceFragment();
        appWeek.setArguments(args);
        show(host, appWeek);
        assertEquals("Chat", ((TextView) appWeek.getView().findViewById(R.id.app_name)).getText().toString());
        RecyclerView days = appWeek.getView().findViewById(R.id.content_list);
        // The list holds seven rows, one per day, even though only two days have entries.
        assertEquals(7, days.getAdapter().getItemCount());
        // The first row shows the day at index 6: characters 5 and 6 of its date string, then the
        // full date, then the 45 minutes summed above.
        assertEquals(week.get(6).substring(5, 7) + "\n" + week.get(6) + "\n 45m\n", eternal_TestHost.texts(days.getChildAt(0)));
        TextView circle = days.getChildAt(0).findViewById(R.id.date_initial);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        circle.draw(canvas);
        // The circle is drawn once at its current size, then laid out explicitly to that same size
        // and drawn again.
        circle.layout(0, 0, circle.getWidth(), circle.getHeight());
        circle.draw(canvas);
        assertFalse("a drawn circle of its own size asks for no new layout", circle.isLayoutRequested());

        ViewPager timers = new ViewPager(host);
        // Even with an empty app list, the timer adapter reports two pages with fixed titles.
        timers.setAdapter(new eternal_CustomizeFloatingTimerAdapter(new ArrayList<>(), host.getSupportFragmentManager()));
        TabLayout tabs = new TabLayout(host);
        tabs.setupWithViewPager(timers);
        assertEquals("Add Applications|Set Time Limit", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText());
    }

    private static void show(AppCompatActivity host, Fragment fragment) {
        // commitNow attaches the fragment synchronously, and settle then runs the work its views
        // posted.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        settle();
    }

    private static void settle() {
        // Advancing the paused main looper by one second runs every task due in that window,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static UsageInstanceDailyDetailPojo day(String date, int minutes) {
        UsageInstanceDailyDetailPojo pojo = new UsageInstanceDailyDetailPojo();
        pojo.setDate(date);
        // The long literal keeps the product in long arithmetic, so 20 minutes become 1,200,000
        // milliseconds.
        pojo.setTotalTimeInForeground(minutes * 60000L);
        return pojo;
    }
}
