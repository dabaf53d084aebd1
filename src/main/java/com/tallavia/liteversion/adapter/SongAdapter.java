/*
 * Feeds a RecyclerView from a list of Song objects, showing each song's title and time in rows
 * inflated from mok_items. Each holder is given the listener that is set when the holder is
 * created. So setClickListener must run before rows are first laid out, or the earlier holders
 * keep a null listener. The list is kept by reference, not copied.
 */
package com.tallavia.liteversion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallavia.liteversion.R;
import com.tallavia.liteversion.model.Song;

import java.util.ArrayList;

/**
 * Binds each Song's title and time to a holder inflated from mok_items.
 */
public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Song> items;
    private ItemClickListener listener;

    public SongAdapter(Context context, ArrayList<Song> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.mok_items, parent, false);
        // The current listener is passed in here, so a later setClickListener call does not reach
        // holders that already exist.
        return new SongViewHolder(this, view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a SongViewHolder.
        SongViewHolder holder = (SongViewHolder) viewHolder;
        holder.songName.setText(items.get(position).title);
        holder.songDuration.setText(items.get(position).time);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Affects only holders created after this call.
     */
    public void setClickListener(ItemClickListener listener){
        this.listener = listener;
    }
}
