package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK's login result: the token the login made current.
 */
public class LoginResult {
    /**
     * The SDK exposes this token through getAccessToken(); this stub has no getter.
     */
    final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
