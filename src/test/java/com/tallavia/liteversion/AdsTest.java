package com.tallavia.liteversion;

import static org.junit.Assert.assertEquals;

import com.tallavia.liteversion.prefs.CounterPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends RunningApp {

    private void download() {
        tapRow(0).findViewById(R.id.btnPositive).performClick();
    }

    private static int shown(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains("shown") || log.msg.equals("displayed"))
                .toArray().length;
    }

    @Test
    public void everyActionPastTheCountShowsAnAdFromTheNetworkFirstFbNames() {
        // The stand-in's config: clickCount 1 and firstFB false, so AdMob first, Facebook after.
        download();
        assertEquals(1, CounterPrefs.getCount(activity, "download"));
        assertEquals(0, shown("admob"));
        download();
        assertEquals(0, CounterPrefs.getCount(activity, "download"));
        assertEquals(1, shown("admob"));
        download();
        download();
        assertEquals(2, shown("admob"));

        activity.firstFb = true;
        download();
        download();
        download();
        download();
        assertEquals(2, shown("fbinterstitial"));
        assertEquals(2, shown("admob"));
    }
}
