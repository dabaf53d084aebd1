/*
 * Backs a suggestion dropdown with the full keyword array and a filtered list. SuggestionFilter
 * replaces the filtered list with the keywords that match the typed prefix and then notifies. The
 * count, items and row views all come from the filtered list, which starts empty, so nothing shows
 * until a filter has run. Rows reuse a SuggestionViewHolder stored as the view's tag.
 */
package com.tallavia.liteversion.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.tallavia.liteversion.R;

import java.util.ArrayList;

/**
 * 关键字自动补全适配器
 */
public class SuggestionAdapter extends BaseAdapter implements Filterable {

    LayoutInflater inflater;
    // 关键字过滤结果集合
    ArrayList<String> filtered;
    // 关键字字符数据
    String[] suggestions;
    // 自定义的补全关键字图标
    Drawable icon;

    public SuggestionAdapter(Context context, String[] suggestions, Drawable icon) {
        inflater = LayoutInflater.from(context);
        filtered = new ArrayList<>();
        this.suggestions = suggestions;
        this.icon = icon;
    }

    //关键字过滤方法
    @Override
    public Filter getFilter() {
        // Returns a new filter on each call; each one keeps this adapter and writes its results
        // back into filtered.
        return new SuggestionFilter(this);
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public Object getItem(int i) {
        return filtered.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when the list is filtered again.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;
        // A null convertView means a new row, so it is inflated and given a holder as its tag; a
        // recycled row reuses the holder it already has.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suggest_item, parent, false);
            holder = new SuggestionViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) convertView.getTag();
        }
        // Only the text is set again for each row; the icon is set once, when the holder is
        // created.
        String keyWord = (String) getItem(position);
        holder.suggestionText.setText(keyWord);
        return convertView;
    }

}
