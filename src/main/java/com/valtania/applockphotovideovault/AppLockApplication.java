/*
 * Holds the one application object that other code reaches through getInstance. It registers with
 * JobManager a creator that builds LockJob only for the tag "job_demo_tag", and wraps a few
 * preference reads and writes. The secret question index and answer hash go to Preferences and are
 * committed at once. showSecretConfig lives only in memory, so it is false again whenever the
 * process restarts.
 */
package com.valtania.applockphotovideovault;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evernote.android.job.JobManager;
import com.valtania.applockphotovideovault.service.LockJob;
import com.valtania.applockphotovideovault.util.Preferences;

public class AppLockApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    private static AppLockApplication instance;

    public boolean lockStarted = false;
    private boolean showSecretConfig = false;

    public static AppLockApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The creator returns null for every other tag, so it supplies no job for them.
        JobManager.create(this).addJobCreator(tag -> "job_demo_tag".equals(tag) ? new LockJob() : null);
    }

    /**
     * Starts the home screen in a new task, then finishes activity so it leaves the back stack.
     */
    public void goHome(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        activity.finish();
    }

    public boolean shouldShowSecretConfig() {
        return this.showSecretConfig;
    }

    public void setShowSecretConfig(boolean show) {
        this.showSecretConfig = show;
    }

    public void setSecretAnswer(String answerHash) {
        new Preferences(this).put(R.string.pref_secret_answer, answerHash).commit();
    }

    public int getSecretQuestionIndex() {
        // Returns -1 when no question has been chosen yet.
        return new Preferences(this).getInt(R.string.pref_secret_question, -1);
    }

    public void setSecretQuestionIndex(int index) {
        new Preferences(this).put(R.string.pref_secret_question, index).commit();
    }
}
