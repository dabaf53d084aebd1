package com.tallavia.liteversion.component;

import android.view.View;
import android.widget.AdapterView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final MaterialSearchView searchView;
    final SuggestionAdapter adapter;

    SuggestionItemClickListener(MaterialSearchView searchView, SuggestionAdapter suggestionAdapter) {
        this.searchView = searchView;
        this.adapter = suggestionAdapter;
    }

    /**
     * The position indexes the filtered list, not the full suggestions array. The tapped text goes
     * to setQuery with false.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.searchView.setQuery((String) this.adapter.getItem(position), false);
    }
}
