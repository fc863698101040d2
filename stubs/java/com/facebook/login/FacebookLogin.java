package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/**
 * Stand-in for the Facebook sign-in service, which is not rebuilt here. A login makes a new
 * token current and reports it to the callback. Tests may make the next login cancelled or
 * refused instead.
 */
public class FacebookLogin {

    public static boolean cancelNext;
    public static FacebookException refuseNext;
    private static int logins;

    public static void logIn(FacebookCallback<LoginResult> callback) {
        FacebookException refusal = refuseNext;
        boolean cancel = cancelNext;
        refuseNext = null;
        cancelNext = false;
        if (cancel) {
            callback.onCancel();
        } else if (refusal != null) {
            callback.onError(refusal);
        } else {
            AccessToken token = new AccessToken("token-" + (++logins));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
    }
}
