/*
 * Filters the adapter's keywords by prefix, ignoring case. As with Android's Filter,
 * performFiltering runs on a worker thread and publishResults on the UI thread. Empty input leaves
 * the values null, so the previous list stays on screen.
 */
package com.tallavia.liteversion.component;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

//关键字过滤方法
class SuggestionFilter extends Filter {

    final SuggestionAdapter adapter;

    SuggestionFilter(SuggestionAdapter suggestionAdapter) {
        this.adapter = suggestionAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();
        // Null or empty text skips matching and leaves results.values null.
        if (!TextUtils.isEmpty(charSequence)) {
            List<String> words = new ArrayList<>();
            for (String string : adapter.suggestions) {
                // Prefix match that ignores case: "ro" matches "Rock" and "road" but not "Metro".
                if (string.toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                    words.add(string);
                }
            }
            results.values = words;
            results.count = words.size();
        }
        return results;
    }


    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // A null value, which comes from empty input, keeps the current filtered list instead of
        // clearing it.
        if (filterResults.values != null) {
            // The cast holds because performFiltering stores an ArrayList.
            adapter.filtered = (ArrayList<String>) filterResults.values;
            adapter.notifyDataSetChanged(); // 更新数据
        }
    }
}
