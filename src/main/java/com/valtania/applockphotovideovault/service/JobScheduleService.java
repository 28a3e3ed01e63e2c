/*
 * A platform JobScheduler job that only starts LockService. Returning false from both callbacks
 * reports no work still running and asks for no retry when the job is stopped.
 */
package com.valtania.applockphotovideovault.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class JobScheduleService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        startService(new Intent(this, LockService.class));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
