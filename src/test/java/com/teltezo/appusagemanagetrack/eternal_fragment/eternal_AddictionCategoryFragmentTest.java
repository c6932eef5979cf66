/*
 * Tests how the category fragment bands a past week of usage. feedWeek clears stored WeekInfo
 * records and shadow usage events, then writes seven days of sessions for two installed apps. The
 * intro activity is built with its AsyncTasks either held in a PausedExecutorService or released
 * after setup. Once loading ends, the raised card and the description are checked. The tests also
 * cover a back press during loading, both sides of each band edge, and a week that is still stored
 * when the activity is destroyed before its task runs.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.eternal_Intro.eternal_IntroActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_MyApplication;
import com.teltezo.appusagemanagetrack.eternal_TestHost;
import com.teltezo.appusagemanagetrack.pojo.WeekInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_AddictionCategoryFragmentTest {
    /**
     * Cards ordered from lowest band to highest; bandBoundaries picks the expected one by index.
     */
    private static final int[] CARDS = {R.id.anti_socialist_card, R.id.sane_card, R.id.socialist_card, R.id.insane_card, R.id.super_addict_card};

    /**
     * Runs before each test: grants access and installs the two launchable apps whose events
     * feedWeek writes.
     */
    @Before
    public void host() {
        eternal_TestHost.grantPermissions();
        eternal_TestHost.install("com.example.chat", "Chat");
        eternal_TestHost.install("com.example.video", "Video");
    }

    @Test
    public void bandsLastWeeksAverageAndDescribesACard() throws Exception {
        // 840 chat plus 840 video minutes is 1680 for the week, which lies in the 1470–1889 band
        // and gives the socialist card at index 2.
        feedWeek(840, 840);
        PausedExecutorService tasks = new PausedExecutorService();
        // Holding the tasks keeps the fragment in its loading state, so the back press below
        // arrives before any data.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        eternal_IntroActivity intro = Robolectric.buildActivity(eternal_IntroActivity.class).setup().get();
        Fragment category = intro.getSupportFragmentManager().findFragmentById(R.id.container);
        View root = category.getView();
        // A back key sent to the fragment's root during loading must show the wait toast and leave
        // the same fragment in the container.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Please Wait for few Seconds", ShadowToast.getTextOfLatestToast());
        assertSame(category, intro.getSupportFragmentManager().findFragmentById(R.id.container));
        tasks.runAll();
        loaded(root);

        // Expects one stored WeekInfo per day of the seven days read.
        assertEquals(7, eternal_MyApplication.getApp().getBoxStore().boxFor(WeekInfo.class).count());
        assertEquals("Based on last week, you are A DEPENDENT User", ((TextView) root.findViewById(R.id.description)).getText().toString());
        assertEquals(R.id.socialist_card, highlighted(root));
        root.findViewById(R.id.socialist_card).performClick();
        // The description dialog is a platform DialogFragment on getFragmentManager, not the
        // support manager, so that manager's pending transactions are run before the lookup.
        intro.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) intro.getFragmentManager().findFragmentByTag("categoryDescription");
        assertEquals(intro.getString(R.string.dependent_description), ((TextView) dialog.getDialog().findViewById(R.id.answer)).getText().toString());
    }

    @Test
    public void bandBoundaries() throws Exception {
        // Both sides of four edges; case i expects CARDS[(i + 1) / 2], so 1049 gives index 0, 1050
        // and 1469 give 1, 1470 and 1889 give 2, 1890 and 2309 give 3, and 2310 gives 4.
        int[] weekMinutes = {1049, 1050, 1469, 1470, 1889, 1890, 2309, 2310};
        for (int i = 0; i < weekMinutes.length; i++) {
            feedWeek(weekMinutes[i], 0);
            // Each case builds a fresh activity; setUpShown runs its load only after setup.
            View root = eternal_TestHost.setUpShown(eternal_IntroActivity.class).get()
                    .getSupportFragmentManager().findFragmentById(R.id.container).getView();
            loaded(root);
            assertEquals(weekMinutes[i] + " min", CARDS[(i + 1) / 2], highlighted(root));
        }
    }

    @Test
    public void weekLoadedAfterTheScreenClosedIsStillRead() {
        feedWeek(840, 0);
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // The activity is paused, stopped and destroyed while its task is still held; releasing
        // the task afterwards must still store all seven days.
        Robolectric.buildActivity(eternal_IntroActivity.class).setup().pause().stop().destroy();
        tasks.runAll();
        assertEquals(7, eternal_MyApplication.getApp().getBoxStore().boxFor(WeekInfo.class).count());
    }

    /**
     * Each call first clears the shadow events and the WeekInfo box. Day d's session starts d days
     * and 10 hours before now. Chat minutes are split evenly, with the remainder on day 1: 1049
     * gives 149 a day, and day 1 gets 155.
     */
    private static void feedWeek(long chatMinutes, long videoMinutes) {
        ShadowUsageStatsManager.reset();
        eternal_MyApplication.getApp().getBoxStore().boxFor(WeekInfo.class).removeAll();
        long now = System.currentTimeMillis(), min = TimeUnit.MINUTES.toMillis(1);
        for (int d = 1; d <= 7; d++) {
            long start = now - TimeUnit.DAYS.toMillis(d) - TimeUnit.HOURS.toMillis(10);
            long chat = chatMinutes / 7 + (d == 1 ? chatMinutes % 7 : 0);
            eternal_TestHost.feed("com.example.chat", start, start + chat * min);
            if (videoMinutes > 0) {
                // The video session starts 5 minutes after chat ends, so the two never overlap;
                // its integer division drops any remainder of videoMinutes / 7.
                eternal_TestHost.feed("com.example.video", start + (chat + 5) * min, start + (chat + 5 + videoMinutes / 7) * min);
            }
        }
    }

    private static void loaded(View root) throws InterruptedException {
        eternal_TestHost.idleUntil("the usage category to load", () -> root.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
    }

    /**
     * Returns the first card whose elevation is 12, or 0 when none is raised.
     */
    private static int highlighted(View root) {
        for (int id : CARDS) {
            if (((CardView) root.findViewById(id)).getCardElevation() == 12) return id;
        }
        return 0;
    }
}
