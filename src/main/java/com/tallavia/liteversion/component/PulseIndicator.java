/*
 * Same five bars as BarsIndicator with a different animation: each bar shrinks to 30% and back
 * every 900 ms, repeating forever. The delays of 500, 250, 0, 250 and 500 ms start the pulse at
 * the middle bar and spread it outward evenly.
 */
package com.tallavia.liteversion.component;

import com.nineoldandroids.animation.ValueAnimator;

public class PulseIndicator extends BarsIndicator {

    @Override
    public void start() {
        long delays[] = new long[]{500, 250, 0, 250, 500};
        for (int i = 0; i < 5; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0F, 0.3F, 1.0F);
            scaleAnim.setDuration(900L);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new PulseUpdateListener(this, i));
            scaleAnim.start();
        }
    }
}
