/*
 * Sends one HTTPS POST with a string body off the main thread and passes a JSON-encoded
 * ApiResponse to onResult on the main thread. fetch sets the headers, switches to POST with a
 * fixed-length body, writes the body, and then reads the status. If the error stream has text, its
 * message field, parsed as ApiErrorResponse, becomes the message. Otherwise the normal body does.
 * Malformed URLs, timeouts and other failures map to fallback codes, depending on whether a status
 * had already been read. result is always left empty.
 */
package com.tallebex.network;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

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

import javax.net.ssl.HttpsURLConnection;

public class BaseHttpsPostTask extends AsyncTask {
    protected String url;
    protected String body;
    protected String result;

    /**
     * Every key and value is cast to String; another type or a null map ends in the generic catch
     * as 555.
     */
    HashMap headers;

    public BaseHttpsPostTask(String url, String body, HashMap headers) {
        this.url = url;
        this.body = body;
        this.headers = headers;
    }

    protected String fetch(String... strings) {
        InputStream is = null;
        InputStream es = null;
        StringBuffer response = new StringBuffer();
        ApiResponse apiResponse = new ApiResponse();
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
        int responseCode = -1;
        try {
            try {
                HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();

                // Request properties must be set before getOutputStream connects; setting them
                // after that would throw.
                for(final Object firstObject : this.headers.keySet()) {
                    String first = (String) firstObject;
                    String second = (String) this.headers.get(firstObject);

                    // Only header names are logged, never their values.
                    Log.e("POST","key : "+first);

                    conn.setRequestProperty(first, second);
                }
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(10000);
                // Connecting may take up to 10 s and each read 2 s; passing either limit raises
                // SocketTimeoutException.
                conn.setReadTimeout(2000);
                // The length must match the bytes written. getBytes and the PrintWriter below both
                // use the default charset, so the two counts agree. A null body throws here and is
                // reported as 555.
                conn.setFixedLengthStreamingMode(body.getBytes().length);
                PrintWriter out = new PrintWriter(conn.getOutputStream());
                out.print(body);
                // Closing flushes the whole body. In fixed-length mode the stream must receive
                // exactly the declared byte count before the response can be read.
                out.close();
                Log.e("POST","Request Method : "+conn.getRequestMethod());
                // From here on responseCode holds the real status, and the outer catches keep it
                // instead of a fallback code.
                responseCode = conn.getResponseCode();
                conn.getResponseMessage();

                StringBuffer output = new StringBuffer();
                es = conn.getErrorStream();

                apiResponse.setResponseCode(responseCode);

                // Error-body lines are joined without line breaks into output and copied into
                // response.
                if (es != null) {
                    Scanner tempScanner = new Scanner(es);
                    while (tempScanner.hasNextLine()) {
                        output.append(tempScanner.nextLine());
                    }

                    response.append(output.toString());
                }

                // The normal stream is read only when no error text arrived. For an error status
                // with an empty body it throws, and the generic catch handles that.
                if (TextUtils.isEmpty(output.toString()) || output.toString().length() <= 0) {
                    is = conn.getInputStream();
                    Scanner inputScanner = new Scanner(is);
                    while (inputScanner.hasNextLine()) {
                        response.append(inputScanner.nextLine());
                    }
                    apiResponse.setMessage(response.toString());
                } else {
                    try {
                        // The error body's message replaces the raw text. If parsing fails or the
                        // body has no message, such as a token error, the raw text is kept.
                        ApiErrorResponse errorResponse = gson.fromJson(output.toString(), ApiErrorResponse.class);
                        apiResponse.setMessage(errorResponse.getMessage() == null ? response.toString() : errorResponse.getMessage());
                    } catch (Exception e) {
                        apiResponse.setMessage(response.toString());
                        e.printStackTrace();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                if (TextUtils.isEmpty(apiResponse.getMessage())) {
                    if (responseCode == -1) {
                        apiResponse.setMessage("The server is not available, please try again.");
                        apiResponse.setResponseCode(HttpURLConnection.HTTP_BAD_REQUEST);
                    } else {
                        apiResponse.setResponseCode(responseCode);
                    }
                }
            }
        } catch (SocketTimeoutException socketTimeoutException) {
            socketTimeoutException.printStackTrace();
            if (TextUtils.isEmpty(apiResponse.getMessage())) {
                if (responseCode == -1) {
                    apiResponse.setMessage("The server is taking too long to respond, please try again.");
                    apiResponse.setResponseCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                } else {
                    apiResponse.setResponseCode(responseCode);
                }
            }
        } catch (Exception e) {
            // Every other failure lands here, including a ClassCastException from a non-https url.
            // With no status the result is 555; otherwise the read status is kept, 401 included.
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
        // Unlike the GET tasks, result never keeps the body; callers get the text only through the
        // returned JSON.
        result = "";
        return gson.toJson(apiResponse);
    }

    /**
     * Empty hook that subclasses override to receive the JSON string on the main thread.
     */
    protected void onResult(String s) {
    }

    @Override
    protected Object doInBackground(Object[] strings) {
        return fetch();
    }

    @Override
    protected void onPostExecute(Object o) {
        // onPostExecute runs on the main thread with doInBackground's String result.
        onResult((String) o);
    }
}
