package com.tallebex.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.tallebex.fragment.MainActivityFragment;

/**
 * Shows the shop in MainActivityFragment.
 */
public class MainActivity extends android.support.a.a.r implements WebViewHost {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MainActivityFragment()).commit();
        }
    }

    @Override
    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
