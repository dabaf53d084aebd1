/*
 * Submits queries through the toolbar search. A known query closes the bar, shows the loading
 * indicator, counts one search and then lists the site's matching songs. An empty query is
 * ignored, and a query the site does not know ends in a no-result toast.
 */
package com.tallavia.liteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tallavia.liteversion.component.MaterialSearchView;
import com.tallavia.liteversion.prefs.CounterPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SearchTest extends RunningApp {

    @Test
    public void submittedQueryListsTheSitesSongsForIt() throws Exception {
        MaterialSearchView bar = submitSearch("REMIX");
        View loading = activity.findViewById(R.id.avloadingIndicatorView);
        // Visible straight after submitting, before the answer arrives; the waitFor below lets it
        // arrive.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertFalse(bar.isSearchOpen());
        assertEquals(1, CounterPrefs.getCount(activity, "search"));
        waitFor(() -> shownTitles().equals(Arrays.asList("Sahil Remix", "Yaz Akşamı Remix", "Kış Masalı Remix")));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void emptyQueryIsNotSubmitted() {
        MaterialSearchView bar = submitSearch("");
        assertTrue(bar.isSearchOpen());
        // Nothing was submitted, so the counter was never written and reads its default of 0.
        assertEquals(0, CounterPrefs.getCount(activity, "search"));
    }

    @Test
    public void queryTheSiteDoesNotKnowToastsNoResult() throws Exception {
        submitSearch("caz");
        // The toast only comes after the network answer, hence the wait; by then the indicator is
        // hidden again.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.noResult), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.avloadingIndicatorView).getVisibility());
    }
}
