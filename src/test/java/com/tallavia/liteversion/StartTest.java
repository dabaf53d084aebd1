/*
 * Checks the state right after launch: the config values the activity read, the three songs listed
 * for its textType "rock" in the server's order, and both the loading indicator and the player
 * panel hidden.
 */
package com.tallavia.liteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends RunningApp {

    @Test
    public void startListsTheSongsOfTheConfiguredTerm() {
        // stubs/server/config.json: clickCount 1, searchCount 1, firstFB false, textType "rock".
        assertEquals(1, activity.clickCount);
        assertEquals(1, activity.searchCount);
        assertFalse(activity.firstFb);
        assertEquals("rock", activity.textType);
        assertEquals(Arrays.asList("Gece Yarısı Rock", "Rock/Pop Yolu", "Dağların Rock Türküsü"), shownTitles());
        assertEquals(View.GONE, activity.findViewById(R.id.avloadingIndicatorView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.media_player_layout).getVisibility());
    }
}
