package com.facebook;

/**
 * Stand-in for the Facebook SDK's callback: a() when cancelled, a(v) on an error, a(Object) with
 * the result.
 */
public interface t {
    void a();

    void a(v error);

    void a(Object result);
}
