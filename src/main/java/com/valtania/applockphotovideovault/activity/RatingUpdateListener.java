/*
 * Copies each frame of a float ValueAnimator into the RatingBar, which animates its stars. The
 * animator must produce Float values, or the cast fails.
 */
package com.valtania.applockphotovideovault.activity;

import android.animation.ValueAnimator;
import android.widget.RatingBar;

class RatingUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    final LockMainActivity activity;
    final RatingBar star;

    RatingUpdateListener(LockMainActivity activity, RatingBar star) {
        this.activity = activity;
        this.star = star;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.star.setRating((Float) animation.getAnimatedValue());
    }
}
