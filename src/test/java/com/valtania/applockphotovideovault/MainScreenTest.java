package com.valtania.applockphotovideovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.evernote.android.job.v14.PlatformAlarmServiceExact;
import com.valtania.applockphotovideovault.activity.LockMainActivity;
import com.valtania.applockphotovideovault.activity.LookMyPrivateActivity;
import com.valtania.applockphotovideovault.activity.NormalQAActivity;
import com.valtania.applockphotovideovault.activity.SettingActivity;
import com.valtania.applockphotovideovault.activity.SettingSectioned;
import com.valtania.applockphotovideovault.service.JobScheduleService;
import com.valtania.applockphotovideovault.service.LockManager;
import com.valtania.applockphotovideovault.service.LockService;
import com.valtania.applockphotovideovault.service.MyJobService;
import com.valtania.applockphotovideovault.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainScreenTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String nextScreen() {
        return next().getComponent().getClassName();
    }

    private static void back(LockMainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void appListSwitchLocksApps() {
        ComponentName bank = new ComponentName("com.example.bank", "com.example.bank.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(this.app.getPackageManager()).addActivityIfNotPresent(bank);
        shadowOf(this.app.getPackageManager()).addIntentFilterForActivity(bank, launcher);
        for (boolean lock : new boolean[]{true, false}) {
            ListView apps = (ListView) ((ViewPager) start(LockMainActivity.class, null).findViewById(R.id.vp_main)).getChildAt(0);
            assertEquals(1, apps.getCount());
            Switch lockSwitch = apps.getAdapter().getView(0, null, apps).findViewById(R.id.sw_lock);
            assertEquals(!lock, lockSwitch.isChecked());
            lockSwitch.setChecked(lock);
            assertEquals(lock, new LockManager(this.app).isLocked("com.example.bank"));
        }
    }

    @Test
    public void drawerNavigatesAndShowsStatus() {
        LockMainActivity main = start(LockMainActivity.class, null);
        main.findViewById(R.id.Vault_nav).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        main.findViewById(R.id.applock_nav).performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        int[] items = {R.id.setting_nav, R.id.slide_share, R.id.intruder_nav, R.id.btn_help};
        Class<?>[] screens = {SettingActivity.class, SettingSectioned.class, LookMyPrivateActivity.class, NormalQAActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen());
        }
        main.findViewById(R.id.about).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnfollow).performClick();
        assertEquals(main.getString(R.string.play_more_apps), next().getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Robolectric.buildService(LockService.class).create();
        main.findViewById(R.id.btn_menu).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals("App lock is on", ((TextView) main.findViewById(R.id.tv_lock_status)).getText().toString());
        assertEquals("1.0", ((TextView) main.findViewById(R.id.txt_drawer_version_num)).getText().toString());
    }

    @Test
    public void popupOpensScreensAndHides() {
        LockMainActivity main = start(LockMainActivity.class, null);
        View popup = main.findViewById(R.id.layout_pop);
        View dim = main.findViewById(R.id.pop_background);
        main.findViewById(R.id.btn_more).performClick();
        assertEquals(View.VISIBLE, dim.getVisibility());
        main.findViewById(R.id.lr_pop_set).performClick();
        assertEquals(SettingActivity.class.getName(), nextScreen());
        assertEquals(View.INVISIBLE, dim.getVisibility());
        main.findViewById(R.id.btn_more).performClick();
        main.findViewById(R.id.lr_pop_log).performClick();
        assertEquals(LookMyPrivateActivity.class.getName(), nextScreen());
        main.findViewById(R.id.btn_more).performClick();
        dim.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void backTwiceAsksForRatingThenExits() {
        LockMainActivity main = start(LockMainActivity.class, null);
        back(main);
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        back(main);
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.alert_btn_cancel).performClick();
        assertFalse(rating.isShowing());
        assertTrue(main.isFinishing());
        main = start(LockMainActivity.class, null);
        back(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok).performClick();
        assertTrue(new Preferences(main).getBoolean(R.string.pref_is_rate, false));
        assertEquals("market://details?id=" + main.getPackageName(), next().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        main = start(LockMainActivity.class, null);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void keepAliveJobsAreScheduledAndStartLockService() throws Exception {
        start(LockMainActivity.class, null);
        JobScheduler scheduler = (JobScheduler) this.app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(JobScheduleService.class.getName(), scheduler.getPendingJob(1).getService().getClassName());
        assertEquals(MyJobService.class.getName(), shadowOf(this.app).getNextStartedService().getComponent().getClassName());
        assertEquals(LockService.class.getName(), shadowOf(this.app).getNextStartedService().getComponent().getClassName());
        Thread.sleep(200);
        shadowOf(this.app).clearStartedServices();
        Robolectric.buildService(MyJobService.class).create().startCommand(0, 1);
        Robolectric.buildService(JobScheduleService.class).create().get().onStartJob(null);
        Robolectric.buildService(PlatformAlarmServiceExact.class, PlatformAlarmServiceExact.createIntent(this.app, 1, null))
                .create().startCommand(0, 1);
        Thread.sleep(500);
        for (int i = 0; i < 3; i++) {
            assertEquals(LockService.class.getName(), shadowOf(this.app).getNextStartedService().getComponent().getClassName());
        }
    }
}
