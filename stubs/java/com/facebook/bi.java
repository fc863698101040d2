package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's access token tracker: tracks from the time it is made until
 * stopTracking.
 */
public abstract class bi {

    static final List<bi> started = new ArrayList<bi>();

    public bi() {
        started.add(this);
    }

    public void stopTracking() {
        started.remove(this);
    }

    protected abstract void a(bd oldAccessToken, bd currentAccessToken);
}
