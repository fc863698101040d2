/*
 * Handles the login token response by unwrapping the API envelope and checking its inner message
 * for a token error. Without an error, it stores the token on the activity and requests the cart
 * with it. A reported error, a missing access token or any exception ends in a "Login error"
 * dialog.
 */
package com.tallebex.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tallebex.model.Token;
import com.tallebex.model.TokenError;
import com.tallebex.network.ApiResponse;
import com.tallebex.network.StringCallback;

/**
 * Listener for handling the token callback
 */
class TokenResponseListener implements StringCallback {

    final LoginActivity loginActivity;
    /**
     * Maps snake_case JSON keys to camelCase fields, for both the token and the error.
     */
    Gson gson;
    /**
     * Reads field names exactly as written; it is used only for the envelope.
     */
    Gson gsonPlain;

    TokenResponseListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResult(String s) {
        Log.e("TokenListener", "Token response received");
        try {
            gsonPlain = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
            gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

            ApiResponse response = gsonPlain.fromJson(s, ApiResponse.class);
            // parseToken reads the snake_case gson, so that instance must be built before this
            // call.
            TokenError error = parseToken(response.getMessage());
            if (error != null) {
                if (TextUtils.isEmpty(error.getErrorDescription())) {
                    loginActivity.showMessage("Cannot log in at this time", "Login error");
                } else {
                    loginActivity.showMessage(error.getErrorDescription(), "Login error");
                }
            } else {
                Token token = gson.fromJson(response.getMessage(), Token.class);
                // A token with no access token counts as a failure even when no error was
                // reported.
                if (token == null || token.getAccessToken() == null || token.getAccessToken().length() == 0) {
                    loginActivity.showMessage("Cannot log in at this time", "Login error");
                } else {
                    // The token is stored before fetchCart because the cart response listener
                    // builds its auth header from it.
                    loginActivity.token = token;
                    String authHeader = token.getTokenType() + " " + token.getAccessToken();
                    loginActivity.fetchCart(authHeader);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginActivity.showMessage("Cannot log in at this time", "Login error");
        }
    }

    /**
     * Returns the error only when its error field is non-empty; an empty payload or a plain token
     * response gives null.
     */
    private TokenError parseToken(String tokenErrorMessage) {
        TokenError te = gson.fromJson(tokenErrorMessage, TokenError.class);
        if (te == null) {
            return null;
        }
        if (te.getError() == null || te.getError().length() == 0) {
            return null;
        }
        return te;
    }
}
