/*
 * Dialog button handler that cancels the dialog whose button was pressed; it keeps the scanner
 * activity passed in at construction.
 */
package com.tallebex.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ScannerActivity activity;

    CancelClickListener(ScannerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
