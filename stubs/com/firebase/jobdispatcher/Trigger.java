// Stand-in for Firebase JobDispatcher: jobs run at once.
package com.firebase.jobdispatcher;

public final class Trigger {
    /**
     * The window is ignored here, unlike Firebase, where it bounds the run.
     */
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger();
    }
}
