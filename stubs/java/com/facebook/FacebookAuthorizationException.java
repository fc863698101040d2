package com.facebook;

/**
 * Stand-in for the Facebook SDK's error for a request the service refused.
 */
public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
