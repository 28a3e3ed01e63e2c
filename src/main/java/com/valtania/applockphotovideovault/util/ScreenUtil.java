/*
 * Reads the display size in pixels from the activity's resources, so the values reflect the
 * current configuration, including its orientation.
 */
package com.valtania.applockphotovideovault.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /**
     * Returns {width, height} in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
