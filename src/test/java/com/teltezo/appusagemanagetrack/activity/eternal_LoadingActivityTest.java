/*
 * Checks that the loading screen shows one of the addiction quotes while it computes the day's
 * data, then finishes, leaving the fed usage total in the shared data singleton.
 */
package com.teltezo.appusagemanagetrack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_CompleteDataSingleton;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class eternal_LoadingActivityTest {
    @Test
    public void showsAQuoteWhileComputingTodayThenCloses() throws Exception {
        eternal_TestHost.grantPermissions();
        long usage = eternal_TestHost.feedHistory();
        // Clearing the singleton first ensures that the total read at the end was computed by this
        // launch.
        eternal_CompleteDataSingleton.getInstance().setCompleteData(null);
        eternal_LoadingActivity loading = Robolectric.buildActivity(eternal_LoadingActivity.class).setup().get();
        String quote = ((TextView) loading.findViewById(R.id.quotes)).getText().toString();
        assertTrue(quote, Arrays.asList(loading.getResources().getStringArray(R.array.addiction_quotes)).contains(quote));
        // The work finishes off the main thread, so the test waits on isFinishing instead of
        // asserting at once.
        eternal_TestHost.idleUntil("the loading screen to finish", loading::isFinishing);
        assertTrue(loading.isFinishing());
        assertEquals(usage, eternal_CompleteDataSingleton.getInstance().getCompleteData().totalUsageTime);
    }
}
