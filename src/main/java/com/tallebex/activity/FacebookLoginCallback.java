/*
 * Receives the outcome of a login request made for the share screen. Success runs the waiting
 * share action. Cancel clears a waiting action and shows a denial dialog, and an error does the
 * same only when it is an authorization failure. Every path refreshes the view.
 */
package com.tallebex.activity;

import android.app.AlertDialog;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final FBShareActivity fBShareActivity;

    FacebookLoginCallback(FBShareActivity fBShareActivity){
        this.fBShareActivity = fBShareActivity;
    }

    /**
     * The title and message are literal strings shown as written; the OK button has no listener,
     * so it only closes the dialog.
     */
    private void showPermissionDeniedDialog() {
        new AlertDialog.Builder(fBShareActivity)
                .setTitle("cancelled")
                .setMessage("permission_not_granted")
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public void onCancel() {
        // When no action was waiting, no dialog appears and the user just sees the refreshed view.
        if (fBShareActivity.pendingAction != ShareType.NONE) {
            showPermissionDeniedDialog();
            fBShareActivity.pendingAction = ShareType.NONE;
        }
        fBShareActivity.updateView();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The waiting action runs before the view refresh, which comes last here as on the other
        // paths.
        fBShareActivity.performPendingAction();
        fBShareActivity.updateView();
    }

    @Override
    public void onError(FacebookException error) {
        // Only a FacebookAuthorizationException clears the waiting action. Other errors leave it
        // pending.
        if (fBShareActivity.pendingAction != ShareType.NONE && error instanceof FacebookAuthorizationException) {
            showPermissionDeniedDialog();
            fBShareActivity.pendingAction = ShareType.NONE;
        }
        fBShareActivity.updateView();
    }
}
