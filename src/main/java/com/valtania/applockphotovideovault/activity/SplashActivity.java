/*
 * Startup screen that requests runtime permissions, schedules background jobs with three
 * schedulers, starts the lock service when enabled and hands off to the next screen. onCreate does
 * not wait for the permission answer. In one pass it schedules the jobs, posts message 0 to a
 * SplashHandler and, if enabled, starts LockService. navigateToNext picks the next activity from
 * LockServiceState and forwards a deep link extra if one is present. onRequestPermissionsResult
 * reports the outcome and may ask again.
 */
package com.valtania.applockphotovideovault.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.evernote.android.job.JobRequest;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.valtania.applockphotovideovault.service.JobScheduleService;
import com.valtania.applockphotovideovault.service.LockService;
import com.valtania.applockphotovideovault.service.MyJobService;
import com.valtania.applockphotovideovault.util.LockServiceState;

public class SplashActivity extends BaseActivity {

    /**
     * Key for the single extra passed to the recurring dispatcher job.
     */
    private static final String SOME_KEY = "some_keyy";

    /**
     * Created in onCreate and sent message 0 there.
     */
    private SplashHandler handler;

    /**
     * A first launch always goes to StepActivity and drops any deep link. Later launches go to the
     * number or gesture check screen, depending on LockServiceState.isNumberLock.
     */
    final void navigateToNext() {
        Intent intent;
        if (LockServiceState.isFirstLaunch()) {
            intent = new Intent(this, StepActivity.class);
        } else if (LockServiceState.isNumberLock()) {
            // The deepLink extra is forwarded only when it is present and non-empty; an empty
            // string is treated like a missing one.
            if (getIntent().getStringExtra("deepLink") != null && !getIntent().getStringExtra("deepLink").isEmpty()) {
                intent = new Intent(this, NumberCheckActivity.class).putExtra("deepLink", getIntent().getStringExtra("deepLink"));
            } else {
                intent = new Intent(this, NumberCheckActivity.class);
            }
        } else {
            if (getIntent().getStringExtra("deepLink") != null && !getIntent().getStringExtra("deepLink").isEmpty()) {
                intent = new Intent(this, GestureCheckActivity.class).putExtra("deepLink", getIntent().getStringExtra("deepLink"));
            } else {
                intent = new Intent(this, GestureCheckActivity.class);
            }
        }
        startActivity(intent);
        // The splash screen finishes, so it is removed from the back stack behind the next screen.
        finish();
    }

    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showErrorDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * All three permissions must be granted. If any one is missing, this returns false and
     * onCreate asks for all three again.
     */
    private boolean hasAllPermissions() {
        int writeResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int readStateResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        return writeResult == PackageManager.PERMISSION_GRANTED
                && cameraResult == PackageManager.PERMISSION_GRANTED
                && readStateResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 200 is the value onRequestPermissionsResult matches. The order in this array
     * fixes the order of grantResults: storage, camera, phone state.
     */
    private void requestAllPermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasAllPermissions()) {
            requestAllPermissions();
        }

        // A job tagged job_demo_tag is built to start immediately and is scheduled on every
        // onCreate.
        new JobRequest.Builder("job_demo_tag").startNow()
                .build()
                .schedule();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            PersistableBundle extras = new PersistableBundle();
            ComponentName serviceName = new ComponentName(this, JobScheduleService.class);
            // The JobScheduler job with id 1 targets JobScheduleService. It is periodic, has no
            // idle or charging requirement and persists across reboots. Scheduling again with the
            // same id replaces the earlier job.
            JobInfo jobInfo = new JobInfo.Builder(1, serviceName)
                    .setRequiresDeviceIdle(false)
                    .setRequiresCharging(false)
                    .setPeriodic(3000)
                    .setPersisted(true)
                    .setExtras(extras)
                    .build();

            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(jobInfo);
        }

        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getApplicationContext()));

        Bundle jobExtras = new Bundle();
        jobExtras.putString(SOME_KEY, "some_valuee");

        // Schedules a recurring dispatcher job for MyJobService with a 0 to 60 second execution
        // window, a forever lifetime and exponential retry backoff. Because replaceCurrent is
        // false, an existing job with the same tag is left in place.
        dispatcher.schedule(dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-unique-tag-testtt")
                .setRecurring(true)
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(0, 60))
                .setReplaceCurrent(false)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setExtras(jobExtras)
                .build());

        // onCreate does not navigate directly; it creates the handler and posts message 0 to it.
        this.handler = new SplashHandler(this);
        Message msg = new Message();
        msg.what = 0;
        this.handler.sendMessage(msg);
        // The service starts only when LockServiceState reports it enabled; setPackage limits the
        // intent to this app.
        if (LockServiceState.isServiceEnabled()) {
            String pkgName = getPackageName();
            startService(new Intent(this, LockService.class).setPackage(pkgName));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {


        // grantResults follow the request order, so index 1 holds the CAMERA result and index 2
        // the READ_PHONE_STATE result, whatever the local names say.
        switch (requestCode) {
            case 200:
                // An empty array, as returned when the request is cancelled, skips both toasts.
                if(grantResults.length >0){
                    boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean statePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if(writePermission && readPermission && statePermission){
                        Toast.makeText(this, "Permission Granted, Now you can access this app.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission Denied, You cannot use this app.", Toast.LENGTH_LONG).show();

                        // The dialog appears only on Android M and later, and only when the system
                        // says a storage rationale should be shown. Its OK button asks for all
                        // three permissions again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showErrorDialog("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                requestAllPermissions();
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
