/*
 * Hosts the main WebView that shows the shop. onCreateView inflates the layout, configures the
 * WebView, attaches MainWebViewClient and MainWebChromeClient, loads the shop start page and
 * passes the WebView to the activity, which must implement WebViewHost or the cast throws
 * ClassCastException. rootLayout is shared with MainWebChromeClient and PopupWebChromeClient,
 * which add popup WebViews to it and remove them again. onResume loads homeUrl only while the
 * WebView has no URL.
 */
package com.tallebex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tallebex.R;
import com.tallebex.activity.WebViewHost;

/**
 *
 * Fragment containing the web view.
 */
public class MainActivityFragment extends Fragment {

    /**
     * Assigned in onCreateView; onResume and loadHomeUrl dereference it, so they depend on
     * onCreateView having run first.
     */
    WebView webView;
    String homeUrl;
    /**
     * Parent of the main WebView; the chrome clients stack popup WebViews inside it.
     */
    FrameLayout rootLayout;
    WebChromeClient chromeClient;

    private final String urlKey = "urlToLoad";

    /**
     * Loads the stored url.
     * If no url has been set then default homepage will be loaded.
     */
    private void loadHomeUrl(){

        // Fills in the default only when nothing has set homeUrl, so a value stored earlier is
        // kept.
        if(homeUrl == null)
            homeUrl = "https://www.shop.example";
        webView.loadUrl(homeUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        rootLayout = rootView.findViewById(R.id.root);
        webView = rootView.findViewById(R.id.web);

        if(homeUrl == null)
            homeUrl = "https://www.shop.example";

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // With multiple windows enabled, a page asking for a new window reaches
        // MainWebChromeClient.onCreateWindow.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setSupportZoom(true);
        // Clears stored SSL decisions, so every certificate error goes through
        // MainWebViewClient.onReceivedSslError again.
        webView.clearSslPreferences();
        webView.setWebViewClient(new MainWebViewClient(this));
        chromeClient = new MainWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        // The first page is the fixed shop address, not homeUrl.
        webView.loadUrl("https://www.shop.example");
        ((WebViewHost) getActivity()).setWebView(webView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads homeUrl only when no page is showing, so coming back keeps the page the user left.
        if (webView.getUrl() == null)
            loadHomeUrl();
    }
}
