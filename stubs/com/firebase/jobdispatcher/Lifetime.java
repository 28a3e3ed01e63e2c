// Stand-in for Firebase JobDispatcher: jobs run at once.
package com.firebase.jobdispatcher;

public final class Lifetime {
    public static final int FOREVER = 2;
}
