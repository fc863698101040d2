package com.facebook;

/**
 * Stand-in for the Facebook SDK's error, under the name the shrunk build gave it. Facebook is a
 * sign-in and share service that is not rebuilt here.
 */
public class v extends RuntimeException {
    public v(String message) {
        super(message);
    }
}
