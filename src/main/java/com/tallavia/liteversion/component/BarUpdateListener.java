package com.tallavia.liteversion.component;

import com.nineoldandroids.a.m;
import com.nineoldandroids.a.t;

/**
 * index must stay within 0 to 4, the length of owner.scales.
 */
class BarUpdateListener implements t {
    final BarsIndicator owner;
    final int index;

    BarUpdateListener(BarsIndicator barsindicator, int i) {
        this.owner = barsindicator;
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
