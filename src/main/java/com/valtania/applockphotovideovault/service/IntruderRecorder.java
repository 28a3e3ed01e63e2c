/*
 * Reacts to a failed unlock. It always shows the wrong-password toast. Then, each under its own
 * preference that defaults to off, it photographs with the camera into the private file store and
 * plays a half-second alarm tone. The photo name joins the locked package with the current
 * wall-clock milliseconds. The package comes from the screen's "lock_package_name" extra, or is
 * this app's own package when that extra is absent.
 */
package com.valtania.applockphotovideovault.service;

import android.app.Activity;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.util.Preferences;
import com.valtania.applockphotovideovault.util.Toaster;

import java.io.IOException;

public class IntruderRecorder {

    public static void onWrongPassword(Activity activity) {
        Toaster.show(R.string.password_wrong_toast);
        Preferences prefs = new Preferences(activity);
        if (prefs.getBoolean(R.string.pref_record_picture, false)) {
            String pkgName = activity.getIntent().getStringExtra("lock_package_name");
            // For example, package com.example.bank at 1000 ms gives the name
            // com.example.bank_1000.jpg.
            takePicture(new PrivateFileStore(activity),
                    (pkgName == null ? activity.getPackageName() : pkgName) + "_" + System.currentTimeMillis() + ".jpg");
        }
        if (prefs.getBoolean(R.string.pref_warning_sound, false)) {
            // The alarm stream is used, so the tone follows the alarm volume rather than the media
            // volume.
            new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME)
                    .startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 500);
        }
    }

    /**
     * A camera that is missing or busy leaves no picture.
     */
    private static void takePicture(final PrivateFileStore store, final String name) {
        try {
            // Camera.open() returns null when the device has no back-facing camera, hence the
            // check; a camera held by another app throws a RuntimeException, caught below.
            Camera camera = Camera.open();
            if (camera == null) {
                return;
            }
            // A preview must be running before takePicture is called.
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    try {
                        store.add(name, data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The camera is released only here, once the JPEG has arrived, so it stays
                    // open until the callback runs, even when saving failed.
                    camera.release();
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
