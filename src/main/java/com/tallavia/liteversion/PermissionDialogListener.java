/*
 * Dialog callback for the storage permission prompt: confirming makes the activity request storage
 * permission again, while declining closes the activity.
 */
package com.tallavia.liteversion;

import com.tallavia.liteversion.dialogs.DialogCallback;

class PermissionDialogListener extends DialogCallback {
    final PracticalMusicActivity activity;

    PermissionDialogListener(PracticalMusicActivity practicalMusicActivity) {
        this.activity = practicalMusicActivity;
    }

    @Override
    public void onPositive() {
        super.onPositive();
        this.activity.checkStoragePermission();
    }

    @Override
    public void onNegative() {
        super.onNegative();
        this.activity.finish();
    }
}
