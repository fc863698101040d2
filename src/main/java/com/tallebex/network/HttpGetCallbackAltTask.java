/*
 * Plain-HTTP GET task that hands its JSON result to a StringCallback on the main thread.
 * RequestHelper.getJson uses it for non-https URLs.
 */
package com.tallebex.network;

import java.util.HashMap;

final class HttpGetCallbackAltTask extends BaseGetTask {
    final StringCallback callback;

    HttpGetCallbackAltTask(String url, HashMap headers, StringCallback callback) {
        super(url, headers);
        this.callback = callback;
    }

    @Override
    protected void onResult(String s) {
        // A null callback makes this throw NullPointerException on the main thread.
        callback.onResult(s);
    }

    @Override
    protected void onPostExecute(Object o) {
        onResult((String) o);
    }
}
