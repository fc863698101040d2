/*
 * Turns the product lookup answer into either an opened product or a not-found dialog on
 * ScannerActivity. The body is an ApiResponse envelope whose message is itself JSON, so it is
 * parsed twice. A parse failure, a null message or missing data all end in showProductNotFound.
 */
package com.tallebex.activity;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tallebex.model.ProductDetail;
import com.tallebex.model.ProductDetailWrapper;
import com.tallebex.network.ApiResponse;
import com.tallebex.network.StringCallback;

/**
 * Handles the product asked for a scanned code. A body without product data, such as the task's
 * error text for an unknown code, counts as not found.
 */
class ProductResponseListener implements StringCallback {

    final ScannerActivity activity;

    ProductResponseListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        Log.e("ProductListener", "" + s);
        ProductDetail product = null;
        try {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
            ApiResponse response = gson.fromJson(s, ApiResponse.class);
            // Gson returns null for a null message string, which the wrapper check below covers.
            ProductDetailWrapper wrapper = gson.fromJson(response.getMessage(), ProductDetailWrapper.class);
            if (wrapper != null) {
                product = wrapper.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both after a caught parse error and for an envelope without data.
        if (product == null) {
            activity.showProductNotFound();
        } else {
            activity.showProduct(product);
        }
    }
}
