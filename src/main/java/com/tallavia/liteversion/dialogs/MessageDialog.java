/*
 * Builds a window without a title bar from dialog_base and routes both buttons through one
 * onClick, which picks the handler by comparing the clicked view with positiveButton. Callers set
 * the texts and a callback before showing the dialog.
 */
package com.tallavia.liteversion.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tallavia.liteversion.R;

/**
 * A title, a message and two buttons. A button click calls the callback, then closes the dialog.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private final TextView titleView, messageView, positiveButton, negativeButton;
    private DialogCallback callback;

    public MessageDialog(Context context) {
        super(context);
        // Android accepts window features only before content is set, so this call must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base);
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMessage);
        positiveButton = findViewById(R.id.btnPositive);
        negativeButton = findViewById(R.id.btnNegative);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    /**
     * Writes into the layout's own title view, since the window's title bar is removed.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Any other view counts as negative; only the two buttons have this listener.
        if (view == positiveButton) {
            callback.onPositive();
        } else {
            callback.onNegative();
        }
        // Dismissing after the callback means the callback runs while the dialog is still showing.
        dismiss();
    }
}
