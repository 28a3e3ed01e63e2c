/*
 * Places the dots on the horizontal center at a quarter, half and three quarters of the height,
 * each with a radius of one fourteenth of the shorter side. Example: a 56 px square gets radius 4
 * and dots at y 14, 28 and 42.
 */
package com.valtania.applockphotovideovault.widget.actionview;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Three dots in a column.
 */
public class MoreAction extends Action {
    @Override
    public void draw(Canvas canvas, Paint paint, float width, float height) {
        float radius = Math.min(width, height) / 14;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(width / 2, height * i / 4, radius, paint);
        }
    }
}
