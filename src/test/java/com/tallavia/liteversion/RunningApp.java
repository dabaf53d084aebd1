package com.tallavia.liteversion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Starts the app as Android would, against the stand-in server, and waits until its first list
 * has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {

    protected PracticalMusicActivity activity;

    @Before
    public void launch() throws Exception {
        StandInServer.start(8089);
        activity = Robolectric.buildActivity(PracticalMusicActivity.class).setup().get();
        waitFor(() -> activity.songs.size() > 0 && shownTitles().size() == activity.songs.size());
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    /** Runs the main looper until the condition holds; the app's network answers arrive there. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected List<String> shownTitles() {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_songName)).getText().toString());
        }
        return titles;
    }
}
