/*
 * Static entry points that build the request headers and start the matching async task. Each picks
 * the HTTPS or the plain task by whether the url contains "https". Every call returns at once, and
 * the callback later receives the task's JSON ApiResponse on the main thread.
 */
package com.tallebex.network;

import android.text.TextUtils;

import java.util.HashMap;

public class RequestHelper {

    private static HashMap defaultHeaders() {
        return buildHeaders(null, null);
    }

    /**
     * Content-Type and Accept-Language are always set. The extra header is added only when both
     * its name and value are non-empty. A name equal to a default key replaces that default.
     */
    private static HashMap buildHeaders(final String auth, final String authToken) {
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Language", "us-EN");
        if (!TextUtils.isEmpty(auth) && !TextUtils.isEmpty(authToken)) {
            headers.put(auth, authToken);
        }
        return headers;
    }

    public static void getJson(final String url, final StringCallback callback, final String log) {
        HashMap headers = defaultHeaders();
        // This is a substring test, so "https" anywhere in the url selects the HTTPS task.
        if (url.contains("https")) {
            HttpsGetCallbackTask task = new HttpsGetCallbackTask(url, headers, callback);
            // AsyncTask requires execute to be called on the main thread, and each task instance
            // can execute only once.
            task.execute(new String[]{url});
        } else {
            HttpGetCallbackAltTask task = new HttpGetCallbackAltTask(url, headers, callback);
            task.execute(new String[]{url});
        }
    }

    public static void getWithHeader(final String url, final StringCallback callback, final String headerName, final String headerValue, final String log) {
        HashMap headers = buildHeaders(headerName, headerValue);
        if (url.contains("https")) {
            HttpsGetCallbackAltTask task = new HttpsGetCallbackAltTask(url, headers, callback);
            task.execute(new String[]{url});
        } else {
            HttpGetCallbackTask task = new HttpGetCallbackTask(url, headers, callback);
            task.execute(new String[]{url});
        }
    }

    public static void postWithHeader(final String url, final String params, final StringCallback callback, final String headerName, final String headerValue, final String log) {
        HashMap headers = buildHeaders(headerName, headerValue);
        if (url.contains("https")) {
            HttpsPostHeadersCallbackTask task = new HttpsPostHeadersCallbackTask(url, params, headers, callback);
            task.execute(new String[]{url});
        } else {
            HttpPostHeadersCallbackTask task = new HttpPostHeadersCallbackTask(url, params, headers, callback);
            task.execute(new String[]{url});
        }
    }

    /**
     * Headers are used exactly as given, without the defaults. A null map or non-String entries
     * make the task report 555.
     */
    public static void post(final String url, final String params, final StringCallback callback, HashMap headers) {
        if (url.contains("https")) {
            HttpsPostCallbackTask task = new HttpsPostCallbackTask(url, params, headers, callback);
            task.execute(new String[]{url});
        } else {
            HttpPostCallbackTask task = new HttpPostCallbackTask(url, params, headers, callback);
            task.execute(new String[]{url});
        }
    }
}
