/*
 * Places MainActivityFragment as the whole content view and keeps the WebView that the fragment
 * hands back through setWebView.
 */
package com.tallebex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.tallebex.fragment.MainActivityFragment;

/**
 * Shows the shop in MainActivityFragment.
 */
public class MainActivity extends FragmentActivity implements WebViewHost {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainActivityFragment()).commit();
        }
    }

    @Override
    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
