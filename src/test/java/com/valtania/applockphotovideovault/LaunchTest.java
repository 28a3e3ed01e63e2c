package com.valtania.applockphotovideovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.widget.EditText;

import com.valtania.applockphotovideovault.activity.GestureCheckActivity;
import com.valtania.applockphotovideovault.activity.LockMainActivity;
import com.valtania.applockphotovideovault.activity.NumberCheckActivity;
import com.valtania.applockphotovideovault.activity.SecretConfig;
import com.valtania.applockphotovideovault.activity.SplashActivity;
import com.valtania.applockphotovideovault.activity.StepActivity;
import com.valtania.applockphotovideovault.util.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTest {
    static final float[] SHAPE_L = {0, 0, 0, 100, 0, 200, 100, 200, 200, 200};

    /**
     * Sets the PIN 1234 on a first launch and returns the main screen that opens.
     */
    static LockMainActivity setPin() throws Exception {
        start(SplashActivity.class, null);
        StepActivity step = (StepActivity) follow();
        EditText field = step.findViewById(R.id.et_password);
        field.setText("12");
        step.findViewById(R.id.btn_save).performClick();
        assertEquals("Use at least 4 digits or a longer gesture", ShadowToast.getTextOfLatestToast());
        field.setText("1234");
        step.findViewById(R.id.btn_save).performClick();
        return (LockMainActivity) follow();
    }

    @Test
    public void firstLaunchSetsHashedPinAndAsksSecretQuestionOnce() throws Exception {
        LockMainActivity main = setPin();
        assertNotEquals("1234", new Preferences(main).getString(R.string.pref_number_password, "1234"));
        assertEquals(SecretConfig.class.getName(), next().getComponent().getClassName());
        start(LockMainActivity.class, null);
        assertNull(next());
    }

    @Test
    public void laterLaunchChecksPinAndForwardsDeepLink() throws Exception {
        setPin();
        next();
        Intent splash = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        start(SplashActivity.class, new Intent(splash).putExtra("deepLink", ""));
        assertFalse(next().hasExtra("deepLink"));
        start(SplashActivity.class, new Intent(splash).putExtra("deepLink", "app://x"));
        NumberCheckActivity check = (NumberCheckActivity) follow();
        assertEquals("app://x", check.getIntent().getStringExtra("deepLink"));
        EditText field = check.findViewById(R.id.et_password);
        field.setText("9999");
        check.findViewById(R.id.btn_ok).performClick();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());
        assertNull(next());
        field.setText("1234");
        check.findViewById(R.id.btn_ok).performClick();
        assertEquals(LockMainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void gestureLockIsSetAndChecked() throws Exception {
        start(SplashActivity.class, null);
        StepActivity step = (StepActivity) follow();
        step.onGesturePerformed(null, gesture(0, 0, 5, 5));
        assertNull(next());
        step.onGesturePerformed(null, gesture(SHAPE_L));
        assertEquals(LockMainActivity.class.getName(), next().getComponent().getClassName());
        start(SplashActivity.class, null);
        GestureCheckActivity check = (GestureCheckActivity) follow();
        GestureOverlayView overlay = check.findViewById(R.id.gesture_overlay);
        check.onGesturePerformed(overlay, gesture(0, 0, 100, 100, 200, 0, 300, 100, 400, 0));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        check.onGesturePerformed(overlay, gesture(0, 0, 0, 90, 0, 210, 110, 200, 190, 205));
        assertEquals(LockMainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void permissionAnswerToastsAndDenialAsksAgain() {
        SplashActivity splash = start(SplashActivity.class, null);
        next();
        splash.onRequestPermissionsResult(200, new String[3], new int[]{0, 0, 0});
        assertEquals("Permission Granted, Now you can access this app.", ShadowToast.getTextOfLatestToast());
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        splash.onRequestPermissionsResult(200, new String[3], new int[]{0, -1, 0});
        assertEquals("Permission Denied, You cannot use this app.", ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
    }
}
