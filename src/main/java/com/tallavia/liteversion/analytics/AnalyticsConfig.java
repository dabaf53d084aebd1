/*
 * Reads the analytics tracker key from string resources into a static field when initTracker is
 * called with a Context.
 */
package com.tallavia.liteversion.analytics;

import android.content.Context;

import com.tallavia.liteversion.R;

public class AnalyticsConfig {

    /**
     * Stays null until initTracker runs.
     */
    private static String trackerKey;

    public static void initTracker(Context context) {
        trackerKey = context.getString(R.string.GoogleAnalyticsTrackerKey);
    }


}
