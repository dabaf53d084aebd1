/*
 * Submits the query on any editor action from the search field, whatever its action id or key
 * event. It returns true to mark the action as consumed.
 */
package com.tallavia.liteversion.component;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MaterialSearchView searchView;

    SearchEditorActionListener(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        this.searchView.onSubmitQuery();
        return true;
    }
}
