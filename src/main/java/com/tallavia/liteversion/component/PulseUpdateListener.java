package com.tallavia.liteversion.component;

import com.nineoldandroids.a.m;
import com.nineoldandroids.a.t;

/**
 * index must stay within 0 to 4, the length of owner.scales.
 */
class PulseUpdateListener implements t {
    final PulseIndicator owner;
    final int index;

    PulseUpdateListener(PulseIndicator pulseindicator, int i) {
        this.owner = pulseindicator;
        this.index = i;
    }

    @Override
    public void a(m animator) {
        // Stores e() of the animator, read as a Float, as this bar's scale, then asks for a
        // redraw.
        this.owner.scales[this.index] = ((Float) animator.e()).floatValue();
        this.owner.invalidateView();
    }
}
