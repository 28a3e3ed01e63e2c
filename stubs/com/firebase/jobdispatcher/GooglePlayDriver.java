// Stand-in for Firebase JobDispatcher: jobs run at once.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

public final class GooglePlayDriver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    int schedule(Job job) {
        // Starts the service at once; Firebase's driver waits for the job's trigger.
        this.context.startService(new Intent(this.context, job.service).putExtras(job.extras));
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }
}
