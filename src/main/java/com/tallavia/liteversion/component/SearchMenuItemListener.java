/*
 * Opens the search view when its menu item is tapped, and returns true so the click counts as
 * handled.
 */
package com.tallavia.liteversion.component;

import android.view.MenuItem;

class SearchMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final MaterialSearchView searchView;

    SearchMenuItemListener(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.searchView.showSearch();
        return true;
    }
}
