/*
 * Error body from a failed token request, with an error code string and a description; like Token,
 * it stands outside BaseModel.
 */
package com.tallebex.model;

public class TokenError {

    String error;
    String errorDescription;

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "TokenError{" +
                "error='" + error + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                '}';
    }
}
