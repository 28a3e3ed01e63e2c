/*
 * Checks each screen's wiring: the app list's lock switch, the drawer and popup menu, exiting with
 * a double back and the rating dialog, and the keep-alive jobs that start LockService. It also
 * covers the settings rows, the secret question, the about and consent page, the intruder log and
 * the help list. Most checks click a view and then inspect the next intent the app started, using
 * the AppTest helpers.
 */
package com.valtania.applockphotovideovault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;

import com.consent.helper.ConsentHelper;
import com.evernote.android.job.v14.PlatformAlarmServiceExact;
import com.valtania.applockphotovideovault.activity.*;
import com.valtania.applockphotovideovault.service.*;
import com.valtania.applockphotovideovault.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

    private static void back(LockMainActivity main) {
        // Sends the back key straight to onKeyDown with no KeyEvent object, bypassing normal
        // dispatch.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    /**
     * Clicks each id in turn and reads one started intent per click. An intent with a component
     * must name the expected activity; one without a component, such as a store or web link, must
     * carry the expected data string.
     */
    private static void assertOpens(Activity activity, int[] ids, String... opened) {
        for (int i = 0; i < ids.length; i++) {
            click(activity, ids[i]);
            Intent intent = next();
            assertEquals(opened[i], intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName());
        }
    }

    private static View row(ListView rows, int position) {
        return rows.getAdapter().getView(position, null, rows);
    }

    private String startedService() {
        // Takes the next recorded service start and returns its class name, consuming it as next()
        // does for activities.
        return shadowOf(this.app).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void appListSwitchLocksApps() {
        // Registers one launcher activity, so the installed-app list has exactly one entry.
        ComponentName bank = new ComponentName("com.example.bank", "com.example.bank.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(this.app.getPackageManager()).addActivityIfNotPresent(bank);
        shadowOf(this.app.getPackageManager()).addIntentFilterForActivity(bank, launcher);
        // The first pass locks through the switch. The second pass, on a fresh main screen, finds
        // the switch checked and unlocks.
        for (boolean lock : new boolean[]{true, false}) {
            // The pager's first page is the app list.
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
        // The vault entry switches the pager to page 1 instead of opening a screen.
        click(main, R.id.Vault_nav);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertOpens(main, new int[]{R.id.setting_nav, R.id.slide_share, R.id.intruder_nav, R.id.btn_help},
                SettingActivity.class.getName(), SettingSectioned.class.getName(),
                LookMyPrivateActivity.class.getName(), NormalQAActivity.class.getName());
        click(main, R.id.about);
        // The about dialog's follow button opens the play_more_apps page and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnfollow).performClick();
        assertEquals(main.getString(R.string.play_more_apps), next().getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Creating LockService sets the started state that the drawer's status line shows.
        Robolectric.buildService(LockService.class).create();
        click(main, R.id.btn_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens by animation: 30 frames of 20 ms each (600 ms), with computeScroll
        // driving the scroller, let it settle open.
        for (int frame = 0; frame < 30; frame++) {
            idle(20);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals("App lock is on", text(main, R.id.tv_lock_status));
        assertEquals("1.0", text(main, R.id.txt_drawer_version_num));
    }

    @Test
    public void popupOpensScreensAndHides() {
        LockMainActivity main = start(LockMainActivity.class, null);
        View dim = main.findViewById(R.id.pop_background);
        // The more button shows the popup over a dimmed background.
        click(main, R.id.btn_more);
        assertEquals(View.VISIBLE, dim.getVisibility());
        assertOpens(main, new int[]{R.id.lr_pop_set}, SettingActivity.class.getName());
        // Picking an item hides the dim layer as INVISIBLE at once.
        assertEquals(View.INVISIBLE, dim.getVisibility());
        click(main, R.id.btn_more);
        assertOpens(main, new int[]{R.id.lr_pop_log}, LookMyPrivateActivity.class.getName());
        click(main, R.id.btn_more);
        // Tapping the dim layer closes the popup, which is GONE once the one-second idle has let
        // its animation finish.
        dim.performClick();
        idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.layout_pop).getVisibility());
    }

    @Test
    public void backTwiceAsksForRatingThenExits() {
        LockMainActivity main = start(LockMainActivity.class, null);
        // The first back press only shows a toast; the second opens the rating dialog.
        back(main);
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        back(main);
        Dialog rating = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and finishes the screen.
        rating.findViewById(R.id.alert_btn_cancel).performClick();
        assertFalse(rating.isShowing());
        assertTrue(main.isFinishing());
        main = start(LockMainActivity.class, null);
        back(main);
        // OK records that the user rated the app and opens the app's store page.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok).performClick();
        assertTrue(new Preferences(main).getBoolean(R.string.pref_is_rate, false));
        assertEquals("market://details?id=" + main.getPackageName(), next().getDataString());
        idle(4000);
        // Once the app is rated, two back presses exit without the dialog: the first only warns,
        // and the second finishes the screen.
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
        // Opening the main screen schedules platform job 1 for JobScheduleService and starts both
        // MyJobService and LockService.
        assertEquals(JobScheduleService.class.getName(), scheduler.getPendingJob(1).getService().getClassName());
        assertEquals(MyJobService.class.getName(), startedService());
        assertEquals(LockService.class.getName(), startedService());
        Thread.sleep(200);
        // Clearing drops the starts made so far, so only the three job entry points below are
        // counted.
        shadowOf(this.app).clearStartedServices();
        // The Firebase JobDispatcher service, the platform JobScheduler service and android-job's
        // exact alarm service for job 1 must each start LockService once.
        Robolectric.buildService(MyJobService.class).create().startCommand(0, 1);
        // JobScheduleService never reads its parameters, so null is enough.
        Robolectric.buildService(JobScheduleService.class).create().get().onStartJob(null);
        Robolectric.buildService(PlatformAlarmServiceExact.class, PlatformAlarmServiceExact.createIntent(this.app, 1, null))
                .create().startCommand(0, 1);
        Thread.sleep(2000);
        for (int i = 0; i < 3; i++) {
            assertEquals(LockService.class.getName(), startedService());
        }
    }

    @Test
    public void settingRowsShowStateAndFlip() {
        SettingActivity settings = start(SettingActivity.class, null);
        ListView rows = settings.findViewById(R.id.appsettinglistview);
        // Nine rows including section headers; row 0 is the General header.
        assertEquals(9, rows.getCount());
        assertEquals("General", text(row(rows, 0), R.id.tv_title));
        assertEquals("App lock is on", text(row(rows, 1), R.id.tv_detail));
        // Row 1 toggles the service: turning it off stops LockService, and turning it on again
        // shows it as on.
        row(rows, 1).performClick();
        assertEquals(LockService.class.getName(), shadowOf(this.app).getNextStoppedService().getComponent().getClassName());
        assertEquals("App lock is off", text(row(rows, 1), R.id.tv_detail));
        row(rows, 1).performClick();
        assertEquals("App lock is on", text(row(rows, 1), R.id.tv_detail));
        // Between them, rows 5 to 7 turn on recording pictures, the warning sound and allow-leave,
        // all of which default to off.
        for (int row = 5; row <= 7; row++) {
            row(rows, row).performClick();
        }
        Preferences prefs = new Preferences(settings);
        assertTrue(prefs.getBoolean(R.string.pref_record_picture, false) && prefs.getBoolean(R.string.pref_warning_sound, false)
                && prefs.getBoolean(R.string.pref_allow_leave, false));
        // Row 2 opens the lock setup step and row 3 opens the secret question screen.
        row(rows, 2).performClick();
        assertOpened(StepActivity.class);
        row(rows, 3).performClick();
        assertOpened(SecretConfig.class);
        // The menu button on this screen closes it.
        click(settings, R.id.btn_menu);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void secretQuestionAndHashedAnswerAreSaved() {
        SecretConfig secret = start(SecretConfig.class, null);
        ((Spinner) secret.findViewById(R.id.spinner1)).setSelection(3);
        // Idling lets the spinner's selection callback run.
        idle(0);
        assertEquals(3, AppLockApplication.getInstance().getSecretQuestionIndex());
        assertEquals(secret.getString(R.string.password_question_04), text(secret, R.id.wv_question));
        // Tapping the question opens a radio dialog with the same question selected. Picking
        // question 2 saves index 1, updates the text and closes the dialog.
        click(secret, R.id.wv_question);
        Dialog questions = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) questions.findViewById(R.id.radio_question4)).isChecked());
        questions.findViewById(R.id.radio_question2).performClick();
        assertEquals(1, AppLockApplication.getInstance().getSecretQuestionIndex());
        assertEquals(secret.getString(R.string.password_question_02), text(secret, R.id.wv_question));
        assertFalse(questions.isShowing());
        // An empty answer is refused and keeps the screen open.
        click(secret, R.id.btn_save);
        assertEquals("Please enter an answer", ShadowToast.getTextOfLatestToast());
        assertFalse(secret.isFinishing());
        ((EditText) secret.findViewById(R.id.secretanswer)).setText("Rex");
        click(secret, R.id.btn_save);
        // Only the hash of the answer is stored, not the answer itself.
        assertEquals(AnswerHasher.hash("Rex"), new Preferences(secret).getString(R.string.pref_secret_answer, null));
        assertTrue(secret.isFinishing());
        // Reopening the screen restores the saved index 1.
        start(SecretConfig.class, null);
        assertEquals(1, AppLockApplication.getInstance().getSecretQuestionIndex());
    }

    @Test
    public void aboutPageOpensEachItem() {
        SettingSectioned about = start(SettingSectioned.class, null);
        assertEquals("You are not within the EEA.", text(about, R.id.message));
        String playPage = about.getString(R.string.play_more_apps);
        // Rate and more apps open store links, while privacy opens an in-app web view.
        assertOpens(about, new int[]{R.id.rate, R.id.privacy, R.id.moreapps},
                "market://details?id=" + about.getPackageName(), PrivacyWebview.class.getName(), playPage);
        click(about, R.id.feedback);
        // Feedback goes through an app chooser.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        click(about, R.id.about);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnfollow).performClick();
        assertEquals(playPage, next().getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consentWithinEeaFlips() {
        // Inside the EEA, ads start non-personalized, and the consent button switches them to
        // personalized.
        ConsentHelper.setWithinEea(this.app, true);
        SettingSectioned about = start(SettingSectioned.class, null);
        assertEquals("You are within the EEA. Ads: Non-Personalize", text(about, R.id.message));
        click(about, R.id.consent_setting_btn);
        assertEquals("You are within the EEA. Ads: Personalize", text(about, R.id.message));
    }

    @Test
    public void intruderLogListsAndClears() throws Exception {
        // An empty store shows the no-records view.
        assertEquals(View.VISIBLE, start(LookMyPrivateActivity.class, null).findViewById(R.id.myprivate_noshow).getVisibility());
        PrivateFileStore store = new PrivateFileStore(this.app);
        // Empty files are enough, since the lists only count the files and read their names.
        store.add("com.example.bank_1000.jpg", new byte[0]);
        store.add("com.example.mail_2000.jpg", new byte[0]);
        // The main screen's second page lists the same store.
        ListView vault = (ListView) ((ViewPager) start(LockMainActivity.class, null).findViewById(R.id.vp_main)).getChildAt(1);
        assertEquals(2, vault.getCount());
        LookMyPrivateActivity log = start(LookMyPrivateActivity.class, null);
        assertEquals(2, ((ListView) log.findViewById(R.id.myprivatelistview)).getCount());
        // Clearing empties the store and brings back the empty view.
        click(log, R.id.btn_clear);
        assertTrue(store.getAll().isEmpty());
        assertEquals(View.VISIBLE, log.findViewById(R.id.myprivate_noshow).getVisibility());
        click(log, R.id.btn_menu);
        assertTrue(log.isFinishing());
    }

    @Test
    public void helpListsQuestionsInOrder() {
        NormalQAActivity help = start(NormalQAActivity.class, null);
        ListView questions = help.findViewById(R.id.qalistview);
        assertEquals(3, questions.getCount());
        // The first item is the noamalqa_content1 question string itself.
        assertEquals(help.getString(R.string.noamalqa_content1), questions.getAdapter().getItem(0));
        // The back button closes the help screen.
        click(help, R.id.btn_back);
        assertTrue(help.isFinishing());
    }
}
