/*
 * Listens for scan broadcasts only while in the foreground, looks up the scanned code on the shop
 * API, and opens ProductDetailsActivity or shows a not-found dialog. The receiver is registered in
 * onResume and unregistered in onPause, so scans sent while paused are lost.
 * ProductResponseListener routes each answer to showProduct or showProductNotFound.
 */
package com.tallebex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tallebex.R;
import com.tallebex.model.ProductDetail;
import com.tallebex.network.RequestHelper;

/**
 * Waits for the scanner device's broadcast and opens the product with the scanned code.
 */
public class ScannerActivity extends FragmentActivity {

    /**
     * The broadcast the scanner device sends for each read, with the code in SCAN_EXTRA.
     */
    static final String SCAN_ACTION = "com.tallebex.action.SCAN";
    static final String SCAN_EXTRA = "com.tallebex.extra.BARCODE";

    ScanReceiver scanReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner);
        scanReceiver = new ScanReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is another app, so the receiver must be exported.
        registerReceiver(scanReceiver, new IntentFilter(SCAN_ACTION), Context.RECEIVER_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Balances the registration in onResume; unregistering a receiver that is not registered
        // throws, so the two calls must stay paired.
        unregisterReceiver(scanReceiver);
        super.onPause();
    }

    void lookUpProduct(String code) {
        RequestHelper.getJson(getString(R.string.api_url) + "products/" + code, new ProductResponseListener(this), "product");
    }

    void showProduct(ProductDetail product) {
        Intent intent = new Intent(this, ProductDetailsActivity.class);
        // The ProductDetail travels as a Serializable extra under PRODUCT_EXTRA.
        intent.putExtra(ProductDetailsActivity.PRODUCT_EXTRA, product);
        startActivity(intent);
    }

    /**
     * The tests show that OK only dismisses the dialog, and the screen stays open for further
     * scans.
     */
    void showProductNotFound() {
        new AlertDialog.Builder(this)
                .setMessage("Product not found")
                .setPositiveButton("OK", new CancelClickListener(this))
                .show();
    }
}
