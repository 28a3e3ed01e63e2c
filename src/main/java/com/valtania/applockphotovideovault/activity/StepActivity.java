/*
 * Sets the lock secret, which is either a PIN of four or more digits or a gesture, and records
 * which kind was saved in pref_number_lock. A PIN is stored only as its AnswerHasher hash. A
 * gesture replaces the "lock" entry in the file that GestureCheckActivity reads. Both paths end in
 * onPasswordSaved, which on first launch sets the secret-config flag and opens LockMainActivity.
 */
package com.valtania.applockphotovideovault.activity;

import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valtania.applockphotovideovault.AppLockApplication;
import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.util.AnswerHasher;
import com.valtania.applockphotovideovault.util.LockServiceState;
import com.valtania.applockphotovideovault.util.Preferences;
import com.valtania.applockphotovideovault.util.Toaster;

public class StepActivity extends BaseActivity implements GestureOverlayView.OnGesturePerformedListener {
    static final float MIN_GESTURE_LENGTH = 120; // pixels; shorter is a tap or a slip

    private EditText passwordField;
    private boolean firstLaunch;

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_save) {
            String pin = this.passwordField.getText().toString();
            // For example, "1234" passes, while "123" or "12a4" shows the short-password toast and
            // saves nothing.
            if (!pin.matches("[0-9]{4,}")) {
                Toaster.show(R.string.password_short_toast);
            } else {
                // Stores true in pref_number_lock together with the hash; the gesture path stores
                // false there instead.
                new Preferences(this).put(R.string.pref_number_password, AnswerHasher.hash(pin))
                        .put(R.string.pref_number_lock, true).commit();
                onPasswordSaved();
            }
        }
        super.onClickEvent(view);
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // The length is the total stroke length in pixels.
        if (gesture.getLength() < MIN_GESTURE_LENGTH) {
            Toaster.show(R.string.password_short_toast);
            return;
        }
        GestureLibrary library = GestureCheckActivity.openLibrary(this);
        // Removing the entry first keeps a single gesture under the name, since addGesture appends
        // to an existing entry.
        library.removeEntry(GestureCheckActivity.GESTURE_NAME);
        library.addGesture(GestureCheckActivity.GESTURE_NAME, gesture);
        library.save();
        new Preferences(this).put(R.string.pref_number_lock, false).commit();
        onPasswordSaved();
    }

    private void onPasswordSaved() {
        Toaster.show(R.string.password_set_toast);
        if (this.firstLaunch) {
            AppLockApplication.getInstance().setShowSecretConfig(true);
            startActivity(new Intent(this, LockMainActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        // Read once at creation, so onPasswordSaved uses the state from the moment the screen
        // opened.
        this.firstLaunch = LockServiceState.isFirstLaunch();
        this.passwordField = findViewById(R.id.et_password);
        ((GestureOverlayView) findViewById(R.id.gesture_overlay)).addOnGesturePerformedListener(this);
    }
}
