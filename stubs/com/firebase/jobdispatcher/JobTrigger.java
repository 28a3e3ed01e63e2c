// Stand-in for Firebase JobDispatcher (scheduler in Google Play services): jobs run at once.
package com.firebase.jobdispatcher;

public final class JobTrigger {
    public final int windowStart;
    public final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
