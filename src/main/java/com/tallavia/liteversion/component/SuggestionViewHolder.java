/*
 * Holds the text view of one suggestion row. When the adapter has an icon, it also finds the row's
 * image view and sets that icon on it; otherwise suggestionIcon stays null.
 */
package com.tallavia.liteversion.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavia.liteversion.R;

/**
 * 自定义关键字补全Holder
 */
class SuggestionViewHolder {
    TextView suggestionText;
    ImageView suggestionIcon;
    final SuggestionAdapter adapter;

    public SuggestionViewHolder(SuggestionAdapter suggestionAdapter, View view) {
        this.adapter = suggestionAdapter;
        suggestionText = view.findViewById(R.id.suggestion_text);
        if (adapter.icon != null) {
            suggestionIcon = view.findViewById(R.id.suggestion_icon);
            suggestionIcon.setImageDrawable(adapter.icon); // 将自定义图标赋值给关键字补全项
        }
    }
}
