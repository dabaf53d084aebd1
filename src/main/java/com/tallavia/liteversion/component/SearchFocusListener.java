/*
 * When the search text field gains focus, shows the soft keyboard for it and opens the
 * suggestions; losing focus does nothing here.
 */
package com.tallavia.liteversion.component;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final MaterialSearchView searchView;

    SearchFocusListener(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.searchView.showKeyboard(this.searchView.searchTextView);
            this.searchView.showSuggestions();
        }
    }
}
