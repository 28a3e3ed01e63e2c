package com.valtania.applockphotovideovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtania.applockphotovideovault.activity.GestureUnlockActivity;
import com.valtania.applockphotovideovault.activity.LookMyPrivateActivity;
import com.valtania.applockphotovideovault.activity.NumberUnlockActivity;
import com.valtania.applockphotovideovault.activity.SplashActivity;
import com.valtania.applockphotovideovault.activity.StepActivity;
import com.valtania.applockphotovideovault.activity.UserUnlockActivity;
import com.valtania.applockphotovideovault.service.LockManager;
import com.valtania.applockphotovideovault.service.LockService;
import com.valtania.applockphotovideovault.service.PrivateFileStore;
import com.valtania.applockphotovideovault.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

public class LockingTest extends AppTest {
    private static final String BANK = "com.example.bank";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The given app comes to the front, then time passes.
     */
    private void front(String pkgName, int seconds) {
        UsageStatsManager usage = (UsageStatsManager) this.app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(pkgName, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private ServiceController<LockService> startService() throws Exception {
        LaunchTest.setPin();
        next();
        new LockManager(this.app).lockPackage(BANK);
        return Robolectric.buildService(LockService.class).create().startCommand(0, 1);
    }

    /**
     * Asserts that the lock screen opened over BANK, then unlocks it with the PIN.
     */
    private void unlockBank(String pin) throws Exception {
        UserUnlockActivity prompt = (UserUnlockActivity) follow();
        assertEquals(BANK, prompt.getIntent().getStringExtra("lock_package_name"));
        front(this.app.getPackageName(), 1);
        prompt.findViewById(R.id.btn_unlock).performClick();
        NumberUnlockActivity unlock = (NumberUnlockActivity) follow();
        ((EditText) unlock.findViewById(R.id.et_password)).setText(pin);
        unlock.findViewById(R.id.btn_ok).performClick();
        assertEquals("1234".equals(pin), unlock.isFinishing());
    }

    @Test
    public void lockedAppAsksForPinAndLocksAgainAfterLeaving() throws Exception {
        startService();
        front("com.example.notes", 1);
        assertNull(next());
        front(BANK, 1);
        unlockBank("1234");
        front(BANK, 1);
        assertNull(next());
        front("com.example.launcher", 1);
        front(BANK, 1);
        unlockBank("1234");
    }

    @Test
    public void allowLeaveKeepsAppOpenFor30Seconds() throws Exception {
        startService();
        new Preferences(this.app).put(R.string.pref_allow_leave, true).commit();
        front(BANK, 1);
        unlockBank("1234");
        front(BANK, 1);
        front("com.example.launcher", 20);
        front(BANK, 1);
        assertNull(next());
        front("com.example.launcher", 31);
        front(BANK, 1);
        unlockBank("1234");
    }

    @Test
    public void disabledServiceStopsAndCancelGoesHome() throws Exception {
        new Preferences(this.app).put(R.string.pref_service_enabled, false).commit();
        LockService service = Robolectric.buildService(LockService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        UserUnlockActivity prompt = start(UserUnlockActivity.class, new Intent().putExtra("lock_package_name", BANK));
        prompt.findViewById(R.id.btn_cancel).performClick();
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void savedGestureUnlocks() throws Exception {
        start(SplashActivity.class, null);
        ((StepActivity) follow()).onGesturePerformed(null, gesture(LaunchTest.SHAPE_L));
        GestureUnlockActivity unlock = start(GestureUnlockActivity.class, new Intent().putExtra("lock_package_name", BANK));
        unlock.onGesturePerformed(unlock.findViewById(R.id.gesture_overlay), gesture(0, 0, 0, 90, 0, 210, 110, 200, 190, 205));
        assertTrue(unlock.isFinishing());
        assertEquals(BANK, new LockManager(this.app).getPassedPackage());
    }

    @Test
    public void wrongPinRecordsIntruderOnlyWhenAsked() throws Exception {
        LaunchTest.setPin();
        NumberUnlockActivity unlock = start(NumberUnlockActivity.class, new Intent().putExtra("lock_package_name", BANK));
        EditText field = unlock.findViewById(R.id.et_password);
        field.setText("0000");
        unlock.findViewById(R.id.btn_ok).performClick();
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        assertTrue(new PrivateFileStore(this.app).getAll().isEmpty());
        new Preferences(this.app).put(R.string.pref_record_picture, true).put(R.string.pref_warning_sound, true).commit();
        field.setText("0000");
        unlock.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        ListView list = start(LookMyPrivateActivity.class, null).findViewById(R.id.myprivatelistview);
        assertEquals(1, list.getCount());
        TextView appName = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_app);
        assertEquals(BANK, appName.getText().toString());
    }
}
