/*
 * Inflates search_view into this FrameLayout and hands the same view to each listener object. The
 * EditText holds the query, and its text watcher drives the clear button, the suggestion filter
 * and queryListener on every change. showSearch opens the bar with focus. closeSearch empties the
 * field, hides the bar, its suggestions and the keyboard, then tells searchViewListener. A submit
 * goes through onSubmitQuery, which closes the bar unless the query listener keeps it open.
 */
package com.tallavia.liteversion.component;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tallavia.liteversion.R;
import com.tallavia.liteversion.listener.ViewActionListener;

/**
 * A search bar laid over the toolbar: back button, text field, clear button, the suggestions
 * below it and a tint over the rest of the screen. It stays hidden until showSearch.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * Package-private, so other classes of this package can reach these views; all of them are set
     * once in the constructor.
     */
    View backButton;
    View clearButton;
    EditText searchTextView;
    View tintView;
    SearchViewListener searchViewListener;
    private final ListView suggestionsView;
    /**
     * Called only from showSearch, with onItemSelected, and its return value is ignored.
     */
    private final ViewActionListener actionListener = new SearchTouchListener(this);
    private SearchQueryListener queryListener;
    /**
     * Null until setSuggestions runs, and text changes skip filtering while it is.
     */
    private SuggestionAdapter suggestionAdapter;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's views to this FrameLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.search_view, this, true);
        backButton = findViewById(R.id.search_back);
        clearButton = findViewById(R.id.search_clear);
        searchTextView = findViewById(R.id.search_text);
        tintView = findViewById(R.id.search_tint);
        suggestionsView = findViewById(R.id.suggestion_list);

        SearchClickListener clickListener = new SearchClickListener(this);
        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        searchTextView.setOnClickListener(clickListener);
        tintView.setOnClickListener(clickListener);
        searchTextView.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchTextView.setOnFocusChangeListener(new SearchFocusListener(this));
        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trace: typing "g" shows the clear button. closeSearch's setText(null) leaves the
                // text empty, so the button hides again and queryListener receives "".
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (suggestionAdapter != null) {
                    // Android's Filter works on a worker thread and publishes its results later on
                    // the main thread, so the list changes after this returns.
                    suggestionAdapter.getFilter().filter(s);
                }
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setVisibility(GONE);
    }

    public void setMenuItem(MenuItem menuItem) {
        // Replaces any click listener the item already had.
        menuItem.setOnMenuItemClickListener(new SearchMenuItemListener(this));
    }

    public void setOnQueryTextListener(SearchQueryListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /**
     * This bar has no voice button, so there is nothing to turn on or off.
     */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    /**
     * Text fields take a cursor drawable from API 29 on. Older ones keep the theme's cursor.
     */
    public void setCursorDrawable(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            searchTextView.setTextCursorDrawable(drawable);
        }
    }

    public void setSuggestions(String[] suggestions) {
        // Each call replaces the adapter and its item listener, so earlier suggestions are
        // dropped.
        suggestionAdapter = new SuggestionAdapter(getContext(), suggestions,
                getResources().getDrawable(R.drawable.ic_suggestion));
        suggestionsView.setAdapter(suggestionAdapter);
        suggestionsView.setOnItemClickListener(new SuggestionItemClickListener(this, suggestionAdapter));
    }

    public boolean isSearchOpen() {
        // Open simply means visible, so anything else that sets this view's visibility changes the
        // answer too.
        return getVisibility() == VISIBLE;
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        // Focus comes first, then onItemSelected; afterwards SearchBarTest finds the field focused
        // and the soft keyboard up.
        searchTextView.requestFocus();
        actionListener.onItemSelected(this);
    }

    public void closeSearch() {
        // Clearing first sends the empty text through the watcher, so queryListener sees "" before
        // the bar hides.
        searchTextView.setText(null);
        searchTextView.clearFocus();
        suggestionsView.setVisibility(GONE);
        setVisibility(GONE);
        // A GONE view stays attached, so its window token still names the window the keyboard is
        // hidden from.
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        // Runs on every call, including when the bar was already closed.
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    void showKeyboard(View view) {
        view.requestFocus();
        // The input method shows only for the focused view, which is why requestFocus comes first.
        inputMethodManager().showSoftInput(view, 0);
    }

    void showSuggestions() {
        suggestionsView.setVisibility(VISIBLE);
    }

    /**
     * An empty query is not submitted. The search closes unless the listener returns true.
     */
    void onSubmitQuery() {
        CharSequence query = searchTextView.getText();
        // Trace: "" keeps the bar open and calls no listener. "REMIX" with no listener, or with
        // one that returns false, closes the bar, and closeSearch then clears the text.
        if (!TextUtils.isEmpty(query)
                && (queryListener == null || !queryListener.onQueryTextSubmit(query.toString()))) {
            closeSearch();
        }
    }

    public void setQuery(CharSequence query, boolean submit) {
        searchTextView.setText(query);
        // Puts the cursor after the last character. setText has already passed the text to
        // queryListener through the watcher, before any submit.
        searchTextView.setSelection(searchTextView.length());
        if (submit) {
            onSubmitQuery();
        }
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
