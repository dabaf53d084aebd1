/*
 * Holds the three views of one song row. A tap on any of them goes to an ItemClickListener as the
 * tapped view's id plus the row's adapter position, so the receiver can tell which part of which
 * row was tapped.
 */
package com.tallavia.liteversion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavia.liteversion.R;

public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView songName;
    public TextView songDuration;
    public ImageView playIcon;
    private ItemClickListener listener;
    final SongAdapter adapter;


    public SongViewHolder(SongAdapter adapter, View itemView, ItemClickListener listener) {
        super(itemView);
        this.adapter = adapter;
        this.listener = listener;
        songName = itemView.findViewById(R.id.tv_songName);
        songDuration = itemView.findViewById(R.id.tv_songDuration);
        playIcon = itemView.findViewById(R.id.im_playIcon);

        // All three views share this holder as their click handler; the receiver tells them apart
        // by view id.
        songName.setOnClickListener(this);
        songDuration.setOnClickListener(this);
        playIcon.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // With no listener, taps are ignored. The position from getAdapterPosition is passed on
        // unchanged, even RecyclerView.NO_POSITION (-1).
        if(listener != null){
            listener.onItemClick(view.getId(), getAdapterPosition());
        }
    }
}
