/*
 * Holds the same two error fields as ApiError; BaseHttpsPostTask parses its error-stream text into
 * this type and uses only the message.
 */
package com.tallebex.network;

import java.io.Serializable;

class ApiErrorResponse implements Serializable {
    private String message;
    private String success;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiError [message = " + message + ", success = " + success + "]";

    }
}
