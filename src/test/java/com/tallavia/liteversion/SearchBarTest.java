/*
 * Exercises MaterialSearchView in the running app. Opening gives focus and the keyboard, the clear
 * button follows the text, and the back arrow, the tint and the back key each close the bar.
 * Suggestions narrow as text is typed, tapping one fills the field, and a speech result delivered
 * to the activity fills it too.
 */
package com.tallavia.liteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.tallavia.liteversion.component.MaterialSearchView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchBarTest extends RunningApp {

    @Test
    public void backArrowTintAndBackKeyCloseTheBarAndClearEmptiesIt() {
        MaterialSearchView bar = activity.findViewById(R.id.search_view);
        EditText text = bar.findViewById(R.id.search_text);
        View clear = bar.findViewById(R.id.search_clear);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        bar.showSearch();
        assertTrue(text.hasFocus());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Clear stays GONE while the field is empty; the text watcher shows it with the first
        // character.
        assertEquals(View.GONE, clear.getVisibility());
        text.setText("gece");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", text.getText().toString());

        bar.findViewById(R.id.search_back).performClick();
        assertFalse(bar.isSearchOpen());
        // Closing hides the keyboard as well as the bar.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        bar.showSearch();
        bar.findViewById(R.id.search_tint).performClick();
        assertFalse(bar.isSearchOpen());
        bar.showSearch();
        // With the bar open, back closes it instead of asking to exit, so no dialog is ever shown
        // in this test.
        activity.onBackPressed();
        assertFalse(bar.isSearchOpen());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void suggestionsFilterByPrefixAndATapOrAVoiceResultFillsTheQuery() throws Exception {
        MaterialSearchView bar = activity.findViewById(R.id.search_view);
        EditText text = bar.findViewById(R.id.search_text);
        ListView suggestions = bar.findViewById(R.id.suggestion_list);
        bar.setSuggestions(new String[]{"Rock", "Metro", "Remix"});
        bar.showSearch();
        text.setText("ro");
        // Filtering publishes its result on the main looper later, so waitFor idles until the list
        // fills.
        waitFor(() -> suggestions.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // "ro" matches only Rock: Metro contains "ro" but not at the start, and Remix starts with
        // "r" but not "ro". Matching is therefore by prefix, ignoring case.
        assertEquals("Rock", suggestions.getAdapter().getItem(0));
        assertEquals(1, suggestions.getAdapter().getCount());
        // The click reaches the item listener that setSuggestions installed, which puts "Rock"
        // into the field.
        suggestions.performItemClick(null, 0, 0);
        assertEquals("Rock", text.getText().toString());

        Intent voice = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("yağmur sonrası")));
        // Called directly with request code 9999 and RESULT_OK; the single entry of EXTRA_RESULTS
        // ends up in the field.
        activity.onActivityResult(9999, Activity.RESULT_OK, voice);
        assertEquals("yağmur sonrası", text.getText().toString());
    }
}
