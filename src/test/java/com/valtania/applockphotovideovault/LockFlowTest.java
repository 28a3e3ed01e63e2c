/*
 * End-to-end lock flows: setting a PIN on first launch, checking it on later launches, gesture
 * locks, permission answers, the lock service prompting over a locked package, and intruder
 * recording. The service flow runs a real LockService against Robolectric's usage stats. It feeds
 * ACTIVITY_RESUMED events and advances the looper so that the 500 ms poll sees each switch.
 */
package com.valtania.applockphotovideovault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtania.applockphotovideovault.activity.*;
import com.valtania.applockphotovideovault.service.*;
import com.valtania.applockphotovideovault.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

public class LockFlowTest extends AppTest {
    private static final String BANK = "com.example.bank";

    /**
     * Goes from the splash screen to the setup step, checks that a two-digit PIN is refused with a
     * toast, saves 1234, and returns the main screen the step opens; the other tests rely on 1234
     * being the PIN.
     */
    static LockMainActivity setPin() throws Exception {
        start(SplashActivity.class, null);
        StepActivity step = (StepActivity) follow();
        ((EditText) step.findViewById(R.id.et_password)).setText("12");
        click(step, R.id.btn_save);
        assertEquals("Use at least 4 digits or a longer gesture", ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.et_password)).setText("1234");
        click(step, R.id.btn_save);
        return (LockMainActivity) follow();
    }

    private static void typePin(NumberCheckActivity check, String pin) {
        ((EditText) check.findViewById(R.id.et_password)).setText(pin);
        click(check, R.id.btn_ok);
        // Checks both outcomes in one place: a wrong PIN clears the field and keeps the screen
        // open, while 1234 leaves the field filled and finishes the screen.
        assertEquals(!"1234".equals(pin), text(check, R.id.et_password).equals(""));
        assertEquals("1234".equals(pin), check.isFinishing());
    }

    // Events carry the wall-clock time, which idle() does not move: each gets its own millisecond.
    private void front(String pkgName, int seconds) throws InterruptedException {
        UsageStatsManager usage = (UsageStatsManager) this.app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(pkgName, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED);
        Thread.sleep(2);
        // Idling whole seconds lets the poll run and moves elapsedRealtime, which the allow-leave
        // window is measured with.
        idle(seconds * 1000);
    }

    private void unlockBank() throws Exception {
        // The prompt is the activity that the service started, and it carries the locked package.
        UserUnlockActivity prompt = (UserUnlockActivity) follow();
        assertEquals(BANK, prompt.getIntent().getStringExtra("lock_package_name"));
        // Bringing this app to the front first means a later return to the bank is a change of
        // package that the service checks; without it, the bank would still count as in front.
        front(this.app.getPackageName(), 1);
        click(prompt, R.id.btn_unlock);
        typePin((NumberCheckActivity) follow(), "1234");
    }

    private void startLockService() throws Exception {
        setPin();
        // Discards the secret-question screen that the first main screen opens.
        next();
        new LockManager(this.app).lockPackage(BANK);
        Robolectric.buildService(LockService.class).create().startCommand(0, 1);
    }

    @Test
    public void firstLaunchSetsHashedPinAndAsksSecretQuestionOnce() throws Exception {
        LockMainActivity main = setPin();
        // The stored PIN differs from the typed one, which shows it is hashed; using 1234 as the
        // default makes a missing value fail as well.
        assertNotEquals("1234", new Preferences(main).getString(R.string.pref_number_password, "1234"));
        assertOpened(SecretConfig.class);
        start(LockMainActivity.class, null);
        // Only the first main screen asks for the secret question, so a second start opens
        // nothing.
        assertNull(next());
    }

    @Test
    public void laterLaunchChecksPinAndForwardsDeepLink() throws Exception {
        setPin();
        next();
        Intent splash = new Intent(this.app, SplashActivity.class);
        // An empty deepLink is dropped: the next activity gets no such extra.
        start(SplashActivity.class, new Intent(splash).putExtra("deepLink", ""));
        assertFalse(next().hasExtra("deepLink"));
        // A non-empty link is carried through to the PIN check screen.
        start(SplashActivity.class, splash.putExtra("deepLink", "app://x"));
        NumberCheckActivity check = (NumberCheckActivity) follow();
        assertEquals("app://x", check.getIntent().getStringExtra("deepLink"));
        typePin(check, "9999");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        typePin(check, "1234");
        assertOpened(LockMainActivity.class);
    }

    @Test
    public void gestureLockIsSetCheckedAndUnlocks() throws Exception {
        start(SplashActivity.class, null);
        StepActivity step = (StepActivity) follow();
        // A two-point scribble saves nothing and opens nothing; the L is saved and opens the main
        // screen.
        step.onGesturePerformed(null, gesture(0, 0, 5, 5));
        assertNull(next());
        step.onGesturePerformed(null, gesture(SHAPE_L));
        assertOpened(LockMainActivity.class);
        start(SplashActivity.class, null);
        GestureCheckActivity check = (GestureCheckActivity) follow();
        // A zigzag is refused, while the redrawn L matches the saved L despite its offsets.
        check.onGesturePerformed(check.findViewById(R.id.gesture_overlay), gesture(0, 0, 100, 100, 200, 0, 300, 100, 400, 0));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        check.onGesturePerformed(check.findViewById(R.id.gesture_overlay), gesture(SHAPE_L_REDRAWN));
        assertOpened(LockMainActivity.class);
        // The unlock screen for a package accepts the same gesture, finishes, and records the
        // package as passed for LockService to honour.
        GestureUnlockActivity unlock = start(GestureUnlockActivity.class, new Intent().putExtra("lock_package_name", BANK));
        unlock.onGesturePerformed(unlock.findViewById(R.id.gesture_overlay), gesture(SHAPE_L_REDRAWN));
        assertTrue(unlock.isFinishing());
        assertEquals(BANK, new LockManager(this.app).getPassedPackage());
    }

    @Test
    public void permissionAnswerToastsAndDenialAsksAgain() {
        SplashActivity splash = start(SplashActivity.class, null);
        next();
        // Results of 0 are PERMISSION_GRANTED, so three of them give the granted toast. A -1
        // (denied) while a rationale is due gives the denial toast and a dialog whose positive
        // button asks again.
        splash.onRequestPermissionsResult(200, new String[3], new int[]{0, 0, 0});
        assertEquals("Permission Granted, Now you can access this app.", ShadowToast.getTextOfLatestToast());
        shadowOf(this.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        splash.onRequestPermissionsResult(200, new String[3], new int[]{0, -1, 0});
        assertEquals("Permission Denied, You cannot use this app.", ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
    }

    @Test
    public void lockedAppAsksForPinAndLocksAgainAfterLeaving() throws Exception {
        startLockService();
        // An app that is not locked opens nothing when it comes to the front.
        front("com.example.notes", 1);
        assertNull(next());
        // The bank coming to the front opens the prompt, and unlockBank passes it.
        front(BANK, 1);
        unlockBank();
        // The bank has not left since it was passed, so it stays open.
        front(BANK, 1);
        assertNull(next());
        // Leaving and coming back with allow-leave off locks it again.
        front("com.example.launcher", 1);
        front(BANK, 1);
        unlockBank();
        new Preferences(this.app).put(R.string.pref_allow_leave, true).commit();
        // With allow-leave on, 20 s away is within the 30 s window, so no prompt opens.
        front("com.example.launcher", 20);
        front(BANK, 1);
        assertNull(next());
        // 31 s away is past the 30 s window, so the prompt opens again.
        front("com.example.launcher", 31);
        front(BANK, 1);
        unlockBank();
    }

    @Test
    public void disabledServiceStopsAndCancelGoesHome() {
        new Preferences(this.app).put(R.string.pref_service_enabled, false).commit();
        // With the service disabled, starting it makes it stop itself.
        LockService service = Robolectric.buildService(LockService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        UserUnlockActivity prompt = start(UserUnlockActivity.class, new Intent().putExtra("lock_package_name", BANK));
        // Cancel on the prompt goes to the home screen rather than back into the locked app, and
        // closes the prompt.
        click(prompt, R.id.btn_cancel);
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void wrongPinRecordsIntruderOnlyWhenAsked() throws Exception {
        setPin();
        // With both intruder settings off by default, a wrong PIN leaves no record and plays no
        // tone.
        NumberUnlockActivity unlock = start(NumberUnlockActivity.class, new Intent().putExtra("lock_package_name", BANK));
        typePin(unlock, "0000");
        ListView records = start(LookMyPrivateActivity.class, null).findViewById(R.id.myprivatelistview);
        assertEquals(0, records.getCount());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        new Preferences(this.app).put(R.string.pref_record_picture, true).put(R.string.pref_warning_sound, true).commit();
        // Once both are on, one wrong PIN plays one tone and adds one record named after the bank,
        // taken from the screen's lock_package_name extra.
        typePin(unlock, "0000");
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        records = start(LookMyPrivateActivity.class, null).findViewById(R.id.myprivatelistview);
        TextView appName = records.getAdapter().getView(0, null, records).findViewById(R.id.tv_app);
        assertEquals(BANK, appName.getText().toString());
    }
}
