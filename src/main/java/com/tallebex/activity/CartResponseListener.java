/*
 * Handles the get-cart response after login by unwrapping the API envelope and checking its inner
 * message for an error. Without an error, it merges the pending cart item into the fetched cart.
 * An item whose SKU matches, ignoring case, has its quantity raised; a new SKU is appended. The
 * merged cart goes back through loginActivity.updateCart with an auth header built from the stored
 * token. An error message or any exception ends in an "Update error" dialog.
 */
package com.tallebex.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tallebex.model.ApiError;
import com.tallebex.model.Cart;
import com.tallebex.model.CartItem;
import com.tallebex.model.ProductDetailResponse;
import com.tallebex.network.ApiResponse;
import com.tallebex.network.StringCallback;

import java.util.Arrays;

class CartResponseListener implements StringCallback {

    final LoginActivity loginActivity;
    /**
     * Built anew in each onResult call before parseCart reads it.
     */
    Gson gson;

    CartResponseListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }


    @Override
    public void onResult(String s) {
        Log.e("GetCartListener", "" + s);
        try {
            gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
            ApiResponse response = gson.fromJson(s, ApiResponse.class);
            // The inner message is a JSON string that is parsed twice: first as an ApiError, then
            // as the cart payload.
            ApiError apiError = parseCart(response.getMessage());
            if (apiError == null) {
                ProductDetailResponse pdr = gson.fromJson(response.getMessage(), ProductDetailResponse.class);
                Cart cart = pdr.getData();
                CartItem[] items = cart.getItems();
                int i, arrSize = items.length;
                boolean skuFound = false;

                // Example: the cart holds SKU "ab" with quantity 2 and the pending item is "AB"
                // with quantity 3, so the loop sets the quantity to 5 and stops.
                for (i = 0; i < arrSize; i++) {
                    if (loginActivity.cartItem.getSku().equalsIgnoreCase(items[i].getSku())) {
                        skuFound = true;
                        int qn = items[i].getQuantity();
                        qn = qn + loginActivity.cartItem.getQuantity();
                        items[i].setQuantity(qn);
                        break;
                    }
                }

                // An item not yet in the cart goes last, in an array one longer.
                if (!skuFound) {
                    items = Arrays.copyOf(items, arrSize + 1);
                    items[arrSize] = loginActivity.cartItem;
                    cart.setItems(items);
                }

                // The header is the token type, a space, then the access token, e.g. "Bearer xyz".
                String authHeader = loginActivity.token.getTokenType() + " " + loginActivity.token.getAccessToken();
                loginActivity.updateCart(authHeader, cart);
            } else {
                if (TextUtils.isEmpty(apiError.getMessage())) {
                    loginActivity.showMessage("Cannot update cart at this time", "Update error");
                } else {
                    loginActivity.showMessage(apiError.getMessage(), "Update error");
                }
            }
        } catch (Exception e) {
            // Any parse failure or null along the way, such as a payload without data, lands here
            // and shows the generic message.
            e.printStackTrace();
            loginActivity.showMessage("Cannot update cart at this time", "Update error");
        }
    }

    /**
     * Reports an error only when the message parses to an ApiError whose message is non-empty; a
     * null parse or a blank message counts as no error.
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
