/*
 * Handles view actions for MaterialSearchView. A selection tells the search view's listener, if
 * one is set, that the search view was shown. Press and long press do nothing, and all three
 * return false.
 */
package com.tallavia.liteversion.component;

import android.view.View;

import com.tallavia.liteversion.listener.ViewActionListener;

class SearchTouchListener implements ViewActionListener {
    final MaterialSearchView searchView;

    SearchTouchListener(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }

    @Override
    public boolean onItemPressed(View view) {
        return false;
    }

    @Override
    public boolean onItemSelected(View view) {
        // The listener may be unset, so it is checked before use.
        if (this.searchView.searchViewListener != null) {
            this.searchView.searchViewListener.onSearchViewShown();
        }
        return false;
    }

    @Override
    public boolean onItemLongPressed(View view) {
        return false;
    }
}
