/*
 * HTTPS POST task that forwards its JSON result to a StringCallback. RequestHelper.post uses it
 * with caller-supplied headers when the url contains https.
 */
package com.tallebex.network;

import java.util.HashMap;

final class HttpsPostCallbackTask extends BaseHttpsPostTask {
    final StringCallback callback;

    HttpsPostCallbackTask(String url, String params, HashMap headers, StringCallback callback) {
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
