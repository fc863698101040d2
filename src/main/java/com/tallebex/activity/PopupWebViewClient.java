/*
 * Handles links and certificate errors for popup views the same way PageClient does, but reaches
 * the activity through the owning chrome client and does no progress updates.
 */
package com.tallebex.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PopupWebViewClient extends WebViewClient {

    final MainChromeClient owner;

    PopupWebViewClient(MainChromeClient owner){
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result;
        Uri host = Uri.parse(url);
        // Links on the shop host load in the popup; all others open in an external app, and
        // openedExternal is set even when no app is found.
        if ("www.shop.example".equals(host.getHost())) {
            result = false;
        } else {
            result = true;
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            owner.activity.openedExternal = true;
            try {
                owner.activity.startActivity(browser);
            } catch (ActivityNotFoundException e) {
                // No app handles this link, so it is not opened.
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The popup never loads a page that has a certificate error.
        handler.cancel();
    }
}
