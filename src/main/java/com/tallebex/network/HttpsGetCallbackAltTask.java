/*
 * HTTPS GET task that forwards its JSON result to a StringCallback. RequestHelper.getWithHeader
 * uses it when the url contains https.
 */
package com.tallebex.network;

import java.util.HashMap;

final class HttpsGetCallbackAltTask extends BaseHttpsGetTask {
    final StringCallback callback;

    HttpsGetCallbackAltTask(String url, HashMap headers, StringCallback callback) {
        super(url, headers);
        this.callback = callback;
    }

    @Override
    protected void onResult(String s) {
        // Runs on the main thread; a null callback throws NullPointerException.
        callback.onResult(s);
    }

    @Override
    protected void onPostExecute(Object o) {
        onResult((String) o);
    }
}
