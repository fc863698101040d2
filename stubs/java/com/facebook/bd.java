package com.facebook;

import java.util.ArrayList;

/**
 * Stand-in for the Facebook SDK's access token. One token at a time is current; every change is
 * told to the started trackers (bi).
 */
public class bd {

    private static bd current;

    final String token;

    public bd(String token) {
        this.token = token;
    }

    public static bd getCurrent() {
        return current;
    }

    public static void setCurrent(bd token) {
        bd old = current;
        current = token;
        for (bi tracker : new ArrayList<bi>(bi.started)) {
            tracker.a(old, token);
        }
    }
}
