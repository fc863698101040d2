/*
 * Holds an error body's message and success fields; BasePostTask parses error-stream text into it
 * and reads only the message.
 */
package com.tallebex.network;

import java.io.Serializable;

class ApiError implements Serializable {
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
