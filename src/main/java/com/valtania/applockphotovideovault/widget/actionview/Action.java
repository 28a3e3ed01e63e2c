package com.valtania.applockphotovideovault.widget.actionview;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A symbol that an ActionView draws into its own bounds.
 */
public abstract class Action {
    public abstract void draw(Canvas canvas, Paint paint, float width, float height);
}
