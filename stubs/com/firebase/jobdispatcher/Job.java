// Stand-in for Firebase JobDispatcher (scheduler in Google Play services): jobs run at once.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {
    private final Class<? extends JobService> service;
    private final String tag;
    private final Bundle extras;

    Job(Class<? extends JobService> service, String tag, Bundle extras) {
        this.service = service;
        this.tag = tag;
        this.extras = extras;
    }

    public Class<? extends JobService> getService() {
        return this.service;
    }

    public String getTag() {
        return this.tag;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    /** The job runs once, at once: recurrence, lifetime, trigger, replace and retry are ignored. */
    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Bundle extras = new Bundle();

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Job build() {
            return new Job(this.service, this.tag, this.extras);
        }
    }
}
