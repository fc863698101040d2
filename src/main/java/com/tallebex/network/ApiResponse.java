/*
 * Result envelope that every base task fills and serializes to JSON for its callback: the HTTP
 * status or a fallback code, plus the body text or a retry message.
 */
package com.tallebex.network;

import com.tallebex.model.BaseModel;

public class ApiResponse extends BaseModel {

    private int responseCode = -1;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "responseCode = " + responseCode + ", responseString = " + message;
    }
}
