/*
 * Ties a view's visibility to an animation. In mode 0 the view is visible for the whole run. In
 * mode 1 the view stays drawn while it moves and leaves the layout only once the animation
 * finishes.
 */
package com.valtania.applockphotovideovault.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Mode 0 shows the view when the animation starts; mode 1 hides it (GONE) when it ends.
 */
public class SlideAnimationListener implements Animation.AnimationListener {
    private final View view;
    /**
     * Any mode other than 0 or 1 leaves visibility untouched.
     */
    private final int mode;

    public SlideAnimationListener(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.mode == 0) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.mode == 1) {
            // GONE rather than INVISIBLE, so the view also stops taking up space and receiving
            // touches.
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
