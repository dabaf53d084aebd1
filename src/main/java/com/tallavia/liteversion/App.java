/*
 * Runs once when the application starts, setting up the analytics tracker and then Parse with its
 * local datastore and a server address read from a string resource.
 */
package com.tallavia.liteversion;

import android.app.Application;

import com.tallavia.liteversion.analytics.AnalyticsConfig;
import com.parse.Parse;

public class App extends Application
{
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the analytics tracker.
        AnalyticsConfig.initTracker(this);
        // Register with Parse
        Parse.enableLocalDatastore(this);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .server(getString(R.string.parse_server)).enableLocalDataStore().build());
    }

}
