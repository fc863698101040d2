/*
 * Sends one HTTP POST with a string body off the main thread and passes a JSON-encoded ApiResponse
 * to onResult on the main thread. fetch sets up a fixed-length POST, copies the headers, writes
 * the body and reads the status. Error-stream text is parsed as ApiError, and its message replaces
 * the raw text. Otherwise the normal body becomes the message. Malformed URLs, timeouts and other
 * failures become fallback codes, chosen by whether a status was read, and result is always left
 * empty.
 */
package com.tallebex.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

public class BasePostTask extends AsyncTask {
    protected String url;
    protected String body;
    protected String result;

    /**
     * Keys and values are cast to String below; another type or a null map makes the task report
     * 555.
     */
    HashMap headers;

    public BasePostTask(String url, String body, HashMap headers) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    protected String fetch(String... strings) {
        InputStream is = null;
        InputStream es = null;
        StringBuffer response = new StringBuffer();
        StringBuffer error = new StringBuffer();
        ApiResponse apiResponse = new ApiResponse();
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
        int responseCode = -1;
        try {
            try {
                // HttpsURLConnection extends HttpURLConnection, so this cast also succeeds for
                // https URLs, with 40 s and 15 s limits.
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(40000);
                conn.setReadTimeout(15000);
                // The declared length is the byte count in the default charset, which PrintWriter
                // also uses, so the counts match. A null body throws here and is reported as 555.
                conn.setFixedLengthStreamingMode(body.getBytes().length);
                // Headers still apply here, because the connection opens only at getOutputStream
                // below.
                for (final Object key : headers.keySet()) {
                    String k = (String) key;
                    String v = (String) headers.get(key);
                    conn.setRequestProperty(k, v);
                }
                PrintWriter out = new PrintWriter(conn.getOutputStream());
                out.print(body);
                // Closing flushes the body; fixed-length mode requires exactly the declared number
                // of bytes before the status can be read.
                out.close();

                // The request completes here; the catches below keep this status instead of a
                // fallback code.
                responseCode = conn.getResponseCode();
                conn.getResponseMessage();
                apiResponse.setResponseCode(responseCode);
                // The error stream is there only once the status has been read.
                es = conn.getErrorStream();

                // Error lines are joined without separators into error, and the same text is
                // appended to response.
                if (es != null) {
                    Scanner tempScanner = new Scanner(es);
                    while (tempScanner.hasNextLine()) {
                        error.append(tempScanner.nextLine());
                    }

                    response.append(error.toString());
                }

                // The normal stream is read only without error text. For an error status with an
                // empty body it throws, and the generic catch takes over.
                if (TextUtils.isEmpty(error.toString()) || error.toString().length() <= 0) {
                    is = conn.getInputStream();
                    Scanner inputScanner = new Scanner(is);
                    while (inputScanner.hasNextLine()) {
                        response.append(inputScanner.nextLine());
                    }
                    apiResponse.setMessage(response.toString());

                } else {
                    // The raw text is set first, so the message is already filled if the parsing
                    // below throws.
                    apiResponse.setMessage(response.toString());
                    try {
                        // The error body's message replaces the raw text. If parsing fails or the
                        // body has no message, such as a token error, the raw text is kept.
                        ApiError errorResponse = gson.fromJson(error.toString(), ApiError.class);
                        apiResponse.setMessage(errorResponse.getMessage() == null ? response.toString() : errorResponse.getMessage());
                    } catch (Exception e) {
                        apiResponse.setMessage(response.toString());
                        e.printStackTrace();
                    }
                }
            } catch (MalformedURLException e) {
                if (TextUtils.isEmpty(apiResponse.getMessage())) {
                    if (responseCode == -1) {
                        apiResponse.setMessage("The server is not available, please try again.");
                        apiResponse.setResponseCode(HttpURLConnection.HTTP_BAD_REQUEST);
                    } else {
                        apiResponse.setResponseCode(responseCode);
                    }
                }
                e.printStackTrace();
            }
        } catch (SocketTimeoutException e) {
            if (TextUtils.isEmpty(apiResponse.getMessage())) {
                if (responseCode == -1) {
                    apiResponse.setMessage("The server is taking too long to respond, please try again.");
                    apiResponse.setResponseCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                } else {
                    apiResponse.setResponseCode(responseCode);
                }
            }
            e.printStackTrace();

        } catch (Exception e) {
            // All other failures: 555 with the generic text when no status exists, otherwise the
            // read status, 401 included.
            e.printStackTrace();
            if (TextUtils.isEmpty(apiResponse.getMessage())) {
                if (responseCode == -1) {
                    apiResponse.setMessage("Unable to complete request at this time, please try again later.");
                    apiResponse.setResponseCode(555);
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    apiResponse.setResponseCode(responseCode);
                } else {
                    apiResponse.setResponseCode(responseCode);
                }
            }
        }
        // result is always emptied; the body reaches callers only inside the returned JSON.
        result = "";
        return gson.toJson(apiResponse);
    }

    /**
     * Empty hook that subclasses override to receive the JSON result.
     */
    protected void onResult(String s) {
    }

    @Override
    protected Object doInBackground(Object[] strings) {
        return fetch();
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the main thread with the String that fetch returned.
        onResult((String) o);
    }
}
