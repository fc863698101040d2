package com.tallebex.activity;

import android.app.AlertDialog;

import com.facebook.login.ad;
import com.facebook.q;
import com.facebook.t;
import com.facebook.v;

class FacebookLoginCallback implements t {

    final FBShareActivity fBShareActivity;

    FacebookLoginCallback(FBShareActivity fBShareActivity){
        this.fBShareActivity = fBShareActivity;
    }

    private void showPermissionDeniedDialog() {
        new AlertDialog.Builder(fBShareActivity)
                .setTitle("cancelled")
                .setMessage("permission_not_granted")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * A waiting share is dropped with a denial dialog. The view is refreshed whether or not one
     * was waiting.
     */
    @Override
    public void a() {
        if (fBShareActivity.pendingAction != ShareType.NONE) {
            showPermissionDeniedDialog();
            fBShareActivity.pendingAction = ShareType.NONE;
        }
        fBShareActivity.updateView();
    }

    /**
     * The waiting action runs before the view refresh.
     */
    public void onSuccess(ad loginResult) {
        fBShareActivity.performPendingAction();
        fBShareActivity.updateView();
    }

    @Override
    public void a(v error) {
        // Only a q error clears the waiting action. Other errors leave it pending.
        if (fBShareActivity.pendingAction != ShareType.NONE && error instanceof q) {
            showPermissionDeniedDialog();
            fBShareActivity.pendingAction = ShareType.NONE;
        }
        fBShareActivity.updateView();
    }

    /**
     * A result that is not an ad fails the cast.
     */
    @Override
    public void a(Object loginResult) {
        onSuccess((ad) loginResult);
    }
}
