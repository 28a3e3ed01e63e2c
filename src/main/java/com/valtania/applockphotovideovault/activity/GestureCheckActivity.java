/*
 * Checks a drawn gesture against the one saved under "lock" in the "gestures" file of the app's
 * files directory. On a match onPassed runs; here it opens LockMainActivity, and subclasses
 * override it. On a miss the overlay is cleared and IntruderRecorder is told of the wrong attempt.
 * StepActivity writes the same file through openLibrary and GESTURE_NAME.
 */
package com.valtania.applockphotovideovault.activity;

import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.os.Bundle;

import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.service.IntruderRecorder;

import java.io.File;

public class GestureCheckActivity extends BaseActivity implements GestureOverlayView.OnGesturePerformedListener {
    static final String GESTURE_NAME = "lock";
    // A redraw of the saved shape scores far above this (an exact copy NaN), another shape below.
    static final double MIN_SCORE = 3.0;

    /**
     * Loads the library anew on every call, so a gesture saved since the last check is seen.
     */
    static GestureLibrary openLibrary(Context context) {
        GestureLibrary library = GestureLibraries.fromFile(new File(context.getFilesDir(), "gestures"));
        library.load();
        return library;
    }

    protected void onPassed() {
        startActivity(new Intent(this, LockMainActivity.class));
        finish();
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        for (Prediction prediction : openLibrary(this).recognize(gesture)) {
            // Only the entry named GESTURE_NAME counts; other entries in the file are ignored,
            // even with high scores.
            if (GESTURE_NAME.equals(prediction.name) && (prediction.score >= MIN_SCORE || Double.isNaN(prediction.score))) {
                onPassed();
                return;
            }
        }
        // Passing false clears the overlay without the fade-out animation.
        overlay.clear(false);
        IntruderRecorder.onWrongPassword(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_check);
        ((GestureOverlayView) findViewById(R.id.gesture_overlay)).addOnGesturePerformedListener(this);
    }
}
