/*
 * Base of the app's Robolectric tests. Before each test it starts StandInServer on port 8089, and
 * setup() takes PracticalMusicActivity through create, start and resume and makes it visible. It
 * then runs the main looper until the song list has loaded and every song has a row. Helpers act
 * as a user would (searching from the toolbar, tapping rows) and read titles back from the
 * RecyclerView, and the @After clears static state the shared sandbox would carry into the next
 * test.
 */
package com.tallavia.liteversion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.parse.ParseReset;
import com.tallavia.liteversion.component.MaterialSearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        // The song URLs checked in SongTest point at this port.
        StandInServer.start(8089);
        activity = Robolectric.buildActivity(PracticalMusicActivity.class).setup().get();
        // Songs can arrive before the RecyclerView has laid out a row for each, so the counts are
        // compared too. This only works while every song fits on screen, since only visible rows
        // are children.
        waitFor(() -> activity.songs.size() > 0 && shownTitles().size() == activity.songs.size());
    }

    /**
     * One sandbox serves all tests, so static state outlives each: Parse's, and the animators that
     * nineoldandroids keeps per thread, whose next frame Robolectric dropped with the old looper.
     */
    @After
    public void resetStatics() {
        ParseReset.reset();
        ValueAnimator.clearAllAnimations();
    }

    /** Runs the main looper until the condition holds; the app's network answers arrive there. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20000 ms limit; on timeout the assertion fails the test instead of looping forever.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // idle runs every task already due on the main looper, including answers posted from
            // network threads; the sleep gives those threads time to post.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Opens the search bar from the toolbar's item, types the query and presses the keyboard's action. */
    protected MaterialSearchView submitSearch(String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Triggers the toolbar's search item as a tap would.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        MaterialSearchView bar = activity.findViewById(R.id.search_view);
        EditText text = bar.findViewById(R.id.search_text);
        // setText only fires the text watcher; the editor action with IME_ACTION_SEARCH is what
        // submits, as SearchTest shows.
        text.setText(query);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return bar;
    }

    /** Taps a row's title and returns the dialog that asks to download or listen. */
    protected Dialog tapRow(int row) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // row counts laid-out children from the top, so it matches a song index only while the
        // list is not scrolled.
        list.getChildAt(row).findViewById(R.id.tv_songName).performClick();
        // Null if the tap showed no dialog.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Titles of the rows laid out now, top to bottom, not of every song.
     */
    protected List<String> shownTitles() {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_songName)).getText().toString());
        }
        return titles;
    }
}
