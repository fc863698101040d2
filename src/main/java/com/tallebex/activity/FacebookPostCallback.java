package com.tallebex.activity;

import android.app.AlertDialog;
import android.util.Log;

import com.facebook.c.p;
import com.facebook.t;
import com.facebook.v;

class FacebookPostCallback implements t {

    final FBShareActivity fBShareActivity;

    FacebookPostCallback(FBShareActivity fBShareActivity){
        this.fBShareActivity = fBShareActivity;
    }

    private void showAlert(String title, String alertMessage) {
        new AlertDialog.Builder(fBShareActivity)
                .setTitle(title)
                .setMessage(alertMessage)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Only logs. Nothing is shown to the user.
     */
    @Override
    public void a() {
        Log.d("HelloFacebook", "Canceled");
    }

    /**
     * Shows a fixed success message, and only when result.a() is non-null.
     */
    public void onSuccess(p result) {
        Log.d("HelloFacebook", "Success!");
        if (result.a() != null) {
            String title = "success";
            String id = result.a();
            String alertMessage = "successfully_posted_post, id";
            showAlert(title, alertMessage);
        }
    }

    /**
     * The alert text is the error's own message.
     */
    @Override
    public void a(v error) {
        Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
        String title = "<Title>";
        String alertMessage = error.getMessage();
        showAlert(title, alertMessage);
    }

    /**
     * A result that is not a p fails the cast with ClassCastException.
     */
    @Override
    public void a(Object result) {
        onSuccess((p) result);
    }
}
