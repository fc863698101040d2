package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's access token tracker: tracks from the time it is made until
 * stopTracking.
 */
public abstract class AccessTokenTracker {

    static final List<AccessTokenTracker> started = new ArrayList<AccessTokenTracker>();

    public AccessTokenTracker() {
        started.add(this);
    }

    /**
     * No startTracking here: unlike the SDK, a stopped tracker can't restart.
     */
    public void stopTracking() {
        started.remove(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
