/*
 * Base for shapes drawn inside an ActionView, which passes its canvas, its shared paint and its
 * own size in pixels.
 */
package com.valtania.applockphotovideovault.widget.actionview;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Action {
    public abstract void draw(Canvas canvas, Paint paint, float width, float height);
}
