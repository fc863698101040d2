package com.facebook;

/**
 * Stand-in for the Facebook SDK's error for a request the service refused.
 */
public class q extends v {
    public q(String message) {
        super(message);
    }
}
