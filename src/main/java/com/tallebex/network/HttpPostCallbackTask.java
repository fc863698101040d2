/*
 * Plain-HTTP POST task that forwards its JSON result to a StringCallback. RequestHelper.post uses
 * it with caller-supplied headers for non-https URLs.
 */
package com.tallebex.network;

import java.util.HashMap;

final class HttpPostCallbackTask extends BasePostTask {
    final StringCallback callback;

    HttpPostCallbackTask(String url, String params, HashMap headers, StringCallback callback) {
        super(url, params, headers);
        this.callback = callback;
    }

    @Override
    protected void onResult(String s) {
        // Called on the main thread; a null callback throws NullPointerException.
        callback.onResult(s);
    }

    @Override
    protected void onPostExecute(Object o) {
        onResult((String) o);
    }
}
