/*
 * Callback pair for a submitted query and for each change to the query text.
 */
package com.tallavia.liteversion.component;

public interface SearchQueryListener {
    boolean onQueryTextSubmit(String query);

    boolean onQueryTextChange(String newText);
}
