/*
 * Checks how downloads count toward ads. The "download" counter rises with each download and
 * returns to 0 when an ad shows, and activity.firstFb picks AdMob or Facebook. Shown ads are
 * counted from log lines.
 */
package com.tallavia.liteversion;

import static org.junit.Assert.assertEquals;

import com.tallavia.liteversion.prefs.CounterPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends RunningApp {

    /**
     * Taps the first row and presses the dialog's positive button, which downloads the song.
     */
    private void download() {
        tapRow(0).findViewById(R.id.btnPositive).performClick();
    }

    /**
     * Counts the log entries under the tag whose message equals the given text exactly.
     */
    private static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    private static long adMobShown() {
        return logged("admob", "interstitial shown");
    }

    @Test
    public void everyActionPastTheCountShowsAnAdFromTheNetworkFirstFbNames() {
        // The stand-in config: clickCount 1, firstFB false, so every second download shows AdMob.
        download();
        assertEquals(1, CounterPrefs.getCount(activity, "download"));
        assertEquals(0, adMobShown());
        download();
        // The second download passes clickCount 1, so an ad shows and the count starts again at 0.
        assertEquals(0, CounterPrefs.getCount(activity, "download"));
        assertEquals(1, adMobShown());
        download();
        download();
        assertEquals(2, adMobShown());

        // With firstFb true, four more downloads give two Facebook ads and leave the AdMob count
        // at 2.
        activity.firstFb = true;
        download();
        download();
        download();
        download();
        assertEquals(2, logged("fbinterstitial", "displayed"));
        assertEquals(2, adMobShown());
    }
}
