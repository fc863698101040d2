/*
 * Broadcast receiver that passes the scan string from the intent's SCAN_EXTRA to the scanner
 * activity's product lookup; a missing extra is passed on as null.
 */
package com.tallebex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScanReceiver extends BroadcastReceiver {

    final ScannerActivity activity;

    ScanReceiver(ScannerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.lookUpProduct(intent.getStringExtra(ScannerActivity.SCAN_EXTRA));
    }
}
