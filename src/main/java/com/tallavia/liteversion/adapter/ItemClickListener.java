package com.tallavia.liteversion.adapter;

public interface ItemClickListener {

    /**
     * Receives the clicked view's id first, then the holder's getAdapterPosition() value.
     */
    void onItemClick(int viewId, int position);

}
