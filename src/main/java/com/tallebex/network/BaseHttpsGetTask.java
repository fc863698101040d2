/*
 * Runs one HTTPS GET the same way BaseGetTask does, and passes a JSON-encoded ApiResponse to
 * onResult on the main thread. The connection must be HttpsURLConnection, the limits are shorter,
 * and the body comes from the error stream when that has text, else from the input stream.
 * Failures map to fallback codes. Unlike the plain task, a timeout with no message always reports
 * 408, even after a status was read. result keeps the raw body text for subclasses.
 */
package com.tallebex.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

public class BaseHttpsGetTask extends AsyncTask {
    protected String url;
    protected String result;

    /**
     * The casts below need every key and value to be a String; anything else, or a null map, ends
     * in the generic catch.
     */
    HashMap headers;

    public BaseHttpsGetTask(final String url, final HashMap headers) {
        this.url = url;
        this.headers = headers;
    }

    protected String fetch(final String... urls) {
        HttpsURLConnection conn = null;
        InputStream is;
        StringBuffer response = new StringBuffer();
        ApiResponse apiResponse = new ApiResponse();
        int responseCode = -1;
        try {
            URL obj = new URL(url);
            // The cast needs an https URL. An http url yields a plain HttpURLConnection, and the
            // resulting ClassCastException is reported as 555 with the generic text.
            conn = (HttpsURLConnection) obj.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            // Connecting may take up to 5 s, but each read only 2 s, so a slow body raises
            // SocketTimeoutException.
            conn.setReadTimeout(2000);
            for (final Object key : headers.keySet()) {
                conn.setRequestProperty((String) key, (String) headers.get(key));
            }

            StringBuffer output = new StringBuffer();
            BufferedReader in;
            String inputLine;
            // The request goes out here. After this, responseCode holds the real status, which the
            // generic catch keeps instead of 555.
            responseCode = conn.getResponseCode();
            apiResponse.setResponseCode(responseCode);
            // The error stream is there only once the status has been read.
            InputStream error = conn.getErrorStream();
            // Error-body lines are concatenated without line breaks and copied into both output
            // and response.
            if (error != null) {
                Scanner inputScanner = new Scanner(error);
                while (inputScanner.hasNextLine()) {
                    output.append(inputScanner.nextLine());
                }
                response.append(output.toString());
            }
            // The input stream is read only when the error stream produced no text. For an error
            // status with an empty body, it throws, and the generic catch takes over.
            if (TextUtils.isEmpty(output.toString()) || output.toString().length() <= 0) {
                is = new BufferedInputStream(conn.getInputStream());
                in = new BufferedReader(new InputStreamReader(is));
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                apiResponse.setMessage(response.toString());
            } else {
                apiResponse.setMessage(response.toString());
            }
        } catch (UnknownHostException unknownException) {
            unknownException.printStackTrace();
            if (TextUtils.isEmpty(apiResponse.getMessage())) {
                apiResponse.setMessage("The server is not available, please try again.");
                apiResponse.setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        } catch (SocketTimeoutException socketTimeoutException) {
            socketTimeoutException.printStackTrace();
            // This check ignores responseCode, so a read timeout after a 200 status also ends as
            // 408 with the timeout text.
            if (TextUtils.isEmpty(apiResponse.getMessage())) {
                apiResponse.setMessage("The server is taking too long to respond, please try again.");
                apiResponse.setResponseCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (TextUtils.isEmpty(apiResponse.getMessage())) {
                apiResponse.setMessage("Unable to complete request at this time, please try again later.");
                apiResponse.setResponseCode(HttpURLConnection.HTTP_BAD_REQUEST);
                if (responseCode == -1) {
                    apiResponse.setMessage("The server is not available, please try again.");
                    apiResponse.setResponseCode(HttpURLConnection.HTTP_BAD_REQUEST);
                } else {
                    apiResponse.setResponseCode(responseCode);
                }
            }
            // This block runs after the one above. With no status the final result is 555 and the
            // generic text; otherwise the read status is kept.
            if (responseCode == -1) {
                apiResponse.setMessage("Unable to complete request at this time, please try again later.");
                apiResponse.setResponseCode(555);
            } else {
                apiResponse.setResponseCode(responseCode);
            }
        }
        // result holds the raw text even when the JSON carries a fallback message.
        result = response.toString();
        // The IDENTITY naming keeps the keys responseCode and message as they are spelled in
        // ApiResponse.
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create().toJson(apiResponse);
    }

    /**
     * Empty hook that subclasses override to receive the JSON result on the main thread.
     */
    protected void onResult(final String s) {
    }

    @Override
    protected Object doInBackground(final Object[] strings) {
        return fetch();
    }

    @Override
    protected void onPostExecute(final Object o) {
        // onPostExecute runs on the main thread; the cast holds because doInBackground always
        // returns fetch's String.
        onResult((String) o);
    }
}
