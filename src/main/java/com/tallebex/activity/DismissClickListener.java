/*
 * Positive-button handler for AlertActivity dialogs; pressing the button cancels the dialog that
 * holds it.
 */
package com.tallebex.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AlertActivity owner;

    DismissClickListener(AlertActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
