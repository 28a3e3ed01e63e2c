// Stand-in for Firebase JobDispatcher: jobs run at once.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {
    Class<? extends JobService> service;
    Bundle extras = new Bundle();

    /**
     * The job runs once, at once: tag, recurrence, lifetime, trigger, replace and retry are ignored.
     */
    public static final class Builder {
        private final Job job = new Job();

        public Builder setService(Class<? extends JobService> service) {
            this.job.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.job.extras = extras;
            return this;
        }

        /**
         * Firebase validates the job here, but this stub does not, so a job without a service
         * still builds; every call also returns the same Job.
         */
        public Job build() {
            return this.job;
        }
    }
}
