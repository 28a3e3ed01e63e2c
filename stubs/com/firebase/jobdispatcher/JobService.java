// Stand-in for Firebase JobDispatcher: jobs run at once.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    /**
     * Runs the job; stops this start when onStartJob has no work left.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The job always gets empty parameters; Firebase passes the scheduled job's own.
        if (!onStartJob(new JobParameters())) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
