/*
 * Navigation rules for the main WebView. Pages on the shop host stay in the WebView, with http
 * upgraded to https. Every other URL is handed to another app through an ACTION_VIEW intent. Any
 * SSL error cancels the load.
 */
package com.tallebex.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainWebViewClient extends WebViewClient{

    final MainActivityFragment fragment;

    MainWebViewClient(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the page whose certificate check failed; no error can be bypassed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        boolean override = true;

        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        // Links without a host (mailto:, tel:) are opened externally as well
        if("www.shop.example".equals(host)){
            if("http".equalsIgnoreCase(uri.getScheme())){
                view.loadUrl(uri.buildUpon().scheme("https").build().toString());
            }
            else{
                override = false;
            }
        }
        else{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app handles this link, so it is not opened.
                e.printStackTrace();
            }
        }
        return override;
    }
}
