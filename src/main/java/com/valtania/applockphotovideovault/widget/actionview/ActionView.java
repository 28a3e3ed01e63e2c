/*
 * A view that hands all its drawing to the current Action, giving it the paint and the view's
 * size. setAction swaps the Action and requests a redraw, so the new shape appears on the next
 * frame. Without an Action, the fallback reads the content description each time it draws.
 */
package com.valtania.applockphotovideovault.widget.actionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its Action in white; with none, a round button with its content description on it.
 */
public class ActionView extends View {
    /**
     * One anti-aliased paint reused for every draw; onDraw resets its color each time because the
     * fallback label leaves it black.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Action action;

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The rotation is the direction of an animated change; this view changes at once.
     */
    public void setAction(Action action, int rotation) {
        this.action = action;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        this.paint.setColor(Color.WHITE);
        if (this.action == null) {
            // The radius is half the shorter side, so the circle touches the nearer edges: a 100
            // by 60 view gets radius 30.
            canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, this.paint);
            CharSequence word = getContentDescription();
            if (word != null) {
                this.paint.setColor(Color.BLACK);
                this.paint.setTextAlign(Paint.Align.CENTER);
                // Text a quarter of the height, with its baseline at 60%, sits near the vertical
                // middle: a 60 px view gives size 15 and baseline 36.
                this.paint.setTextSize(height / 4);
                canvas.drawText(word.toString(), width / 2, height * 0.6f, this.paint);
            }
        } else {
            this.action.draw(canvas, this.paint, width, height);
        }
    }
}
