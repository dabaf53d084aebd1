/*
 * A caller subclasses it and overrides only the handler for the button it needs.
 */
package com.tallavia.liteversion.dialogs;

/**
 * Told which button of a MessageDialog was clicked. Both do nothing unless overridden.
 */
public class DialogCallback {

    public void onPositive() {
    }

    public void onNegative() {
    }
}
