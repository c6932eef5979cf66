/*
 * Checks that a first visit to the goal challenge screen starts the challenge, and that a later
 * visit lists 21 days from the stored start, with a knot on the days already reached. It then
 * walks the two showcase overlays shown on top of the screen. The stored start date is moved back
 * 70 hours between the two launches, so the second launch reads a start three calendar days back.
 */
package com.teltezo.appusagemanagetrack.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class eternal_GoalChallengeActivityTest {
    @Test
    public void firstVisitStartsChallengeThenListsTwentyOneDaysAndShowcasesCards() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR, -70);
        eternal_GoalChallengeActivity screen = Robolectric.buildActivity(eternal_GoalChallengeActivity.class).create().get();
        // Only create runs here; the preferences must show the challenge as started, with a start
        // within five seconds of now.
        assertTrue(eternal_Preference.isGoalChallengeStart(screen));
        assertEquals(System.currentTimeMillis(), eternal_Preference.getGoalChallengeStartDate(screen), 5000);
        eternal_Preference.setGoalChallengeStartDate(screen, start.getTimeInMillis());
        screen.finish();
        screen = Robolectric.buildActivity(eternal_GoalChallengeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand so that its first rows exist as children for
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(21, list.getAdapter().getItemCount());
        SimpleDateFormat day = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertTrue(eternal_TestHost.texts(row).startsWith(day.format(start.getTime())));
            // The knot is visible on the first three days, the ones reached within the 70 hours,
            // and gone from the fourth.
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.knot).getVisibility());
            start.add(Calendar.DATE, 1);
        }

        assertEquals("Currently you're in this Category\n\nGOT IT\n", showcase(screen, 0));
        assertEquals("Now you've to achieve this Category\n\nGOT IT\n", showcase(screen, 1));
        // After both overlays are dismissed, only the screen's own layout remains under the
        // content view.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }

    /**
     * Idles half a second so the next showcase appears, checks its toast for the item position,
     * then clicks the overlay at child index 1 of the content view and returns the overlay's
     * texts.
     */
    private static String showcase(Activity screen, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals("Item #" + position, ShadowToast.getTextOfLatestToast());
        ViewGroup content = screen.findViewById(android.R.id.content);
        View item = content.getChildAt(1);
        item.performClick();
        return eternal_TestHost.texts(item);
    }
}
