/*
 * Error part of an API response wrapper, holding a message and a numeric code; toString labels it
 * ShopError.
 */
package com.tallebex.model;

/**
 *
 * Api error from a wrapper type object
 */
public class ApiError extends BaseModel {

    private String message;
    private int code;

    public String getMessage(){
        return message;
    }

    @Override
    public String toString() {
        return "ShopError {" +
                "message='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
