/*
 * Drives two MessageDialogs. The first appears when the storage permission comes back refused: its
 * OK asks again and its exit finishes the activity. The second is raised by the back key and
 * confirms leaving the app.
 */
package com.tallavia.liteversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class DialogsTest extends RunningApp {

    /** Answers the app's pending storage request as the system does when the user denies it. */
    private Dialog deniedStorageDialog() {
        // The names and results extras are what Android reads from a permission request's result
        // and passes on to onRequestPermissionsResult.
        return storageDialogAfter(new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
    }

    private Dialog storageDialogAfter(Intent answer) {
        // Takes the permission request the activity made off Robolectric's queue. Receiving a
        // result for it feeds the answer back to the activity.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        // The most recently shown dialog, so the checks below look at the dialog this answer
        // raised.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialogBase_tvTitle), ((TextView) dialog.findViewById(R.id.tvTitle)).getText());
        assertEquals(activity.getString(R.string.galeri_izin), ((TextView) dialog.findViewById(R.id.tvMessage)).getText());
        return dialog;
    }

    @Test
    public void deniedStorageAsksAgainOnOkAndFinishesOnExit() {
        // The request made at launch; it is compared by identity later to prove a new one was
        // made.
        ShadowActivity.PermissionsRequest atStart = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, atStart.requestedPermissions[0]);

        Dialog dialog = deniedStorageDialog();
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
        // A different request object means the OK button asked for the permission again.
        assertNotSame(atStart, shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.isFinishing());

        // OK queued a new request, which this second denial answers; this time the exit button
        // finishes the activity.
        deniedStorageDialog().findViewById(R.id.btnNegative).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A cancelled request comes back with empty arrays, as when no answer was given. */
    @Test
    public void cancelledStorageRequestShowsTheSameDialog() {
        assertTrue(storageDialogAfter(null).isShowing());
    }

    @Test
    public void backAsksToExitCancelStaysYesFinishes() {
        // Nothing is open, so back raises the exit dialog; in SearchBarTest, an open search bar
        // takes the back key instead.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sureExit), ((TextView) dialog.findViewById(R.id.tvMessage)).getText());
        assertEquals(activity.getString(R.string.cancel), ((TextView) dialog.findViewById(R.id.btnNegative)).getText());
        // Cancel is the negative button: it only closes the dialog.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(activity.isFinishing());
    }
}
