/*
 * One click handler shared by MaterialSearchView's back, clear, text and tint views, matched by
 * identity. Back and tint close the search, clear empties the text, and tapping the text field
 * shows suggestions; any other view does nothing.
 */
package com.tallavia.liteversion.component;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final MaterialSearchView searchView;

    SearchClickListener(MaterialSearchView view) {
        this.searchView = view;
    }

    @Override
    public void onClick(View view) {
        if (view == this.searchView.backButton) {
            this.searchView.closeSearch();
        } else if (view == this.searchView.clearButton) {
            this.searchView.searchTextView.setText(null);
        } else if (view == this.searchView.searchTextView) {
            this.searchView.showSuggestions();
        } else if (view == this.searchView.tintView) {
            this.searchView.closeSearch();
        }
    }
}
