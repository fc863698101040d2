/*
 * Checks FBShareActivity's share flow by driving the static hooks of AccessToken, FacebookLogin
 * and FacebookShare: the current token, the recorded posts, and the cancelNext and refuseNext
 * switches. Each test reads back the status text, the pending action, the recorded posts and the
 * latest alert dialog's title.
 */
package com.tallebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.login.FacebookLogin;
import com.facebook.share.FacebookShare;
import com.tallebex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FBShareActivityTest {

    @Before
    public void loggedOut() {
        // Static state carries over between tests, so every test starts logged out with no
        // recorded posts.
        AccessToken.setCurrentAccessToken(null);
        FacebookShare.posts.clear();
    }

    static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown.
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    static String status(FBShareActivity activity) {
        return activity.statusText.getText().toString();
    }

    @Test
    public void statusUpdateLogsInFirstThenPostsOnce() {
        FBShareActivity activity = Robolectric.setupActivity(FBShareActivity.class);
        assertEquals("Not logged in to Facebook", status(activity));

        // Logged out, so this press goes through login. Afterwards the link is posted once,
        // pendingAction is cleared and the status reads logged in.
        activity.findViewById(R.id.postStatusButton).performClick();

        assertEquals(1, FacebookShare.posts.size());
        assertEquals(Uri.parse("http://www.shop.example"), FacebookShare.posts.get(0));
        assertEquals("success", dialogTitle());
        assertEquals(ShareType.NONE, activity.pendingAction);
        assertEquals("Logged in to Facebook", status(activity));
    }

    @Test
    public void photoPostsAtOnceWhenLoggedIn() {
        AccessToken.setCurrentAccessToken(new AccessToken("token"));
        FBShareActivity activity = Robolectric.setupActivity(FBShareActivity.class);
        assertEquals("Logged in to Facebook", status(activity));

        activity.findViewById(R.id.postPhotoButton).performClick();

        // Already logged in, so no login runs and the photo goes out directly as a Bitmap.
        assertEquals(1, FacebookShare.posts.size());
        assertTrue(FacebookShare.posts.get(0) instanceof Bitmap);
        assertEquals("success", dialogTitle());
    }

    @Test
    public void cancelledOrRefusedLoginDropsTheShareAndOtherErrorsKeepIt() {
        FBShareActivity activity = Robolectric.setupActivity(FBShareActivity.class);

        // With cancelNext set, the login ends in a "cancelled" dialog and the pending share is
        // dropped.
        FacebookLogin.cancelNext = true;
        activity.findViewById(R.id.postStatusButton).performClick();
        assertEquals("cancelled", dialogTitle());
        assertEquals(ShareType.NONE, activity.pendingAction);

        FacebookLogin.refuseNext = new FacebookAuthorizationException("declined");
        activity.findViewById(R.id.postPhotoButton).performClick();
        // A refused authorization shows a second dialog and also clears the share.
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(ShareType.NONE, activity.pendingAction);

        FacebookLogin.refuseNext = new FacebookException("network down");
        activity.findViewById(R.id.postPhotoButton).performClick();
        // A general FacebookException shows no dialog and keeps POST_PHOTO pending, still logged
        // out with nothing posted.
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(ShareType.POST_PHOTO, activity.pendingAction);
        assertEquals("Not logged in to Facebook", status(activity));
        assertTrue(FacebookShare.posts.isEmpty());
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
