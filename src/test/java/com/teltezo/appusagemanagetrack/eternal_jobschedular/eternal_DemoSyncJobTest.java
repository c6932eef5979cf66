/*
 * Schedules the demo sync job through the job library, runs it through the library's platform job
 * service, and checks that running it schedules a new request under the same tag. The first
 * request is read back to get its window and id. That id is handed to the service inside
 * hand-built job parameters, so the service finds the job to run.
 */
package com.teltezo.appusagemanagetrack.eternal_jobschedular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.ClipData;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v21.PlatformJobService;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class eternal_DemoSyncJobTest {
    @Test
    public void runningTheJobSchedulesItsChargingNetworkSuccessor() throws Exception {
        JobManager jobs = JobManager.instance();
        eternal_DemoSyncJob.scheduleJob();
        JobRequest first = jobs.getAllJobRequestsForTag(eternal_DemoSyncJob.TAG).iterator().next();
        // The first request uses a start of 30 seconds and an end of 40 seconds.
        assertEquals(30_000L, first.getStartMs());
        assertEquals(40_000L, first.getEndMs());

        PlatformJobService service = Robolectric.buildService(PlatformJobService.class).create().get();
        // JobParameters has no public constructor, so it is built by reflection; the thirteen
        // typed arguments must match the hidden constructor of the SDK level the tests run on.
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null), ClassParameter.from(int.class, first.getJobId()),
                ClassParameter.from(PersistableBundle.class, new PersistableBundle()), ClassParameter.from(Bundle.class, new Bundle()),
                ClassParameter.from(ClipData.class, null), ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false), ClassParameter.from(Uri[].class, null),
                ClassParameter.from(String[].class, null), ClassParameter.from(Network.class, null));
        // A true result means the job keeps running, so the test idles until the service reports
        // it finished.
        assertTrue(service.onStartJob(params));
        eternal_TestHost.idleUntil("the job to finish", () -> shadowOf(service).getIsJobFinished());

        Set<JobRequest> next = jobs.getAllJobRequestsForTag(eternal_DemoSyncJob.TAG);
        // After the run exactly one request carries the tag, with a new id, a charging
        // requirement, a connected network and the extra value.
        assertEquals(1, next.size());
        JobRequest successor = next.iterator().next();
        assertTrue(successor.getJobId() != first.getJobId());
        assertTrue(successor.requiresCharging());
        assertEquals(JobRequest.NetworkType.CONNECTED, successor.requiredNetworkType());
        assertEquals("Hello world", successor.getExtras().getString("key", null));
    }
}
