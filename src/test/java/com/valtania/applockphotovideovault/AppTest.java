package com.valtania.applockphotovideovault;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.Looper;

import com.valtania.applockphotovideovault.service.LockManager;
import com.valtania.applockphotovideovault.util.LockServiceState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Shared steps: start a screen as the app starts it, and read what it opened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The user has granted what SplashActivity asks for; the in-memory state of an earlier test
     * is gone, as in a new process.
     */
    @Before
    public void newProcess() {
        new LockManager(RuntimeEnvironment.getApplication()).setPassedPackage(null);
        LockServiceState.setServiceStarted(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Starts the screen that the last opened intent names.
     */
    protected static Activity follow() throws ClassNotFoundException {
        Intent intent = next();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One stroke through the given x, y pairs.
     */
    protected static Gesture gesture(float... xy) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new GesturePoint(xy[i], xy[i + 1], i * 10L));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }
}
