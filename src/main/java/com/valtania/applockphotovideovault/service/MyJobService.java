/*
 * A Firebase JobDispatcher job that only starts LockService. Returning false from both callbacks
 * says the work is done and needs no retry when stopped.
 */
package com.valtania.applockphotovideovault.service;

import android.content.Intent;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters job) {
        startService(new Intent(this, LockService.class));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
