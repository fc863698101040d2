package com.facebook;

/**
 * Stand-in for the Facebook SDK's error. Facebook is a sign-in and share service that is not
 * rebuilt here.
 */
public class FacebookException extends RuntimeException {
    /**
     * Only a message constructor here; the SDK's class also takes a cause.
     */
    public FacebookException(String message) {
        super(message);
    }
}
