/*
 * Dialog button handler that dismisses the dialog and then runs the sharing activity's back
 * navigation, which closes the screen after an error message.
 */
package com.briberel.goalalert.ui.sharing;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
    final SharingActivity activity;

    CloseClickListener(SharingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
