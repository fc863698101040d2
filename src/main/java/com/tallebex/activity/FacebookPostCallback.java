/*
 * Reports the result of a share post. Cancel is only logged, success shows a fixed alert when the
 * post has an id, and an error shows the exception's message.
 */
package com.tallebex.activity;

import android.app.AlertDialog;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class FacebookPostCallback implements FacebookCallback<Sharer.Result> {

    final FBShareActivity fBShareActivity;

    FacebookPostCallback(FBShareActivity fBShareActivity){
        this.fBShareActivity = fBShareActivity;
    }

    /**
     * The OK button has no listener, so pressing it only dismisses the alert.
     */
    private void showAlert(String title, String alertMessage) {
        new AlertDialog.Builder(fBShareActivity)
                .setTitle(title)
                .setMessage(alertMessage)
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public void onCancel() {
        Log.d("HelloFacebook", "Canceled");
    }

    /**
     * Shows a fixed success message, and only when result.getPostId() is non-null.
     */
    @Override
    public void onSuccess(Sharer.Result result) {
        Log.d("HelloFacebook", "Success!");
        if (result.getPostId() != null) {
            showAlert("success", "successfully_posted_post, id");
        }
    }

    @Override
    public void onError(FacebookException error) {
        Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
        // The title is fixed text; the message comes straight from the exception and may be null,
        // which leaves the body empty.
        showAlert("<Title>", error.getMessage());
    }
}
