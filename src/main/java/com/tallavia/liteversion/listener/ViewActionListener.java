/*
 * Implemented by SearchTouchListener in MaterialSearchView, whose showSearch calls only
 * onItemSelected and ignores its result.
 */
package com.tallavia.liteversion.listener;

import android.view.View;

/**
 * Told when a view is pressed, selected or long pressed. Each returns whether it handled it.
 */
public interface ViewActionListener {
    boolean onItemPressed(View view);

    boolean onItemSelected(View view);

    boolean onItemLongPressed(View view);
}
