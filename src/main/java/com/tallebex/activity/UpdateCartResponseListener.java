/*
 * Handles the response to a cart update by unwrapping the API envelope. It shows an "Update error"
 * dialog when the inner message holds an error message or when anything fails to parse. A
 * successful update shows nothing.
 */
package com.tallebex.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tallebex.model.ApiError;
import com.tallebex.model.Cart;
import com.tallebex.model.ProductDetailResponse;
import com.tallebex.network.ApiResponse;
import com.tallebex.network.StringCallback;

class UpdateCartResponseListener implements StringCallback {

    final LoginActivity loginActivity;
    /**
     * Built anew in each onResult call, before parseCart uses it.
     */
    Gson gson;

    UpdateCartResponseListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResult(String s) {
        Log.e("UpdateListener", "" + s);
        try {
            gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
            ApiResponse response = gson.fromJson(s, ApiResponse.class);
            ApiError apiError = parseCart(response.getMessage());
            if (apiError != null) {
                if (TextUtils.isEmpty(apiError.getMessage())) {
                    loginActivity.showMessage("Cannot update cart at this time", "Update error");
                } else {
                    loginActivity.showMessage(apiError.getMessage(), "Update error");
                }
            } else {
                // Parsing the payload here means a malformed success response, or one with no
                // data, still reaches the catch and its dialog.
                ProductDetailResponse pdr = gson.fromJson(response.getMessage(), ProductDetailResponse.class);
                Cart bc = pdr.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginActivity.showMessage("Cannot update cart at this time", "Update error");
        }
    }

    /**
     * Uses the same rule as the cart fetch: an error counts only when its message is non-empty.
     */
    private ApiError parseCart(String cartErrorMessage) {
        ApiError ae = gson.fromJson(cartErrorMessage, ApiError.class);
        if (ae == null) {
            return null;
        }
        if (ae.getMessage() == null || ae.getMessage().length() == 0) {
            return null;
        }
        return ae;
    }

}
