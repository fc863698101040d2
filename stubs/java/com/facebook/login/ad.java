package com.facebook.login;

import com.facebook.bd;

/**
 * Stand-in for the Facebook SDK's login result: the token the login made current.
 */
public class ad {
    final bd accessToken;

    ad(bd accessToken) {
        this.accessToken = accessToken;
    }
}
