/*
 * Shows a short toast of a string resource through the application context, so callers need no
 * activity.
 */
package com.valtania.applockphotovideovault.util;

import android.widget.Toast;

import com.valtania.applockphotovideovault.AppLockApplication;

public class Toaster {
    public static void show(int res) {
        Toast.makeText(AppLockApplication.getInstance(), res, Toast.LENGTH_SHORT).show();
    }
}
