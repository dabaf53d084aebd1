/*
 * Base class for loading animations. A subclass draws with the host's paint and starts its own
 * animators, using the attached View for its size and for redraws. setView must be called before
 * any other method.
 */
package com.tallavia.liteversion.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public abstract class Indicator {

    private View view;

    public void setView(View view) {
        this.view = view;
    }

    public int getViewWidth() {
        return view.getWidth();
    }

    public int getViewHeight() {
        return view.getHeight();
    }

    public void invalidateView() {
        // postInvalidate lets animator callbacks request a redraw from any thread.
        view.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract void start();
}
