/*
 * Receives a task's JSON-encoded ApiResponse; it is called on the main thread from onPostExecute.
 */
package com.tallebex.network;

public interface StringCallback {
    void onResult(final String result);
}
