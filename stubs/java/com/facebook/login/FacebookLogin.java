package com.facebook.login;

import com.facebook.bd;
import com.facebook.t;
import com.facebook.v;

/**
 * Stand-in for the Facebook sign-in service, which is not rebuilt here. A login makes a new
 * token current and reports it to the callback. Tests may make the next login cancelled or
 * refused instead.
 */
public class FacebookLogin {

    public static boolean cancelNext;
    public static v refuseNext;
    private static int logins;

    public static void logIn(t callback) {
        v refusal = refuseNext;
        boolean cancel = cancelNext;
        refuseNext = null;
        cancelNext = false;
        if (cancel) {
            callback.a();
        } else if (refusal != null) {
            callback.a(refusal);
        } else {
            bd token = new bd("token-" + (++logins));
            bd.setCurrent(token);
            callback.a(new ad(token));
        }
    }
}
