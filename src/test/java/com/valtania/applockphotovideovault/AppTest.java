/*
 * Shared Robolectric base for the app tests. The @Before step resets state that lives in statics
 * and would otherwise leak from one test to the next. Helpers start an activity through its
 * lifecycle and drain the main looper, follow the activity the app started, read text and click
 * views, and build one-stroke gestures from coordinate pairs.
 */
package com.valtania.applockphotovideovault;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valtania.applockphotovideovault.service.LockManager;
import com.valtania.applockphotovideovault.util.LockServiceState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * An L drawn down and then right. SHAPE_L_REDRAWN traces the same path with small offsets, so
     * the tests expect a saved L to accept it while a zigzag is refused.
     */
    static final float[] SHAPE_L = {0, 0, 0, 100, 0, 200, 100, 200, 200, 200};
    static final float[] SHAPE_L_REDRAWN = {0, 0, 0, 90, 0, 210, 110, 200, 190, 205};

    // A new process, whose user has granted what SplashActivity asks for.
    @Before
    public void newProcess() {
        // The passed package and the started flag are statics that outlive Robolectric's per-test
        // application, so they are cleared here.
        new LockManager(this.app).setPassedPackage(null);
        LockServiceState.setServiceStarted(false);
        shadowOf(this.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume; idle(0) then runs whatever the screen already
        // posted to the main looper.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    static Activity follow() throws ClassNotFoundException {
        Intent intent = next();
        // Starts the activity the app asked for, with the very intent it used, so a test can walk
        // a chain of screens.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Intent next() {
        // Each call takes one recorded activity start off Robolectric's list and returns null once
        // none are left; tests read null as nothing opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpened(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    static void idle(int millis) {
        // Advances the paused main looper's clock and SystemClock by this much, running every task
        // due by then, such as the lock service's 500 ms polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Gesture gesture(float... xy) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            // The timestamp grows by 10 ms per array index, so pairs (0,0), (0,100), (0,200) get
            // 0, 20 and 40 ms.
            points.add(new GesturePoint(xy[i], xy[i + 1], i * 10L));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }
}
