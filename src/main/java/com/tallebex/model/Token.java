/*
 * Access token result: the token string, its lifetime and its type. It does not extend BaseModel,
 * so it has no Gson instance and is not Serializable.
 */
package com.tallebex.model;

public class Token {

    String accessToken;
    long expiresIn;
    String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    @Override
    public String toString() {
        return "Token{" +
                "accessToken='" + accessToken + '\'' +
                ", expiresIn=" + expiresIn +
                ", tokenType='" + tokenType + '\'' +
                '}';
    }
}
