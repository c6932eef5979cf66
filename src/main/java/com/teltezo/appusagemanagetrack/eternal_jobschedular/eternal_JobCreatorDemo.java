/*
 * Maps job tags to jobs for the library: the demo tag builds a new eternal_DemoSyncJob, and any
 * other tag returns null.
 */
package com.teltezo.appusagemanagetrack.eternal_jobschedular;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class eternal_JobCreatorDemo implements JobCreator {
    @Override
    public Job create(String tag) {
        switch (tag) {
            case eternal_DemoSyncJob.TAG:
                return new eternal_DemoSyncJob();
            default:
                return null;
        }
    }
}
