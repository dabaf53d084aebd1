/*
 * Draws five rounded vertical bars spread across the view, each stretched vertically by its entry
 * in scales. start launches five endless animators, 100 ms apart, that shrink each bar to 40% and
 * back over one second; the listeners write into scales and ask for a redraw.
 */
package com.tallavia.liteversion.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nineoldandroids.animation.ValueAnimator;

public class BarsIndicator extends Indicator {

    /**
     * One scale per bar, shared with the update listeners; its length must match the five bars
     * drawn and animated.
     */
    float scales[] = {1.0F, 1.0F, 1.0F, 1.0F, 1.0F};

    @Override
    public void draw(Canvas canvas, Paint paint) {

        // The width is split into 11 slots, five bars and six gaps, using integer division: a
        // width of 90 gives 8.
        float barWidth = getViewWidth() / 11;
        float translateY = getViewHeight() / 2;

        for (int i = 0; i < 5; i++) {
            canvas.save();
            // Bar i is centred at barWidth*(2i+1.5); with a barWidth of 8, bar 0 sits at 12 and
            // bar 4 at 76.
            float translateX = barWidth * (2 * i + 2) - barWidth / 2;
            canvas.translate(translateX, translateY);
            canvas.scale(1.0F, scales[i]);
            // Before scaling, each bar spans 80% of the view height (plus or minus height/2.5)
            // around the centre line.
            canvas.drawRoundRect(new RectF(-barWidth / 2, -getViewHeight() / 2.5F, barWidth / 2, getViewHeight() / 2.5F), 5, 5, paint);
            canvas.restore();
        }
    }


    @Override
    public void start() {
        long delays[] = new long[]{100, 200, 300, 400, 500};

        for (int i = 0; i < 5; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0F, 0.4F, 1.0F);
            scaleAnim.setDuration(1000L);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new BarUpdateListener(this, i));
            scaleAnim.start();
        }
    }

}
