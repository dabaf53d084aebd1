/*
 * Callbacks for when the search view opens and when it closes.
 */
package com.tallavia.liteversion.component;

public interface SearchViewListener {
    void onSearchViewShown();

    void onSearchViewClosed();
}
