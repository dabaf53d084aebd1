package com.tallavia.liteversion.component;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * index must stay within 0 to 4, the length of owner.scales.
 */
class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PulseIndicator owner;
    final int index;

    PulseUpdateListener(PulseIndicator owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Stores the animated value as this bar's scale, then asks for a redraw.
        this.owner.scales[this.index] = (Float) animator.getAnimatedValue();
        this.owner.invalidateView();
    }
}
