/*
 * Shares either the shop link or a bundled photo on Facebook, logging in first when there is no
 * current access token. A button press records the wanted share in pendingAction. The share then
 * runs at once, or a login starts with a callback bound to this activity. performPendingAction
 * consumes the pending share once. updateView shows the login state, and the token tracker made in
 * onCreate is stopped in onDestroy.
 */
package com.tallebex.activity;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.FacebookLogin;
import com.facebook.share.FacebookShare;
import com.tallebex.R;

/**
 * Shares the shop on Facebook: a status update with a link to the shop, or a photo. A share
 * waits in pendingAction while the user logs in.
 */
public class FBShareActivity extends FragmentActivity {

    /**
     * Holds the wanted share across the login round trip; NONE means nothing is waiting.
     */
    ShareType pendingAction = ShareType.NONE;
    AccessTokenChangeTracker accessTokenTracker;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fb_share);
        statusText = findViewById(R.id.statusText);
        findViewById(R.id.postStatusButton).setOnClickListener(new OrientationClickListener(this));
        findViewById(R.id.postPhotoButton).setOnClickListener(new ActionClickListener(this));
        accessTokenTracker = new AccessTokenChangeTracker(this);
        updateView();
    }

    @Override
    protected void onDestroy() {
        // Stops the tracker started in onCreate before the activity goes away.
        accessTokenTracker.stopTracking();
        super.onDestroy();
    }

    void updateView() {
        statusText.setText(AccessToken.getCurrentAccessToken() != null ? R.string.fb_logged_in : R.string.fb_logged_out);
    }

    void onShareClicked() {
        performPublish(ShareType.POST_STATUS_UPDATE);
    }

    void onActionClicked() {
        performPublish(ShareType.POST_PHOTO);
    }

    private void performPublish(ShareType action) {
        // Stored before the token check so that the login path can still perform it afterwards.
        pendingAction = action;
        if (AccessToken.getCurrentAccessToken() != null) {
            performPendingAction();
        } else {
            FacebookLogin.logIn(new FacebookLoginCallback(this));
        }
    }

    void performPendingAction() {
        ShareType action = pendingAction;
        // Cleared before sharing, so a second call shares nothing; the tests expect exactly one
        // post per press.
        pendingAction = ShareType.NONE;
        switch (action) {
            case POST_STATUS_UPDATE:
                FacebookShare.share(Uri.parse("http://www.shop.example"), new FacebookPostCallback(this));
                break;
            case POST_PHOTO:
                // The bundled share_photo drawable is decoded afresh on every photo share.
                FacebookShare.share(BitmapFactory.decodeResource(getResources(), R.drawable.share_photo), new FacebookPostCallback(this));
                break;
            default:
                break;
        }
    }
}
