/*
 * Web view client for the main page. It shows the progress overlay while a page loads and keeps
 * links on the shop host inside the view. Every other link goes to an external app, and pages with
 * certificate errors are refused.
 */
package com.tallebex.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageClient extends WebViewClient {

    final WebActivity activity;

    PageClient(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Finishing forces the label to 100% and hides the overlay, whatever the last progress
        // callback reported.
        activity.progressValue.setText("100%");
        activity.loadProgress.setVisibility(View.GONE);

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressValue.setText("0%");
        activity.loadProgress.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result;
        Uri host = Uri.parse(url);
        // Only the exact shop host matches; a URL with no host or with a different host goes
        // outside. Returning false lets the view load the URL itself.
        if ("www.shop.example".equals(host.getHost())) {
            result = false;
        } else {
            result = true;
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The flag is set before the launch, even if no app handles the link, so
            // WebActivity.onResume keeps the current page instead of reloading home.
            activity.openedExternal = true;
            try {
                activity.startActivity(browser);
            } catch (ActivityNotFoundException e) {
                // No app handles this link, so it is not opened.
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of any page that has a certificate error.
        handler.cancel();
    }
}
