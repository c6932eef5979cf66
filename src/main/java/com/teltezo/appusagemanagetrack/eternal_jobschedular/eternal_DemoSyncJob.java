/*
 * A background job for the android-job library, identified by TAG. scheduleJob queues a first run
 * 30 to 40 seconds out; each run then schedules another with the same tag but with charging and
 * network requirements, so once started the job keeps rescheduling itself. The other private
 * helpers build periodic, exact, immediate and cancel requests for the same tag.
 */
package com.teltezo.appusagemanagetrack.eternal_jobschedular;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.concurrent.TimeUnit;

public class eternal_DemoSyncJob extends Job {

    /**
     * Matched by the job creator to build this job.
     */
    static final String TAG = "job_demo_tag";

    /**
     * Always schedules the next run before reporting success.
     */
    @Override
    protected Result onRunJob(Params params) {
        scheduleAdvancedJob();
        return Result.SUCCESS;
    }

    public static void scheduleJob() {
        new JobRequest.Builder(eternal_DemoSyncJob.TAG)
                .setExecutionWindow(30_000L, 40_000L)
                .build()
                .schedule();
    }


    private void scheduleAdvancedJob() {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("key", "Hello world");

        // setUpdateCurrent(true) replaces a pending job with this tag, and enforced requirements
        // keep it waiting until the device charges and is connected; failed runs back off from 5
        // seconds exponentially.
        new JobRequest.Builder(eternal_DemoSyncJob.TAG)
                .setExecutionWindow(30_000L, 40_000L)
                .setBackoffCriteria(5_000L, JobRequest.BackoffPolicy.EXPONENTIAL)
                .setRequiresCharging(true)
                .setRequiresDeviceIdle(false)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExtras(extras)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    private void schedulePeriodicJob() {
        // Every 15 minutes, with a 5-minute flex window.
        new JobRequest.Builder(eternal_DemoSyncJob.TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                .build()
                .schedule();
    }

    private void scheduleExactJob() {
        new JobRequest.Builder(eternal_DemoSyncJob.TAG)
                .setExact(20_000L)
                .build()
                .schedule();
    }

    private void runJobImmediately() {
        new JobRequest.Builder(eternal_DemoSyncJob.TAG)
                .startNow()
                .build()
                .schedule();
    }

    private void cancelJob(int jobId) {
        JobManager.instance().cancel(jobId);
    }

}
