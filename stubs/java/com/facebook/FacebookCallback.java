package com.facebook;

/**
 * Stand-in for the Facebook SDK's callback: onCancel when cancelled, onError on an error,
 * onSuccess with the result.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
