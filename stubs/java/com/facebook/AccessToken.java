package com.facebook;

import java.util.ArrayList;

/**
 * Stand-in for the Facebook SDK's access token. One token at a time is current; every change is
 * told to the started trackers (AccessTokenTracker).
 */
public class AccessToken {

    private static AccessToken current;

    final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Trackers hear at once, even of an unchanged token; the SDK broadcasts only changes.
     */
    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = current;
        current = token;
        for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(AccessTokenTracker.started)) {
            tracker.onCurrentAccessTokenChanged(old, token);
        }
    }
}
