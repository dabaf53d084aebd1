/*
 * Tests AVLoadingIndicatorView as laid out in the app. Its 45 default size gives way to the
 * parent's spec, a view built in code still gets a PulseIndicator, and the pulse's bars animate
 * from the middle outward, with bars 0 and 4 in step.
 */
package com.tallavia.liteversion.component;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tallavia.liteversion.R;
import com.tallavia.liteversion.RunningApp;

import org.junit.Test;

import java.time.Duration;

public class IndicatorTest extends RunningApp {

    @Test
    public void measures45dpWithinTheParentsSpec() {
        AVLoadingIndicatorView view = activity.findViewById(R.id.avloadingIndicatorView);
        // EXACTLY 100 forces the width to 100, and AT_MOST 30 caps the 45 default at 30.
        view.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(30, AT_MOST));
        assertEquals(100, view.getMeasuredWidth());
        assertEquals(30, view.getMeasuredHeight());
        // AT_MOST 100 allows the default and UNSPECIFIED takes it as is; at Robolectric's default
        // mdpi density, 45dp is 45 px.
        view.measure(makeMeasureSpec(100, AT_MOST), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(45, view.getMeasuredWidth());
        assertEquals(45, view.getMeasuredHeight());
    }

    @Test
    public void viewWithoutATypeStillGetsThePulse() {
        // The one-argument constructor passes no attributes, yet an indicator is still set.
        assertTrue(new AVLoadingIndicatorView(activity).indicator instanceof PulseIndicator);
    }

    @Test
    public void pulseBarsScaleFromTheMiddleOutAsTheAnimatorsRun() {
        AVLoadingIndicatorView view = activity.findViewById(R.id.avloadingIndicatorView);
        // Read once; the animators keep writing live values into this same array.
        float[] scales = ((PulseIndicator) view.indicator).scales;
        // After 200 ms the middle bar has started to shrink while the outer bars are still at 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(scales[2] < 1.0F);
        assertEquals(1.0F, scales[0], 0.0F);
        assertEquals(1.0F, scales[4], 0.0F);
        // By 700 ms the outer bars move too, and bars 0 and 4 hold equal values.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(scales[0] < 1.0F);
        assertEquals(scales[0], scales[4], 0.0F);
    }
}
