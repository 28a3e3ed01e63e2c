// Stand-in for Firebase JobDispatcher (scheduler in Google Play services): jobs run at once.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

public final class GooglePlayDriver implements Driver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    /** Starts the job's service now, once. */
    @Override
    public int schedule(Job job) {
        this.context.startService(new Intent(this.context, job.getService())
                .putExtras(job.getExtras()).putExtra(JobService.TAG, job.getTag()));
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }
}
