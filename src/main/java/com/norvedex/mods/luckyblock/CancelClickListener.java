/*
 * Dialog button handler that only cancels the dialog; the stored activity reference is not read by
 * it.
 */
package com.norvedex.mods.luckyblock;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ModActivity activity;

    CancelClickListener(final ModActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }
}
