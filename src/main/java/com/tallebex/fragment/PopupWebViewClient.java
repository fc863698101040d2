/*
 * Navigation rules for popup WebViews, matching MainWebViewClient. Shop-host pages load in the
 * popup, with http upgraded to https. Other URLs open through an ACTION_VIEW intent started from
 * the fragment, which this class reaches via the MainWebChromeClient that created the popup. SSL
 * errors cancel the load.
 */
package com.tallebex.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PopupWebViewClient extends WebViewClient{

    final MainWebChromeClient chromeClient;

    PopupWebViewClient(MainWebChromeClient chromeClient) {

        this.chromeClient = chromeClient;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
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
                chromeClient.fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app handles this link, so it is not opened.
                e.printStackTrace();
            }
        }
        return override;
    }
}
