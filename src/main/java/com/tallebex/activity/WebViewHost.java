/*
 * Lets MainActivityFragment hand its WebView to whichever activity hosts it.
 */
package com.tallebex.activity;

import android.webkit.WebView;

/**
 * An activity that hosts MainActivityFragment and is handed its web view.
 */
public interface WebViewHost {
    void setWebView(WebView webView);
}
