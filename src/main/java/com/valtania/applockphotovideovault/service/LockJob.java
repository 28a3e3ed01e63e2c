/*
 * An android-job job that starts LockService each time it runs and always reports success, so the
 * library never treats a run as failed.
 */
package com.valtania.applockphotovideovault.service;

import android.content.Intent;

import com.evernote.android.job.Job;

public class LockJob extends Job {
    @Override
    protected Result onRunJob(Params params) {
        getContext().startService(new Intent(getContext(), LockService.class));
        return Result.SUCCESS;
    }
}
